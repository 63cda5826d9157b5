package cx.makaveli.solarsystemcalculator;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;

/**
 * First screen: collects a birth date and a weight in kilograms, then passes both to
 * SelectPlanetActivity.
 */
public class MainActivity extends Activity {
	
	private Button selectDateButton;
	private EditText weightInput;
	private TextView selectedDateView;
	
	private int birthDay;
	private int birthMonth;
	private int birthYear;
	
	/**
	 * Stays false until the dialog's listener fires, so the today default seeded in onCreate is
	 * never taken as a birthday.
	 */
	private boolean dateSelected = false; //Check to see if date is setted.
	
	private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int year, int month, int day) {
			birthYear = year;
			// The month is zero-based, as in Calendar, which is why the text below shows
			// birthMonth + 1; March arrives as 2.
			birthMonth = month;
			birthDay = day;
			
			// Set date that user selected.
			StringBuilder date = new StringBuilder().append("Your birthday date is set to ")
					.append(birthMonth + 1).append(".").append(birthDay).append(".").append(birthYear);
			selectedDateView.setText(date);
			dateSelected = true;
		}
		
	};
	
	/*
	 *  Return age in days since birth date until now.
	 */
	private long daysSinceBirthDate() {
		Calendar birthDate = Calendar.getInstance();
		// Read now before set() overwrites the date.
		long nowMillis = birthDate.getTimeInMillis();
		// set() changes only year, month and day and keeps the current time of day, so the
		// difference below is in whole days, give or take a daylight-saving shift.
		birthDate.set(birthYear, birthMonth, birthDay);
		long birthTimeMillis = birthDate.getTimeInMillis();
		// Rounding takes up that shift: a birth date three days back gives 259200000 / 86400000 = 3,
		// and one hour short of it still gives 3. A date after today gives a negative count.
		return Math.round((nowMillis - birthTimeMillis) / (double) (1000 * 60 * 60 * 24));
	}
	
	/*
	 * Turn On/Off Speech.
	 */
	public void toggleSpeech() {
		// Checking from preferences is speech ON or OFF.
		SharedPreferences settings = getSharedPreferences("Settings", MODE_PRIVATE);
		// The key defaults to true, so speech starts on and the first toggle turns it off. Every
		// activity reads the same "Settings"/"SPEECH" pair.
		boolean speech = settings.getBoolean("SPEECH", true);
					
		//Change Is TTS ON or OFF.
		SharedPreferences.Editor editor = getSharedPreferences("Settings", MODE_PRIVATE).edit();
		editor.putBoolean("SPEECH", !speech);
		editor.commit();
					
		// Shows user information is speech is turned ON or OFF.
		if(speech == false) {
			// Only the switch to ON is announced aloud; after OFF the app stays silent.
			Toast.makeText(getApplicationContext() ,"Speech is turned ON.", Toast.LENGTH_LONG).show();
			// Constructing a SpeechHelper is all that is needed; it speaks by itself once the
			// engine has started.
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
	 * It collects data from user input and open new activity to select planet.
	 */
	public void continueToSelectPlanet(View view) {
		// Check if user selected his birth date or not. 	
		if(dateSelected == true) {
			// Checks run in order: date chosen, weight not empty, weight above zero. Each failure
			// shows a toast and, with speech on, a spoken hint.
			String inputWeight = weightInput.getText().toString();
			
			// Check if weight is empty.
			if(!inputWeight.equals("")) {
				double weightInputValue;
				try {
					weightInputValue = Double.parseDouble(inputWeight);
				} catch (NumberFormatException e) {
					// Input such as "." or "-" is no number; it counts as an invalid weight.
					weightInputValue = 0;
				}
				
				if(weightInputValue > 0) {
					// Create intent for select planet activity.
					Intent selectPlanet = new Intent(this, SelectPlanetActivity.class);
					
					// Put values.
					selectPlanet.putExtra("userAge", daysSinceBirthDate());
					selectPlanet.putExtra("userWeight", weightInputValue);
					
					// Open new activity.
					startActivity(selectPlanet);
					
				}
				else {
					Toast.makeText(this, "Invalid weight.", Toast.LENGTH_LONG).show();
					if(getSharedPreferences("Settings", MODE_PRIVATE).getBoolean("SPEECH", true) == true) {
						new SpeechHelper("Are you kidding me?", getApplicationContext());
					}
				}
			}
			else {
				Toast.makeText(this, "Empty weight.", Toast.LENGTH_LONG).show();
				if(getSharedPreferences("Settings", MODE_PRIVATE).getBoolean("SPEECH", true) == true) {
					new SpeechHelper("Please input your weight in kilograms!",
							getApplicationContext());
				}
			}	
		}
		else {
			Toast.makeText(this, "Birthday date is not set.", Toast.LENGTH_LONG).show();
			if(getSharedPreferences("Settings", MODE_PRIVATE).getBoolean("SPEECH", true) == true) {
				new SpeechHelper("Please select your birthday date!", getApplicationContext());
			}
		}
	}
    
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        
        // Hides keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        
        // Init weight input.
        weightInput = findViewById(R.id.et_user_weight);
        
        // Set typeface for selected date display. 
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Zrnic.otf");
    	selectedDateView = findViewById(R.id.tv_selected_date);
    	selectedDateView.setTypeface(tf);
        
        // Set birthday date listener.
        selectDateButton = findViewById(R.id.btn_select_birthday_date);
        selectDateButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Dialog id 0; onCreateDialog builds it on first show and the activity reuses it
				// afterwards.
				showDialog(0);	
			}
		});
        
        // Get current time and set it as initialization date.
        Calendar calendar = Calendar.getInstance();
        // Seeds the picker with today's date.
        birthYear = calendar.get(Calendar.YEAR);
		birthMonth = calendar.get(Calendar.MONTH);
		birthDay = calendar.get(Calendar.DAY_OF_MONTH);
    }

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case 0:
			return new DatePickerDialog(this, dateSetListener, birthYear, birthMonth, birthDay);
		}
		
		// Any id other than 0 has no dialog.
		return null;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    MenuInflater inflater = getMenuInflater();
	    inflater.inflate(R.menu.menu, menu);
	    return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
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
	    
	    // Returns true for every item, including ids not listed above.
	    return true;
	}
	
}
