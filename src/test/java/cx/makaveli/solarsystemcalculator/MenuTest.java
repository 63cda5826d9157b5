/*
 * Fires each menu item on the main, planet and result screens alike. Each item goes through the
 * window's options panel. About must start the about screen, Quit must finish the screen, and
 * Speech must toggle the stored setting with a toast each way.
 */
package cx.makaveli.solarsystemcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Window;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

/** The options menu of the three screens that have it. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	private static Activity[] screens() {
		// The planet and result screens read these extras on creation; MainActivity is built
		// without them.
		Intent data = new Intent().putExtra("planetID", 2).putExtra("userAge", 100L).putExtra("userWeight", 60.0);
		return new Activity[] {
				Robolectric.buildActivity(MainActivity.class).setup().get(),
				Robolectric.buildActivity(SelectPlanetActivity.class, data).setup().get(),
				Robolectric.buildActivity(PreviewResultActivity.class, data).setup().get()};
	}

	private static void select(Activity screen, int itemId) {
		// The call returns false when no item handled the id, so the assert catches a screen whose
		// menu lacks it.
		assertTrue(screen.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, itemId, 0));
	}

	@Test
	public void aboutOpensTheAboutScreen() {
		for (Activity screen : screens()) {
			select(screen, R.id.menuAbout);
			assertEquals(AboutActivity.class.getName(),
					shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void quitFinishesTheScreen() {
		for (Activity screen : screens()) {
			select(screen, R.id.menuQuit);
			assertTrue(screen.isFinishing());
		}
	}

	@Test
	public void speechFlipsTheSharedSettingAndSpeaksOnlyWhenTurnedOn() {
		for (Activity screen : screens()) {
			// All screens share one settings file and its SPEECH flag. The first press of each
			// pass turns it off, and the second press turns it back on for the next screen.
			SharedPreferences settings = screen.getSharedPreferences("Settings", Context.MODE_PRIVATE);
			Object engineBefore = ShadowTextToSpeech.getLastTextToSpeechInstance();
			select(screen, R.id.menuSpeech);
			assertFalse(settings.getBoolean("SPEECH", true));
			assertEquals("Speech is turned OFF.", ShadowToast.getTextOfLatestToast());
			// Turning speech off must create no new engine, so the last instance is still the one
			// seen before the press.
			assertSame(engineBefore, ShadowTextToSpeech.getLastTextToSpeechInstance());

			select(screen, R.id.menuSpeech);
			assertTrue(settings.getBoolean("SPEECH", false));
			assertEquals("Speech is turned ON.", ShadowToast.getTextOfLatestToast());
			// Only turning speech on speaks, and it speaks the same words as the toast.
			assertEquals("Speech is turned ON.", Helpers.spoken());
		}
	}
}
