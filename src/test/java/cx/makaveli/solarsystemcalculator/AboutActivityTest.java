/*
 * Checks that the about screen's developer line and Exploratorium line each start a browsable VIEW
 * intent with their own address.
 */
package cx.makaveli.solarsystemcalculator;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

	@Test
	public void developerAndExploratoriumLinksOpenTheirAddresses() {
		AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
		activity.findViewById(R.id.tv_app_developer).performClick();
		assertEquals("http://www.developer.example", Helpers.openedUrl(activity));
		// Each click queues its own intent and openedUrl takes the next one, so the second read
		// gets the second address.
		activity.findViewById(R.id.tv_exploratorium_website).performClick();
		assertEquals("http://www.exploratorium.example/", Helpers.openedUrl(activity));
	}
}
