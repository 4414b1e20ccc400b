/*
 * Runs one shared scenario, job, against four record screens: employees, vehicles, complaints and
 * non-members. It also checks a date button and the expenditure heads list. open logs in and adds
 * two properties so that the wing and flat spinners have items to choose. The helpers count, row,
 * chosen and exported read state back from the database, the spinners and the exported sheet.
 */
package in.net.lansarex.www.officeutility;

import static in.net.lansarex.www.officeutility.Screens.click;
import static in.net.lansarex.www.officeutility.Screens.db;
import static in.net.lansarex.www.officeutility.Screens.idle;
import static in.net.lansarex.www.officeutility.Screens.pickDate;
import static in.net.lansarex.www.officeutility.Screens.select;
import static in.net.lansarex.www.officeutility.Screens.text;
import static in.net.lansarex.www.officeutility.Screens.type;
import static in.net.lansarex.www.officeutility.Screens.yes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import jxl.Workbook;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Employees, vehicles, complaints and non-members from the menu, and the expenditure heads list. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {
	@Before
	public void pinLocale() {
		// Pins the locale so that month abbreviations such as "Mar" format the same on any host.
		Locale.setDefault(Locale.US);
	}

	/** Logs in, adds the properties A-101 and B-201 and opens the menu entry. */
	static <T extends Activity> T open(String label) {
		usermenu menu = Screens.login();
		// These two flatdetail rows are what the wing and flat spinners offer; job selects A/101
		// and B/201 from them.
		db(menu).execSQL("INSERT INTO flatdetail (WING, FLATNUMBER) VALUES (?, ?), (?, ?)",
				new Object[] { "A", "101", "B", "201" });
		return Screens.open(menu, label);
	}

	static Object chosen(Activity a, int id) {
		return ((Spinner) a.findViewById(id)).getSelectedItem();
	}

	static int count(Activity a, String table) {
		// The table name is joined into the SQL; it is only called with the fixed table names the
		// tests pass.
		Cursor c = db(a).rawQuery("SELECT count(*) FROM " + table, null);
		c.moveToFirst();
		return c.getInt(0);
	}

	/** The table's only row, column name to text. */
	static Map<String, String> row(Activity a, String table) {
		Cursor c = db(a).rawQuery("SELECT * FROM " + table, null);
		// Exactly one row is required, so a duplicate that got saved would fail here.
		assertEquals(1, c.getCount());
		c.moveToFirst();
		Map<String, String> row = new HashMap<>();
		for (int i = 0; i < c.getColumnCount(); i++) {
			// A SQL NULL becomes a Java null in the map, not the text "null".
			row.put(c.getColumnName(i), c.getString(i));
		}
		c.close();
		return row;
	}

	/** Exports with btnallexcel and returns the first data row's name in the sheet. */
	static String exported(Activity a, String file) throws Exception {
		// click also idles; the export must start an ACTION_VIEW activity, and cell (1, 1) is the
		// second column of the first data row.
		click(a, R.id.btnallexcel);
		assertEquals(Intent.ACTION_VIEW, shadowOf(a).getNextStartedActivity().getAction());
		return Workbook.getWorkbook(new File(zcommon.MEMBERDATASUBDIRECTORY, file)).getSheet(0).getCell(1, 1)
				.getContents();
	}

	/**
	 * Adds a record (a second, equal one is refused), loads it by SN, updates it twice (the second
	 * time without touching the spinners), exports it where xls is named, lists all, opens it,
	 * contacts it and deletes it after the yes/no dialog.
	 */
	static void job(String label, String table, String addedWing, String xls) throws Exception {
		Activity screen = open(label);
		assertEquals(0, count(screen, table));
		// The same wing, flat, name and phone are saved twice; the second save must be refused
		// with the duplicate toast.
		for (int i = 0; i < 2; i++) {
			select(screen, R.id.spsoc, "A");
			select(screen, R.id.spacco, "101");
			type(screen, R.id.txtname, "Ravi");
			type(screen, R.id.txtphone, "98765");
			click(screen, R.id.btnsavedata);
		}
		assertEquals("Name , Phone No, Prperty Details already exist", ShadowToast.getTextOfLatestToast());
		Map<String, String> row = row(screen, table);
		// "Ravi" is stored as "RAVI", so names are saved in upper case.
		assertEquals("RAVI", row.get("Name"));
		assertEquals(addedWing, row.get("wing"));
		assertEquals("101", row.get("acco"));
		// Fails if any column holds the literal text "null" and prints the whole row on failure.
		assertFalse(row.toString(), row.containsValue("null"));

		// Selecting serial 1 loads the stored record into the fields.
		select(screen, R.id.spserial, "1");
		assertEquals("RAVI", text(screen, R.id.txtname));
		select(screen, R.id.spsoc, "B");
		select(screen, R.id.spacco, "201");
		type(screen, R.id.txtname, "Ravi K");
		click(screen, R.id.btnupdate);
		// The update asks for confirmation; yes answers the dialog, and idle runs the work it
		// posts.
		yes();
		idle();
		// Moving the wing to A and then reloading serial 1 must bring the spinners back to the
		// stored B and 201.
		select(screen, R.id.spsoc, "A");
		select(screen, R.id.spserial, "1");
		assertEquals("B", chosen(screen, R.id.spsoc));
		assertEquals("201", chosen(screen, R.id.spacco));
		// The second update leaves the spinners alone; the stored wing and flat must stay B and
		// 201.
		type(screen, R.id.txtremark, "gate");
		click(screen, R.id.btnupdate);
		yes();
		idle();
		assertEquals("Data Updated", ShadowToast.getTextOfLatestToast());
		row = row(screen, table);
		assertEquals("RAVI K", row.get("Name"));
		assertEquals("GATE", row.get("REMARK"));
		assertEquals("B", row.get("wing"));
		// GROUP_ follows the wing on update as well.
		assertEquals("B", row.get("GROUP_"));
		assertEquals("201", row.get("acco"));

		if (xls != null) {
			assertEquals("RAVI K", exported(screen, xls));
		}
		// The all button opens a list, its first row opens a detail, and the contact button opens
		// a screen dialling the saved phone.
		click(screen, R.id.btnall);
		Activity list = Screens.next(screen);
		((ListView) list.findViewById(R.id.lvList)).performItemClick(null, 0, 0);
		Activity detail = Screens.next(list);
		assertEquals("RAVI K", text(detail, R.id.txtg));
		click(detail, R.id.btncontact);
		assertEquals("98765", text(Screens.next(detail), R.id.txtdialmob));

		// Serial 1 is reselected so that delete acts on the record.
		select(screen, R.id.spserial, "1");
		click(screen, R.id.btndelete);
		yes();
		idle();
		assertEquals("Data Deleted", ShadowToast.getTextOfLatestToast());
		assertEquals(0, count(screen, table));
	}

	@Test
	public void employees() throws Exception {
		job("Employees", "emp", "A", "employee.xls");
	}

	@Test
	public void vehicles() throws Exception {
		job("Vehicles", "vehicle", "A", "Vehicle.xls");
	}

	@Test
	public void complaints() throws Exception {
		job("Complaints", "complaint", "A", "complaint.xls");
	}

	@Test
	public void nonMembers() throws Exception {
		// Non-members are not exported, so no file name is given.
		job("Non-members", "nonmember", "A", null);
	}

	@Test
	public void theJoiningDateButtonSetsItsFieldThroughTheDatePicker() {
		Activity screen = open("Vehicles");
		pickDate(screen, R.id.btndoj, 2024, 2, 5);
		idle();
		// Month 2 is March because months count from 0; the field reads day-month-year.
		assertEquals("05-Mar-2024", text(screen, R.id.txtdoj));
	}

	@Test
	public void expenditureHeadsListTheRowsOfExpenditure() {
		usermenu menu = Screens.login();
		// Two expenditure rows; the heads list must show both of them.
		db(menu).execSQL("INSERT INTO expenditure (SN, CHARGES, VALUEofCHARGES) VALUES (?, ?, ?), (?, ?, ?)",
				new Object[] { 1, "SALARY", "GUARD", 2, "ELECTRICITY", "LIFT" });
		Activity heads = Screens.open(menu, "Expenditure heads");
		assertEquals("Total Data   2", heads.getTitle().toString());
		ListView list = (ListView) heads.findViewById(R.id.lvList);
		// getView builds row 0 directly; that row holds SN 2, not the first row inserted.
		android.view.View row = list.getAdapter().getView(0, null, list);
		assertEquals("2", ((TextView) row.findViewById(R.id.col1)).getText().toString());
		assertEquals("ELECTRICITY", ((TextView) row.findViewById(R.id.col2)).getText().toString());
		assertEquals("LIFT", ((TextView) row.findViewById(R.id.col3)).getText().toString());
	}
}
