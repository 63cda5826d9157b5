/*
 * Finds the launcher activity through the package manager's launch intent and runs it to a visible
 * window. It then draws the decor view into a bitmap and writes that bitmap as a PNG. It asserts
 * nothing, so it fails only if one of these steps throws.
 */
package cx.makaveli.solarsystemcalculator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start: Robolectric stands in for the device. Starts the launcher activity that the manifest
 * names and draws its window to target/screen.png. Run with: mvn -q test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

	@Test
	public void launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The launch intent names its component only by class name, so the class is loaded by
		// reflection; asSubclass throws if that class is not an Activity.
		Class<? extends Activity> launcher =
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().visible().get();

		View window = activity.getWindow().getDecorView();
		Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		// The class runs in Robolectric's NATIVE graphics mode, which is why drawing into this
		// canvas gives real pixels.
		window.draw(new Canvas(screen));
		String path = "target/screen.png";
		try (FileOutputStream out = new FileOutputStream(path)) {
			// PNG is lossless, so the quality of 100 has no effect. The path is relative to the
			// working directory, and the stream throws if the target folder is missing there.
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println(activity.getClass().getName() + " started; its screen is in " + path);
	}
}
