package in.net.lansarex.www.officeutility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Charges, the charge list and the late charge, each from login and the menu. */
@RunWith(RobolectricTestRunner.class)
public class ChargesTest {
	static SQLiteDatabase db(Activity activity) {
		return activity.openOrCreateDatabase(zcommon.commondatabase, 0, null);
	}

	/** Every row of the query, its columns joined by "|". */
	static List<String> rows(Activity activity, String sql) {
		List<String> rows = new ArrayList<>();
		SQLiteDatabase db = db(activity);
		Cursor c = db.rawQuery(sql, null);
		while (c.moveToNext()) {
			StringBuilder row = new StringBuilder(c.getString(0));
			for (int i = 1; i < c.getColumnCount(); i++) {
				row.append('|').append(c.getString(i));
			}
			rows.add(row.toString());
		}
		c.close();
		db.close();
		return rows;
	}

	static void insert(Activity activity, String table, Object... columnsAndValues) {
		ContentValues values = new ContentValues();
		for (int i = 0; i < columnsAndValues.length; i += 2) {
			values.put((String) columnsAndValues[i], String.valueOf(columnsAndValues[i + 1]));
		}
		SQLiteDatabase db = db(activity);
		db.insertOrThrow(table, null, values);
		db.close();
	}

	static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	static void select(Activity activity, int spinner, int position) {
		((Spinner) activity.findViewById(spinner)).setSelection(position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void clickYes() {
		ShadowDialog.getLatestDialog().findViewById(R.id.btnyes).performClick();
	}

	@Test
	public void chargesAreSavedRefusedWhenTheTypeExistsLoadedBySnAndDeleted() {
		entrycharges screen = Screens.open("Charges");
		type(screen, R.id.txtcharges, "water");
		type(screen, R.id.txtvalue, "250.50");
		screen.findViewById(R.id.btnsavedata).performClick();
		assertEquals("Data Saved", ShadowToast.getTextOfLatestToast());
		type(screen, R.id.txtcharges, "Water");
		type(screen, R.id.txtvalue, "10");
		screen.findViewById(R.id.btnsavedata).performClick();
		assertEquals("Already Exist", text(screen.getWindow().getDecorView(), R.id.txtinfo));
		type(screen, R.id.txtcharges, "lift");
		type(screen, R.id.txtvalue, "100");
		screen.findViewById(R.id.btnsavedata).performClick();
		assertEquals(List.of("1|WATER|250.5", "2|LIFT|100"), rows(screen, "SELECT * FROM charges ORDER BY SN"));
		assertEquals(2, ((ListView) screen.findViewById(R.id.lst)).getCount());

		// a value with decimals is read back whole
		select(screen, R.id.spsn, 1);
		assertEquals("WATER", text(screen.getWindow().getDecorView(), R.id.txtcharges));
		assertEquals("250.5", text(screen.getWindow().getDecorView(), R.id.txtvalue));

		screen.findViewById(R.id.btndelete).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btnno).performClick();
		assertEquals("Cancelled by User", ShadowToast.getTextOfLatestToast());
		screen.findViewById(R.id.btndelete).performClick();
		clickYes();
		assertEquals("Data Deleted", ShadowToast.getTextOfLatestToast());
		assertEquals(List.of("2|LIFT|100"), rows(screen, "SELECT * FROM charges"));
		assertEquals(1, ((ListView) screen.findViewById(R.id.lst)).getCount());
	}

	@Test
	public void chargeListShowsEveryTypeWithItsValue() {
		usermenu menu = Screens.login();
		insert(menu, "charges", "SN", 1, "TYPEOFCHARGES", "WATER", "VALUEofCHARGES", 250.5);
		insert(menu, "charges", "SN", 2, "TYPEOFCHARGES", "LIFT", "VALUEofCHARGES", 100);
		allcharges screen = Screens.open(menu, "Charge list");
		ListView list = (ListView) screen.findViewById(R.id.lvList);
		assertEquals(2, list.getCount());
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("2 LIFT 100", text(row, R.id.col1) + " " + text(row, R.id.col2) + " " + text(row, R.id.col3));
		assertEquals("Total Data   2", screen.getTitle().toString());
	}

	@Test
	public void lateChargeKeepsOneValueNotLostToAValueThatDoesNotParseAndIsDeleted() {
		entrylatecharges screen = Screens.open("Late charge");
		type(screen, R.id.txtvalue, "150.75");
		screen.findViewById(R.id.btnsavedata).performClick();
		type(screen, R.id.txtvalue, "200");
		screen.findViewById(R.id.btnsavedata).performClick();
		assertEquals("Data Saved", ShadowToast.getTextOfLatestToast());
		assertEquals(List.of("1|Late Charge|200"), rows(screen, "SELECT * FROM penalty"));
		// a value that does not parse leaves the saved one in place
		type(screen, R.id.txtvalue, "abc");
		assertThrows(NumberFormatException.class, () -> screen.findViewById(R.id.btnsavedata).performClick());
		assertEquals(List.of("1|Late Charge|200"), rows(screen, "SELECT * FROM penalty"));

		select(screen, R.id.spsn, 1);
		assertEquals("200.0", text(screen.getWindow().getDecorView(), R.id.txtvalue));
		screen.findViewById(R.id.btndelete).performClick();
		clickYes();
		assertEquals(List.of(), rows(screen, "SELECT * FROM penalty"));
	}
}
