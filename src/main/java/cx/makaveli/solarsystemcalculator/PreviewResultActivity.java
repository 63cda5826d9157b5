/*
 * Computes and shows a user's age and weight on one chosen planet. onCreate reads the planet id,
 * the age in Earth days and the weight from the starting Intent. A switch then picks that planet's
 * day length, year length and gravity factor and passes the three rounded results to showResult,
 * which writes one sentence and speaks it while the shared SPEECH setting is on. The same switch
 * sets the image and the address that moreInfoAboutPlanet opens later. The other methods open
 * share pages or the about screen, or flip the speech setting from the options menu.
 */
package cx.makaveli.solarsystemcalculator;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.math.BigDecimal;

public class PreviewResultActivity extends Activity {

	private long userAge;
	private double userWeight;

	/**
	 * Set only in onCreate from the planetID extra; the values 0 to 7 correspond to the index
	 * fields below.
	 */
	private int planetId;
	private String planetUrl;
	
	private TextView resultView;
	private ImageView planetImageView;

	// Declaration of planet's IDs.
	private final int mercuryIndex = 0;
	/**
	 * Final fields with constant initializers are constant variables, which is what lets the
	 * switch in onCreate use them as case labels.
	 */
	private final int venusIndex = 1;
	private final int marsIndex = 2;
	private final int jupiterIndex = 3;
	private final int saturnIndex = 4;
	private final int uranusIndex = 5;
	private final int neptuneIndex = 6;
	private final int plutoIndex = 7;

	// Planet's day length.
	private final double mercuryDayLength = 58.6;
	/**
	 * Day lengths in Earth days, so dividing an age in Earth days by one gives the number of that
	 * planet's days.
	 */
	private final double venusDayLength = 243.0;
	private final double marsDayLength = 1.03;
	private final double jupiterDayLength = 0.41;
	private final double saturnDayLength = 0.45;
	private final double uranusDayLength = 0.72;
	private final double neptuneDayLength = 0.67;
	private final double plutoDayLength = 6.39;

	// Planet's year length. 
	private final double mercuryYearLength = 87.97;
	/**
	 * Year lengths, also in Earth days.
	 */
	private final double venusYearLength = 224.7;
	private final double marsYearLength = 686.98;
	private final double jupiterYearLength = 4332.71;
	private final double saturnYearLength = 10759.5;
	private final double uranusYearLength = 30685;
	private final double neptuneYearLength = 60190;
	private final double plutoYearLength = 90800;

	// Planet gravity.
	private final double mercuryGravity = 0.378;
	/**
	 * Gravity as a multiple of Earth's, multiplied directly by the weight in kilograms.
	 */
	private final double venusGravity = 0.907;
	private final double marsGravity = 0.377;
	private final double jupiterGravity = 2.364;
	private final double saturnGravity = 1.064;
	private final double uranusGravity = 0.889;
	private final double neptuneGravity = 1.126;
	private final double plutoGravity = 0.067;

	// Share urls.
	private String appUrl = "https://market.android.com/details?id=APP_ID_PLACEHOLDER";
	private String shareDescription = "Solar System Calculator gives you the ability to calculate your age and weight on the"
		+ " different planets from the Solar system! Have a fun.";
	/**
	 * The share addresses are built once in field initializers from appUrl and shareDescription as
	 * they are at construction, so assigning appUrl later does not change them.
	 */
	private final String facebookShareUrl = "http://www.facebook.com/share.php?" + "u=" + appUrl;
	private final String twitterShareUrl = "http://twitter.com/home?status=" + appUrl + " - " + shareDescription;
	private final String stumbleShareUrl = "http://www.stumbleupon.com/submit?" + "url=" + appUrl + 
			"&title=" + shareDescription;
	private final String diggShareUrl = "http://digg.com/submit?url=" + appUrl;
	private final String deliciousShareUrl = "http://www.delicious.com/save?url=" + appUrl + "&title=" + shareDescription;
	
	private double roundToTwoDecimals(double arg) {
		BigDecimal bd = BigDecimal.valueOf(arg);
		// ROUND_UP rounds away from zero at two decimals, so 1.231 becomes 1.24 and -1.231 becomes
		// -1.24; valueOf starts from the double's Double.toString form.
		bd = bd.setScale(2, BigDecimal.ROUND_UP);
		return bd.doubleValue();
	}

	/*
	 * Returns age in days calculated for another planet.
	 */
	private double ageInPlanetDays(double value, double planetDayLength) {
		// The multiply by 10 and divide by 10 cancel, leaving age divided by day length: 10000
		// Earth days on the 1.03-day planet give 9708.7378..., which rounds up to 9708.74. A
		// negative age, as from a birth date after today, stays negative after rounding and is
		// returned as 0.
		double age = roundToTwoDecimals(((value * 10) / planetDayLength) / 10);
		if (age < 0)
			return 0;
		else
			return age;
	}

	/*
	 * Returns age in years calculated for another planet.
	 */
	private double ageInYears(double value, double planetYearLength) {
		// Same shape with the year length: 10000 Earth days over 87.97 give 113.675..., which
		// rounds up to 113.68; negative results become 0.
		double age = roundToTwoDecimals((value * 10 / planetYearLength) / 10);
		if (age < 0)
			return 0;
		else
			return age;
	}

	/*
	 * Returns user weight calculated for another planet.
	 */
	private double weightOnPlanet(double userWeight, double planetGravity) {
		// The factors of 10 cancel here too, leaving weight times gravity factor rounded up to two
		// decimals; a negative product is returned as 0.
		double weight = roundToTwoDecimals(((userWeight * 10 * planetGravity) / 10));
		if (weight < 0)
			return 0;
		else
			return weight;		
	}

	/*
	 * Show calculated user age and weight.
	 */
	private void showResult(double daysOnPlanet, double ageOnPlanet,
			double userWeightOnPlanet, String planetAdj) {
		// The three values are appended as doubles, so Double.toString decides their text, and a
		// value such as 26.4 shows one decimal rather than two.
		StringBuilder result = new StringBuilder();
		result.append("Your age is ");
		result.append(ageOnPlanet);
		result.append(" ");
		result.append(planetAdj);
		result.append(" years! This is total ");
		result.append(daysOnPlanet);
		result.append(" ");
		result.append(planetAdj);
		result.append(" days! Your weight on this planet is ");
		result.append(userWeightOnPlanet);
		result.append(" kilograms.");
		resultView.setText(result);
		
		// Say result if speech is turned ON.
		if(getSharedPreferences("Settings", MODE_PRIVATE).getBoolean("SPEECH", true) == true) {
			new SpeechHelper(result.toString(), getApplicationContext());
		}
		
	}
	
	/*
	 * Open url in web browser.
	 */
	private void openUrl(String url) {
		// Builds a view intent for the parsed address; startActivity throws
		// ActivityNotFoundException when no app can handle it.
		Intent browserIntent = new Intent();
	    browserIntent.setAction(Intent.ACTION_VIEW);
	    browserIntent.addCategory(Intent.CATEGORY_BROWSABLE);
	    Uri uri = Uri.parse(url);
	    browserIntent.setData(uri);
	    startActivity(browserIntent);
	}
	
	/*
	 * Turn On/Off Speech.
	 */
	public void toggleSpeech() {
		// Checking from preferences is speech ON or OFF.
		SharedPreferences settings = getSharedPreferences("Settings", MODE_PRIVATE);
		// Reads the current flag, true if never stored, so that its inverse can be written back.
		boolean speech = settings.getBoolean("SPEECH", true);
						
		//Change Is TTS ON or OFF.
		SharedPreferences.Editor editor = getSharedPreferences("Settings", MODE_PRIVATE).edit();
		editor.putBoolean("SPEECH", !speech);
		// commit writes synchronously, so the new value is stored before the toast appears and
		// before any later read.
		editor.commit();
						
		// Shows user information is speech is turned ON or OFF.
		if(speech == false) {
			// Only switching on is spoken, because once switched off the flag stands for silence.
			Toast.makeText(getApplicationContext() ,"Speech is turned ON.", Toast.LENGTH_LONG).show();
			new SpeechHelper("Speech is turned ON.", getApplicationContext());
			}
		else {
			Toast.makeText(getApplicationContext() ,"Speech is turned OFF.", Toast.LENGTH_LONG).show();		
		}
	}
	
	/*
	 * Open new activity and show about information.
	 */
	public void openAbout() {
		Intent about = new Intent(getApplicationContext(), AboutActivity.class);
		startActivity(about);
	}
	
	/*
	 * Quit Application.
	 */
	public void quitApp() {
		this.finish();
	}
	
	/*
	 * Opens url with more information about that planet.
	 */
	public void moreInfoAboutPlanet(View view){
		// planetUrl is assigned by the switch in onCreate; an id that matches no case leaves it
		// null.
		openUrl(planetUrl);
	}
	
	/*
	 * Opens url in browser with shared app.
	 */
	private void openShareUrl(String shareUrl) {
		// Works exactly like openUrl: a browsable view intent for the parsed address.
		Intent browserIntent = new Intent();
	    browserIntent.setAction(Intent.ACTION_VIEW);
	    browserIntent.addCategory(Intent.CATEGORY_BROWSABLE);
	    Uri uri = Uri.parse(shareUrl);
	    browserIntent.setData(uri);
	    startActivity(browserIntent);
	}
	
	// Share Delicious.
	public void shareDelicious(View view) {
		openShareUrl(deliciousShareUrl);
	}
	
	// Share Digg.
	public void shareDigg(View view) {
		openShareUrl(diggShareUrl);
	}
	
	// Share Facebook.
	public void shareFacebook(View view) {
		// Each share handler only chooses one of the prebuilt share addresses.
		openShareUrl(facebookShareUrl);
	}
	
	// Share Stumble.
	public void shareStumble(View view) {
		openShareUrl(stumbleShareUrl);
	}
	
	// Share Twitter.
	public void shareTwitter(View view) {
		openShareUrl(twitterShareUrl);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_preview_result);
		resultView = findViewById(R.id.tv_user_result);
		planetImageView = findViewById(R.id.planet_picture);

		Typeface tf = Typeface.createFromAsset(getAssets(),"fonts/Zrnic.otf");
		resultView.setTypeface(tf);

		// Keys and types must match what SelectPlanetActivity puts: planetID as int, userAge as
		// long, userWeight as double; Bundle returns 0 for a missing key or for a value stored
		// under another type.
		Bundle extras = getIntent().getExtras();
		planetId = extras.getInt("planetID");
		userAge = extras.getLong("userAge");
		userWeight = extras.getDouble("userWeight");

		// Each case sets the image, computes days, years and weight from that planet's constants
		// and then stores its info address; an id outside 0 to 7 matches no case and leaves the
		// result text empty.
		switch (planetId) {
		case mercuryIndex: {
			planetImageView.setImageResource(R.drawable.planet_mercury_preview);
			showResult(ageInPlanetDays(userAge, mercuryDayLength),ageInYears(userAge, mercuryYearLength),
					weightOnPlanet(userWeight, mercuryGravity), "mercurian");
			planetUrl = "http://en.wikipedia.org/wiki/Mercury_(planet)";
		}
		break;

		case venusIndex: {
			planetImageView.setImageResource(R.drawable.planet_venus_preview);
			showResult(ageInPlanetDays(userAge, venusDayLength),
					ageInYears(userAge, venusYearLength),
					weightOnPlanet(userWeight, venusGravity), "venusian");
			planetUrl = "http://en.wikipedia.org/wiki/Venus_(planet)";
		}
		break;
		
		case marsIndex: {
			planetImageView.setImageResource(R.drawable.planet_mars_preview);
			showResult(ageInPlanetDays(userAge, marsDayLength),
					ageInYears(userAge, marsYearLength),
					weightOnPlanet(userWeight, marsGravity), "martian");
			planetUrl = "http://en.wikipedia.org/wiki/Mars_(planet)";
		}
		break;
		
		case jupiterIndex: {
			planetImageView.setImageResource(R.drawable.planet_jupiter_preview);
			showResult(ageInPlanetDays(userAge, jupiterDayLength),
					ageInYears(userAge, jupiterYearLength),
					weightOnPlanet(userWeight, jupiterGravity), "jovian");
			planetUrl = "http://en.wikipedia.org/wiki/Jupiter_(planet)";
		}
		break;

		case saturnIndex: {
			planetImageView.setImageResource(R.drawable.planet_saturn_preview);
			showResult(ageInPlanetDays(userAge, saturnDayLength),
					ageInYears(userAge, saturnYearLength),
					weightOnPlanet(userWeight, saturnGravity), "saturnian");
			planetUrl = "http://en.wikipedia.org/wiki/Saturn_(planet)";
		}
		break;

		case uranusIndex: {
			planetImageView.setImageResource(R.drawable.planet_uranus_preview);
			showResult(ageInPlanetDays(userAge, uranusDayLength),
					ageInYears(userAge, uranusYearLength),
					weightOnPlanet(userWeight, uranusGravity), "uranian");
			planetUrl = "http://en.wikipedia.org/wiki/Uranus_(planet)";
		}
		break;

		case neptuneIndex: {
			planetImageView.setImageResource(R.drawable.planet_neptune_preview);
			showResult(ageInPlanetDays(userAge, neptuneDayLength),
					ageInYears(userAge, neptuneYearLength),
					weightOnPlanet(userWeight, neptuneGravity), "neptunian");
			planetUrl = "http://en.wikipedia.org/wiki/Neptune_(planet)";
		}
        break;
        
		case plutoIndex: {
			planetImageView.setImageResource(R.drawable.planet_pluto_preview);
			showResult(ageInPlanetDays(userAge, plutoDayLength), ageInYears(userAge, plutoYearLength),
					weightOnPlanet(userWeight, plutoGravity), "plutonian");
			planetUrl = "http://en.wikipedia.org/wiki/Pluto_(planet)";
		}
		break;
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    MenuInflater inflater = getMenuInflater();
	    inflater.inflate(R.menu.menu, menu);
	    return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Returns true for every item, whether or not a case matched.
	    switch (item.getItemId()) {
	        case R.id.menuAbout: {
	       		openAbout();
	    	}
	    	break;
	    	
	        case R.id.menuQuit: {
	       		quitApp();
	    	}
	    	break;
	    	
	    	case R.id.menuSpeech: {
	    		toggleSpeech();
	    	}
	    	break;
	    }
	    
	    return true;
	}
	
}
