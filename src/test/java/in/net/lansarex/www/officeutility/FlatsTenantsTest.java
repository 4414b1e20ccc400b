/*
 * Exercises the Flats and Tenants screens: add, duplicate refusal, load, update, list, detail,
 * delete, plus the tenant contact screen and the Excel export. clickYes pairs a button press with
 * the confirmation that update and delete need. Tenant tests seed flatdetail rows first, because
 * the tenant screen's wing and flat spinners are filled from that table. In these spinners
 * position 0 is a placeholder, so position 1 is the first wing or flat.
 */
package in.net.lansarex.www.officeutility;

import static in.net.lansarex.www.officeutility.Screens.db;
import static in.net.lansarex.www.officeutility.Screens.row;
import static in.net.lansarex.www.officeutility.Screens.select;
import static in.net.lansarex.www.officeutility.Screens.tap;
import static in.net.lansarex.www.officeutility.Screens.text;
import static in.net.lansarex.www.officeutility.Screens.type;
import static in.net.lansarex.www.officeutility.Screens.yes;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Spinner;
import java.io.File;
import jxl.Workbook;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FlatsTenantsTest {
	/**
	 * Presses the button, then confirms the dialog that the button opens.
	 */
	static void clickYes(Activity a, int button) {
		a.findViewById(button).performClick();
		yes();
	}

	@Test
	public void flatsAddRefuseDuplicateLoadUpdateDeleteListAndDetail() {
		entryflat flats = Screens.open("Flats");
		type(flats, R.id.txtwing, "a");
		type(flats, R.id.txtflat, "101");
		type(flats, R.id.txtsinking, "5000");
		type(flats, R.id.txtremark, "corner");
		flats.findViewById(R.id.btnsavedata).performClick();
		assertEquals("Data Saved", ShadowToast.getTextOfLatestToast());
		type(flats, R.id.txtwing, "A");
		type(flats, R.id.txtflat, "101");
		flats.findViewById(R.id.btnsavedata).performClick();
		// "A" with 101 matches the saved "a" with 101 once upper-cased, so the add is refused and
		// the count stays 1.
		assertEquals("Wing and Property No already exist", ShadowToast.getTextOfLatestToast());
		assertEquals("1", row(db(flats), "SELECT count(*) FROM flatdetail"));

		// Position 1 loads the first flat, whose fields come back upper-cased.
		select(flats, R.id.spsn, 1);
		assertEquals("A", text(flats, R.id.txtwing));
		assertEquals("CORNER", text(flats, R.id.txtremark));
		type(flats, R.id.txtwing, "b");
		type(flats, R.id.txtflat, "2a");
		type(flats, R.id.txtremark, "top");
		clickYes(flats, R.id.btnupdate);
		// update upper-cases wing, number and remark as add does
		assertEquals("B|2A|5000|TOP", row(db(flats), "SELECT WING, FLATNUMBER, SINKINGFUND, REMARK FROM flatdetail"));

		flats.findViewById(R.id.btnall).performClick();
		flatdetail detail = tap(Screens.next(flats), 1, 0);
		assertEquals("B", text(detail, R.id.txtg));
		assertEquals("2A", text(detail, R.id.txth));
		assertEquals("5000", text(detail, R.id.txtsinking));
		assertEquals("TOP", text(detail, R.id.txtremark));

		select(flats, R.id.spsn, 1);
		clickYes(flats, R.id.btndelete);
		assertEquals("0", row(db(flats), "SELECT count(*) FROM flatdetail"));
	}

	@Test
	public void tenantsAddRefuseDuplicateLoadUpdateListContactExportDelete() throws Exception {
		usermenu menu = Screens.login();
		SQLiteDatabase db = db(menu);
		// Two flats in wing A and one in wing B. With wing A chosen, spinner position 1 is 101 and
		// position 2 is 102.
		for (String[] flat : new String[][] { { "A", "101" }, { "A", "102" }, { "B", "201" } }) {
			ContentValues v = new ContentValues();
			v.put("WING", flat[0]);
			v.put("FLATNUMBER", flat[1]);
			db.insert("flatdetail", null, v);
		}
		entrytenent tenants = Screens.open(menu, "Tenants");
		// The same tenant is saved twice, so the first save stores a row and the second is
		// refused.
		for (int i = 0; i < 2; i++) {
			select(tenants, R.id.spsoc, 1);
			select(tenants, R.id.spacco, 2);
			type(tenants, R.id.txtname, "ravi");
			type(tenants, R.id.txtphone, "555");
			tenants.findViewById(R.id.btnsavedata).performClick();
			// picking a wing after a save still reads the flats
			select(tenants, R.id.spsoc, 2);
			assertEquals("201", ((Spinner) tenants.findViewById(R.id.spacco)).getItemAtPosition(1));
		}
		// the second save finds the first tenant: refused
		assertEquals("Name , Phone No, Prperty Details already exist", ShadowToast.getTextOfLatestToast());
		// One row, stored with the upper-cased name and the flat chosen at position 2, 102.
		assertEquals("1|RAVI|A|102|555", row(db(tenants), "SELECT count(*), Name, wing, acco, PHONE FROM tenent"));

		// loading a tenant sets its wing and flat, so an update keeps or changes them
		select(tenants, R.id.spserial, 1);
		assertEquals("RAVI", text(tenants, R.id.txtname));
		assertEquals("A", ((Spinner) tenants.findViewById(R.id.spsoc)).getSelectedItem());
		assertEquals("102", ((Spinner) tenants.findViewById(R.id.spacco)).getSelectedItem());
		// Position 1 moves the tenant to flat 101.
		select(tenants, R.id.spacco, 1);
		type(tenants, R.id.txtname, "ravi k");
		clickYes(tenants, R.id.btnupdate);
		// No group was entered, so GROUP_ holds "-".
		assertEquals("RAVI K|A|101|-", row(db(tenants), "SELECT Name, wing, acco, GROUP_ FROM tenent"));

		tenants.findViewById(R.id.btnall).performClick();
		tenentdetail detail = tap(Screens.next(tenants), 1, 0);
		assertEquals("RAVI K", text(detail, R.id.txtg));
		detail.findViewById(R.id.btncontact).performClick();
		assertEquals("555", text(Screens.next(detail), R.id.txtdialmob));

		tenants.findViewById(R.id.btnallexcel).performClick();
		// The export lands in zcommon.MEMBERDATASUBDIRECTORY. The tenant's row is the sheet's row
		// 1, with the name in column 1 and the flat in column 3.
		Workbook book = Workbook.getWorkbook(new File(zcommon.MEMBERDATASUBDIRECTORY, "Tenant.xls"));
		assertEquals("RAVI K", book.getSheet(0).getCell(1, 1).getContents());
		assertEquals("101", book.getSheet(0).getCell(3, 1).getContents());

		select(tenants, R.id.spserial, 1);
		clickYes(tenants, R.id.btndelete);
		assertEquals("0", row(db(tenants), "SELECT count(*) FROM tenent"));
	}
}
