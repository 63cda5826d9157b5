/*
 * Lets the user pick a planet and passes on the age and weight received from the previous screen.
 * onCreate reads both extras, speaks a prompt if the shared SPEECH setting allows it, and loads
 * one fade-in animation. Each preview method plays that animation on the view it receives,
 * together with its planet id. When the animation ends, openPreview starts PreviewResultActivity
 * with the id, age and weight. The ids 0 to 7 match the planet indices used by
 * PreviewResultActivity.
 */
package cx.makaveli.solarsystemcalculator;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

public class SelectPlanetActivity extends Activity {
	
	// Planet id declaration.
	private final int mercuryId = 0;
	private final int venusId = 1;
	private final int marsId = 2;
	private final int jupiterId = 3;
	private final int saturnId = 4;
	private final int uranusId = 5;
	private final int neptuneId = 6;
	private final int plutoId = 7;
	
	// User data.
	long userAge;
	/**
	 * Age in Earth days and weight in kilograms, read from the starting Intent in onCreate and
	 * sent on unchanged.
	 */
	double userWeight;
	
	/**
	 * Loaded once in onCreate and reused by every planet view.
	 */
	private Animation fadeInAnimation;

	/*
	 * It calls PreviewResultActivity and gives it data from this Activity.
	 */
	private void openPreview(int planetId) {
		// Create new intent to open result activity.
		Intent preview = new Intent(SelectPlanetActivity.this, PreviewResultActivity.class);

		// Put values.
		preview.putExtra("planetID", planetId);
		// userAge goes as a long and userWeight as a double, the types PreviewResultActivity reads
		// back with getLong and getDouble.
		preview.putExtra("userAge", userAge);
		preview.putExtra("userWeight", userWeight);

		// Start new activity and show result.
		startActivity(preview);
	}
	
	/*
	 * Turn On/Off Speech.
	 */
	public void toggleSpeech() {
		// Checking from preferences is speech ON or OFF.
		SharedPreferences settings = getSharedPreferences("Settings", MODE_PRIVATE);
		// The inverse of the stored flag, which defaults to true, is written back with commit, and
		// only the switch to on is spoken.
		boolean speech = settings.getBoolean("SPEECH", true);
					
		//Change Is TTS ON or OFF.
		SharedPreferences.Editor editor = getSharedPreferences("Settings", MODE_PRIVATE).edit();
		editor.putBoolean("SPEECH", !speech);
		editor.commit();
					
		// Shows user information is speech is turned ON or OFF.
		if(speech == false) {
			Toast.makeText(getApplicationContext() ,"Speech is turned ON.", Toast.LENGTH_LONG).show();
			new SpeechHelper("Speech is turned ON.", getApplicationContext());
			}
		else {
			Toast.makeText(getApplicationContext() ,"Speech is turned OFF.", Toast.LENGTH_LONG).show();		
		}
	}
	
	/*
	 * Animation and result preview.
	 */
	public void startPreviewAnimation(View planetImageView, Animation fadeInAnimation, final int planetId) {
		/*
		 * Make animation with listener and show preview from result.
		 */
		fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationEnd(Animation animation) {
				// The result screen opens only once the fade finishes, not when the view is
				// tapped.
				openPreview(planetId);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationStart(Animation animation) {
			}
			
		});
		// Because one Animation object serves every view, each call replaces its listener, so the
		// id in effect when it ends is the last one passed.
		planetImageView.startAnimation(fadeInAnimation);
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

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_planet);
		
		// Spoken unless the shared SPEECH flag has been turned off; it reads as true when never
		// stored.
		if(getSharedPreferences("Settings", MODE_PRIVATE).getBoolean("SPEECH", true) == true) {
			new SpeechHelper("Select planet from the solar system!", getApplicationContext());
		}

		// Get data from MainActivity. 
		Bundle extras = getIntent().getExtras();
		// getExtras is used without a check, so this screen expects to be started with both extras
		// present.
		userAge = extras.getLong("userAge");
		userWeight = extras.getDouble("userWeight");
		
		fadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in_animation);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    MenuInflater inflater = getMenuInflater();
	    inflater.inflate(R.menu.menu, menu);
	    return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Returns true for all items, matched or not.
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
	
	/**
	 * The preview methods differ only in the planet id they pass.
	 */
	public void previewJupiter(View view) {
		startPreviewAnimation(view, fadeInAnimation, jupiterId);
	}

	public void previewMars(View view) {
		startPreviewAnimation(view, fadeInAnimation, marsId);
	}

	public void previewMercury(View view) {
		startPreviewAnimation(view, fadeInAnimation, mercuryId);
	}

	public void previewNeptune(View view) {
		startPreviewAnimation(view, fadeInAnimation, neptuneId);
	}
	
	public void previewPluto(View view) {
		startPreviewAnimation(view, fadeInAnimation, plutoId);
	}
	
	public void previewSaturn(View view) {
		startPreviewAnimation(view, fadeInAnimation, saturnId);
	}

	public void previewUranus(View view) {
		startPreviewAnimation(view, fadeInAnimation, uranusId);
	}

	public void previewVenus(View view) {
		startPreviewAnimation(view, fadeInAnimation, venusId);
	}
}
