package in.net.lansarex.www.officeutility;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.Spinner;
import java.util.Arrays;
import org.robolectric.Robolectric;

/** Reaches the screens as a person does: login in MainActivity, then an entry of the main menu. */
final class Screens {
	private Screens() {
	}

	/** Logs in with the society and year at these spinner positions and returns the menu it opens. */
	static usermenu login(int society, int year) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((Spinner) main.findViewById(R.id.spsoc)).setSelection(society);
		((Spinner) main.findViewById(R.id.spms)).setSelection(year);
		main.findViewById(R.id.loginx).performClick();
		return next(main);
	}

	/** Logs in with the first society and year. */
	static usermenu login() {
		return login(0, 0);
	}

	/** Taps the main menu's entry with this label and returns the screen it starts. */
	static <T extends Activity> T open(usermenu menu, String label) {
		int position = Arrays.asList(menu.getResources().getStringArray(R.array.menuitems)).indexOf(label);
		if (position < 0) {
			throw new AssertionError("no menu entry " + label);
		}
		ListView list = (ListView) menu.findViewById(R.id.lvmenu);
		list.performItemClick(null, position, position);
		return next(menu);
	}

	/** Logs in and opens the menu entry with this label. */
	static <T extends Activity> T open(String label) {
		return open(login(), label);
	}

	/** Builds and shows the activity that this one has just started. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T next(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null) {
			throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
		}
		try {
			Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}
}
