/*
 * Checks that SpeechHelper speaks its text only after its engine reports a successful start, and
 * that it stays silent otherwise.
 */
package cx.makaveli.solarsystemcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.speech.tts.TextToSpeech;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class SpeechHelperTest {

	@Test
	public void speaksItsTextOnceTheEngineStarts() {
		new SpeechHelper("Hello planets.", RuntimeEnvironment.getApplication());
		// Nothing is spoken before onInit, so speaking waits for the engine's start callback.
		assertNull(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
		assertEquals("Hello planets.", Helpers.spoken());
	}

	@Test
	public void speaksNothingWhenTheEngineFailsOrLacksTheLanguage() {
		new SpeechHelper("Hello planets.", RuntimeEnvironment.getApplication());
		ShadowTextToSpeech engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
		// The error result speaks nothing. Unlike Helpers.spoken, this test never makes Locale.US
		// available, so the later success result speaks nothing too.
		engine.getOnInitListener().onInit(TextToSpeech.ERROR);
		engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
		assertNull(engine.getLastSpokenText());
	}
}
