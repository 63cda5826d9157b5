/*
 * Builds the result screen from the three extras the planet screen forwards. It checks the result
 * text and the rounding of its figures, the speech setting, each planet's image, adjective and
 * more-info address, and the address each share button opens.
 */
package cx.makaveli.solarsystemcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class PreviewResultActivityTest {

	private static PreviewResultActivity show(int planetId, long days, double weight) {
		Intent data = new Intent().putExtra("planetID", planetId).putExtra("userAge", days)
				.putExtra("userWeight", weight);
		return Robolectric.buildActivity(PreviewResultActivity.class, data).setup().get();
	}

	private static String result(PreviewResultActivity activity) {
		return ((TextView) activity.findViewById(R.id.tv_user_result)).getText().toString();
	}

	@Test
	public void resultGivesPlanetYearsDaysAndWeightAndIsSpoken() {
		String expected = "Your age is 14.56 martian years! This is total 9708.74 martian days!"
				+ " Your weight on this planet is 24.51 kilograms.";
		// With planet 2, 10000 days and 65 kg, the text must give 14.56 years, 9708.74 days and
		// 24.51 kg, each cut to two decimals.
		assertEquals(expected, result(show(2, 10000, 65)));
		// The spoken text must equal the shown text word for word.
		assertEquals(expected, Helpers.spoken());
	}

	@Test
	public void resultRoundsUpOnlyDigitsPastTheSecondDecimalAndShowsNegativeAgeAsZero() {
		// A negative day count shows as 0.0, not as a negative figure. A weight of 106.4 keeps its
		// single decimal and is not padded to two.
		assertEquals("Your age is 0.0 saturnian years! This is total 0.0 saturnian days!"
				+ " Your weight on this planet is 106.4 kilograms.", result(show(4, -5, 100)));
	}

	@Test
	public void resultIsNotSpokenWhileSpeechIsOff() {
		// commit writes the flag at once, before the screen reads it on creation; with speech off,
		// no engine is created at all.
		RuntimeEnvironment.getApplication().getSharedPreferences("Settings", Context.MODE_PRIVATE).edit().putBoolean("SPEECH", false).commit();
		show(2, 10000, 65);
		assertNull(ShadowTextToSpeech.getLastTextToSpeechInstance());
	}

	@Test
	public void eachPlanetShowsItsImageWordsAndMoreInfoPage() {
		int[] images = {R.drawable.planet_mercury_preview, R.drawable.planet_venus_preview,
				R.drawable.planet_mars_preview, R.drawable.planet_jupiter_preview, R.drawable.planet_saturn_preview,
				R.drawable.planet_uranus_preview, R.drawable.planet_neptune_preview, R.drawable.planet_pluto_preview};
		String[] words = {"mercurian", "venusian", "martian", "jovian", "saturnian", "uranian", "neptunian", "plutonian"};
		String[] pages = {"Mercury", "Venus", "Mars", "Jupiter", "Saturn", "Uranus", "Neptune", "Pluto"};
		// The planet id is the array index from 0 to 7, and it must follow the order of images,
		// adjectives and pages that the screen uses.
		for (int planetId = 0; planetId < images.length; planetId++) {
			PreviewResultActivity activity = show(planetId, 1000, 50);
			ImageView picture = activity.findViewById(R.id.planet_picture);
			// getCreatedFromResId gives the drawable's resource id, so ids are compared rather
			// than pixels.
			assertEquals(images[planetId], shadowOf(picture.getDrawable()).getCreatedFromResId());
			assertTrue(result(activity).contains(" " + words[planetId] + " years!"));
			Helpers.viewWithText(activity, "More info").performClick();
			assertEquals("http://en.wikipedia.org/wiki/" + pages[planetId] + "_(planet)", Helpers.openedUrl(activity));
		}
	}

	@Test
	public void eachShareButtonOpensItsOwnAddress() {
		// The about text goes into some addresses as written, spaces included, so the screen must
		// build them exactly this way.
		String app = "https://market.android.com/details?id=APP_ID_PLACEHOLDER";
		String about = "Solar System Calculator gives you the ability to calculate your age and weight on the"
				+ " different planets from the Solar system! Have a fun.";
		String[][] shares = {
				{"Facebook", "http://www.facebook.com/share.php?u=" + app},
				{"Twitter", "http://twitter.com/home?status=" + app + " - " + about},
				{"StumbleUpon", "http://www.stumbleupon.com/submit?url=" + app + "&title=" + about},
				{"Digg", "http://digg.com/submit?url=" + app},
				{"Delicious", "http://www.delicious.com/save?url=" + app + "&title=" + about}};
		// One screen serves all five buttons, and openedUrl takes their intents in click order.
		PreviewResultActivity activity = show(0, 1000, 50);
		for (String[] share : shares) {
			Helpers.viewWithText(activity, share[0]).performClick();
			assertEquals(share[1], Helpers.openedUrl(activity));
		}
	}
}
