package in.net.lansarex.www.officeutility;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * Reaches the screens as a person does: login in MainActivity, then an entry of the main menu; and
 * the small steps the tests share: typing, reading, picking, answering dialogs, reading the database.
 */
final class Screens {
	private Screens() {
	}

	/** Logs in with the society and year at these spinner positions and returns the menu it opens. */
	static usermenu login(int society, int year) {
		// setup() runs create, start and resume, so the spinners are filled before a position is
		// chosen.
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
		// The position comes from the menuitems array, so tests name entries by label; a renamed
		// label fails with "no menu entry".
		int position = Arrays.asList(menu.getResources().getStringArray(R.array.menuitems)).indexOf(label);
		if (position < 0) {
			throw new AssertionError("no menu entry " + label);
		}
		ListView list = (ListView) menu.findViewById(R.id.lvmenu);
		// The view passed is null, so the click listener must not use it.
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
		// getNextStartedActivity consumes the intent, so each started screen can be built only
		// once.
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null) {
			throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
		}
		try {
			Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
			// The intent is passed on so its extras reach the new screen.
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Checks that the list holds count rows, taps row position and returns the screen it opens. */
	static <T extends Activity> T tap(Activity a, int count, int position) {
		ListView list = (ListView) a.findViewById(R.id.lvList);
		// The count is checked first, so an unexpected list fails here and not at a wrong row.
		assertEquals(count, list.getCount());
		list.performItemClick(null, position, position);
		return next(a);
	}

	/** Runs the tasks waiting on the main looper. */
	static void idle() {
		// Posted tasks, such as spinner selection callbacks, wait until the looper idles.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Clicks the view with this id, then idles. */
	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		idle();
	}

	/** Sets the text of the view with this id. */
	static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	/** The text of the screen's view with this id. */
	static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	/** The text of the view with this id inside this view. */
	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** Selects this position of the spinner, idles and returns the spinner. */
	static Spinner select(Activity a, int spinner, int position) {
		Spinner s = (Spinner) a.findViewById(spinner);
		// Selection listeners run only once the looper idles.
		s.setSelection(position);
		idle();
		return s;
	}

	/** Selects the spinner's first item that reads as this text, then idles. */
	static void select(Activity a, int spinner, String item) {
		Spinner s = (Spinner) a.findViewById(spinner);
		for (int i = 0; i < s.getCount(); i++) {
			// Compares each item's String.valueOf, so items that are not strings match by their
			// text.
			if (item.equals(String.valueOf(s.getItemAtPosition(i)))) {
				s.setSelection(i);
				idle();
				return;
			}
		}
		throw new AssertionError(item + " is not in the spinner");
	}

	/** Clicks the date button and gives this date (month from 0, as DatePicker counts) to the picker's listener. */
	static void pickDate(Activity a, int button, int year, int month, int day) {
		a.findViewById(button).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Calls the picker's listener directly; the month goes through unchanged, counted from 0.
		shadowOf(picker).getOnDateSetListenerCallback().onDateSet(picker.getDatePicker(), year, month, day);
	}

	/** Clicks yes in the latest yes/no dialog. */
	static void yes() {
		// Expects the latest dialog to be the app's yes/no layout holding btnyes.
		ShadowDialog.getLatestDialog().findViewById(R.id.btnyes).performClick();
	}

	/** The database of the society and year logged in to. */
	static SQLiteDatabase db(Activity a) {
		// Opens the database by the name the last login set in zcommon.commondatabase.
		return a.openOrCreateDatabase(zcommon.commondatabase, 0, null);
	}

	/** Every row of the query, its columns joined by "|". */
	static List<String> rows(SQLiteDatabase db, String sql, Object... args) {
		return rows(db, false, sql, args);
	}

	/** Every row of the query, its columns joined by "|"; with doubles, a REAL reads 1000.0, not 1000. */
	static List<String> rows(SQLiteDatabase db, boolean doubles, String sql, Object... args) {
		String[] values = new String[args.length];
		for (int i = 0; i < args.length; i++) {
			// Arguments are bound as text.
			values[i] = String.valueOf(args[i]);
		}
		List<String> out = new ArrayList<>();
		Cursor c = db.rawQuery(sql, values);
		while (c.moveToNext()) {
			StringBuilder s = new StringBuilder();
			for (int i = 0; i < c.getColumnCount(); i++) {
				// Only values typed REAL go through getDouble; every other value is read with
				// getString.
				boolean real = doubles && c.getType(i) == Cursor.FIELD_TYPE_FLOAT;
				s.append(i == 0 ? "" : "|").append(real ? String.valueOf(c.getDouble(i)) : c.getString(i));
			}
			out.add(s.toString());
		}
		c.close();
		return out;
	}

	/** The first row of the query as "col|col|...", "" when there is none. */
	static String row(SQLiteDatabase db, String sql, Object... args) {
		List<String> rows = rows(db, sql, args);
		// An empty string when there is no row, so a missing row fails a comparison instead of
		// throwing.
		return rows.isEmpty() ? "" : rows.get(0);
	}

	/** Every row of the query as "col|col|...;", one after the other. */
	static String table(SQLiteDatabase db, String sql, Object... args) {
		StringBuilder s = new StringBuilder();
		for (String row : rows(db, sql, args)) {
			s.append(row).append(';');
		}
		return s.toString();
	}
}
