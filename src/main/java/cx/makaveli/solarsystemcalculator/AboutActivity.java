/*
 * Shows the about screen: onCreate inflates the layout, then initViews looks up its text views,
 * applies one font loaded from the assets folder and makes the website view open a fixed address
 * in a browser, while goMakaveli opens the developer address when it is called with a View.
 */
package cx.makaveli.solarsystemcalculator;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class AboutActivity extends Activity {
	
	private TextView appNameView;
	private TextView appVersionView;
	private TextView appDeveloperView;
	private TextView moreInfoView;
	private TextView exploratoriumWebsiteView;
	
	/*
	 * Open url in web browser.
	 */
	private void openUrl(String url) {
		// ACTION_VIEW with CATEGORY_BROWSABLE asks for an app that can show the parsed address;
		// startActivity throws ActivityNotFoundException when no installed app can handle it.
		Intent browserIntent = new Intent();
	    browserIntent.setAction(Intent.ACTION_VIEW);
	    browserIntent.addCategory(Intent.CATEGORY_BROWSABLE);
	    Uri uri = Uri.parse(url);
	    browserIntent.setData(uri);
	    startActivity(browserIntent);
	}
	
	public void initViews() {
		appNameView = findViewById(R.id.tv_app_name);
		appVersionView = findViewById(R.id.tv_app_version);
		appDeveloperView = findViewById(R.id.tv_app_developer);
		moreInfoView = findViewById(R.id.tv_more_info);
		exploratoriumWebsiteView = findViewById(R.id.tv_exploratorium_website);
		
		// The typeface is loaded once and set on four labels; the website view keeps the font its
		// layout gives it.
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/ZeroTrees.ttf");
		appNameView.setTypeface(tf);
		appVersionView.setTypeface(tf);
		appDeveloperView.setTypeface(tf);
		moreInfoView.setTypeface(tf);	
		exploratoriumWebsiteView.setOnClickListener(new View.OnClickListener() {            
			@Override
           	public void onClick(View v) {
				String url = "http://www.exploratorium.example/";
				openUrl(url);	
           	}
        });
	}

	public void goMakaveli(View view) {
		String developerUrl = "http://www.developer.example";
		openUrl(developerUrl);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		initViews();
	}

}
