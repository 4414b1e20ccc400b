package in.net.lansarex.www.officeutility;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;
import java.io.FileOutputStream;
import java.io.IOException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in Robolectric, its host here: shows the login screen, logs in with the first
 * society and year, prints the main menu's entries and writes both screens as PNG files under
 * target/. Run it with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	/**
	 * Draws the window's decor view into a bitmap at its laid-out size and saves it as a PNG. The
	 * activity must already be laid out, because a zero width or height makes createBitmap throw.
	 */
	private static void screenshot(Activity activity, String file) throws IOException {
		View root = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The parent directory must exist, or FileOutputStream throws; target/ is the Maven build
		// directory.
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality value 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("wrote " + file);
	}

	@Test
	public void start() throws IOException {
		// The login screen is built and captured on its own, before Screens.login() runs.
		screenshot(Robolectric.buildActivity(MainActivity.class).setup().get(), "target/login.png");
		usermenu menu = Screens.login();
		System.out.println("Logged in to " + zcommon.commondatabase + "; main menu:");
		ListView list = (ListView) menu.findViewById(R.id.lvmenu);
		for (int i = 0; i < list.getCount(); i++) {
			System.out.println("  " + list.getItemAtPosition(i));
		}
		screenshot(menu, "target/menu.png");
	}
}
