package cx.makaveli.solarsystemcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;

import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;
import java.util.Locale;

/** What the tests share: a view found by its words, the browser intent a screen sent, the speech engine. */
final class Helpers {

	static View viewWithText(Activity activity, String text) {
		ArrayList<View> views = new ArrayList<View>();
		activity.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
		return views.get(0);
	}

	/** The address the screen last opened, checked to be a browsable VIEW intent. */
	static String openedUrl(Activity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertTrue(intent.hasCategory(Intent.CATEGORY_BROWSABLE));
		return intent.getDataString();
	}

	/** Plays the engine of the last SpeechHelper: starts it with US English; returns what it spoke. */
	static String spoken() {
		TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
		ShadowTextToSpeech.addLanguageAvailability(Locale.US);
		shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		return shadowOf(tts).getLastSpokenText();
	}
}
