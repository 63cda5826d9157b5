/*
 * Checks that the planet screen speaks its prompt on start. Each of the eight planet views must
 * animate on tap and open the result screen only after the animation. The result intent carries
 * the view's index as planetID, along with the age and weight the screen was given.
 */
package cx.makaveli.solarsystemcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SelectPlanetActivityTest {

	@Test
	public void eachPlanetFadesInThenOpensItsResultWithTheForwardedData() {
		Intent data = new Intent().putExtra("userAge", 1234L).putExtra("userWeight", 70.5);
		SelectPlanetActivity activity =
				Robolectric.buildActivity(SelectPlanetActivity.class, data).setup().visible().get();
		// Helpers.spoken drives the newest engine, which at this point is the one this screen
		// made.
		assertEquals("Select planet from the solar system!", Helpers.spoken());

		String[] planets = {"Mercury", "Venus", "Mars", "Jupiter", "Saturn", "Uranus", "Neptune", "Pluto"};
		for (int planetId = 0; planetId < planets.length; planetId++) {
			View planet = Helpers.viewWithText(activity, planets[planetId]);
			planet.performClick();
			assertNotNull(planet.getAnimation());
			// Nothing starts while the animation runs. Idling one second must let it end and send
			// the intent, so the animation has to finish within a second.
			assertNull(shadowOf(activity).getNextStartedActivity());
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

			Intent preview = shadowOf(activity).getNextStartedActivity();
			assertEquals(PreviewResultActivity.class.getName(), preview.getComponent().getClassName());
			assertEquals(planetId, preview.getIntExtra("planetID", -1));
			assertEquals(1234L, preview.getLongExtra("userAge", -1));
			assertEquals(70.5, preview.getDoubleExtra("userWeight", -1), 0);
		}
	}
}
