/*
 * Drives the birthday and weight screen through its own widgets: the date dialog, the weight field
 * and the Continue button. It checks the shown date, the intent sent to the planet screen, and the
 * toast and spoken hint for each refused input. JUnit builds a new instance for each test, so each
 * test gets a fresh activity from the field.
 */
package cx.makaveli.solarsystemcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

	/** Picks the date through the date button's dialog. */
	private void chooseDate(int year, int month, int day) {
		activity.findViewById(R.id.btn_select_birthday_date).performClick();
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		dialog.updateDate(year, month, day);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs any work the dialog's button posted, so the date has reached
		// the screen before the caller reads it.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void continueWithWeight(String weight) {
		((EditText) activity.findViewById(R.id.et_user_weight)).setText(weight);
		Helpers.viewWithText(activity, "Continue").performClick();
	}

	@Test
	public void chosenBirthDateIsShownWithMonthCountedFromOne() {
		// Calendar months count from zero, so MARCH is 2; the label shows 3, so the screen must
		// add one.
		chooseDate(1990, Calendar.MARCH, 5);
		assertEquals("Your birthday date is set to 3.5.1990",
				((TextView) activity.findViewById(R.id.tv_selected_date)).getText().toString());
	}

	@Test
	public void continueOpensPlanetChoiceWithWholeDaysSinceBirthAndWeight() {
		// A birth date ten days before today makes the expected age 10 on whatever day the test
		// runs.
		Calendar birth = Calendar.getInstance();
		birth.add(Calendar.DAY_OF_MONTH, -10);
		chooseDate(birth.get(Calendar.YEAR), birth.get(Calendar.MONTH), birth.get(Calendar.DAY_OF_MONTH));
		continueWithWeight("65.5");

		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(SelectPlanetActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(10L, next.getLongExtra("userAge", -1));
		assertEquals(65.5, next.getDoubleExtra("userWeight", -1), 0);
	}

	@Test
	public void continueRefusesMissingDateEmptyWeightAndWeightOfZeroOrNoNumber() {
		// No date has been chosen yet in this fresh activity, so the date is refused even though
		// the weight is valid.
		continueWithWeight("65");
		assertRefused("Birthday date is not set.", "Please select your birthday date!");
		chooseDate(1990, Calendar.MARCH, 5);
		continueWithWeight("");
		assertRefused("Empty weight.", "Please input your weight in kilograms!");
		continueWithWeight("0");
		assertRefused("Invalid weight.", "Are you kidding me?");
		// A lone dot is not a number, so it gets the same refusal as zero.
		continueWithWeight(".");
		assertRefused("Invalid weight.", "Are you kidding me?");
	}

	/**
	 * Every refusal must show its toast, start no activity and speak its hint.
	 */
	private void assertRefused(String toast, String hint) {
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals(hint, Helpers.spoken());
	}
}
