/*
 * Drives the Complaints screen, its phone-number list and its detail screen. It also covers the
 * receive button, which reads a complaint file written by the export. add fills a complaint and
 * saves it, and listed runs one search on the list screen and counts the rows. The export test
 * checks a round trip: a row is exported, the table is emptied, and the receive brings the row
 * back and then removes the file.
 */
package in.net.lansarex.www.officeutility;

import static in.net.lansarex.www.officeutility.RecordsTest.exported;
import static in.net.lansarex.www.officeutility.RecordsTest.row;
import static in.net.lansarex.www.officeutility.Screens.click;
import static in.net.lansarex.www.officeutility.Screens.db;
import static in.net.lansarex.www.officeutility.Screens.idle;
import static in.net.lansarex.www.officeutility.Screens.select;
import static in.net.lansarex.www.officeutility.Screens.text;
import static in.net.lansarex.www.officeutility.Screens.type;
import static in.net.lansarex.www.officeutility.Screens.yes;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListView;
import android.widget.Spinner;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Complaints: their status, the list by phone number and receiving them from complain.txt. */
@RunWith(RobolectricTestRunner.class)
public class ComplaintsTest {
	/**
	 * The text fields are filled and the status chosen by its label before save is clicked, so the
	 * save sees all four.
	 */
	static void add(Activity screen, String details, String phone, String status) {
		type(screen, R.id.txtname, details);
		type(screen, R.id.txtphone, phone);
		select(screen, R.id.sprem, status);
		click(screen, R.id.btnsavedata);
	}

	/**
	 * The phone number goes into the list screen's txtname field. The return value is the
	 * adapter's row count after the search.
	 */
	static int listed(Activity list, String phone) {
		type(list, R.id.txtname, phone);
		click(list, R.id.btnsearch);
		return ((ListView) list.findViewById(R.id.lvList)).getAdapter().getCount();
	}

	@Test
	public void theStatusIsKeptAndTheListFindsAnExactPhoneNumberOrAll() {
		Activity screen = RecordsTest.open("Complaints");
		add(screen, "Lift stuck", "111", "IN PROGRESS");
		add(screen, "Leak", "222", "OPEN");
		select(screen, R.id.spserial, "1");
		// The loaded status appears both as text and as the spinner's selected item.
		assertEquals("IN PROGRESS", text(screen, R.id.txtnomrel));
		assertEquals("IN PROGRESS", ((Spinner) screen.findViewById(R.id.sprem)).getSelectedItem());
		select(screen, R.id.sprem, "CLOSED");
		click(screen, R.id.btnupdate);
		yes();
		// Runs pending main-thread work so the confirmed update is finished before the list opens.
		idle();

		click(screen, R.id.btnall);
		Activity list = Screens.next(screen);
		// An empty search lists both complaints, "11" matches neither because only an exact number
		// counts, and "111" finds one.
		assertEquals(2, listed(list, ""));
		assertEquals(0, listed(list, "11"));
		assertEquals(1, listed(list, "111"));
		((ListView) list.findViewById(R.id.lvList)).performItemClick(null, 0, 0);
		Activity detail = Screens.next(list);
		// Details are shown upper-cased, and the status is the one written by the update.
		assertEquals("LIFT STUCK", text(detail, R.id.txtg));
		assertEquals("CLOSED", text(detail, R.id.txtremrem));
	}

	@Test
	public void theExportWritesTheFileThatReceiveReadsBackWholeAndDeletes() throws Exception {
		Activity screen = RecordsTest.open("Complaints");
		click(screen, R.id.btnimport);
		yes();
		idle();
		// Receiving before any export finds no file.
		assertEquals("No File Exists", ShadowToast.getTextOfLatestToast());

		type(screen, R.id.txtaddress, "Tower 2");
		type(screen, R.id.txtemail, "a@b.in");
		type(screen, R.id.txtremark, "urgent");
		type(screen, R.id.txtdoj, "05-Mar-2024");
		type(screen, R.id.txtnomname, "Guard");
		type(screen, R.id.txtnomadd, "Gate 1");
		add(screen, "Lift stuck", "111", "CLOSED");
		// The whole row is captured before the table is cleared, to compare every column after the
		// receive.
		Map<String, String> sent = row(screen, "complaint");
		assertEquals("LIFT STUCK", exported(screen, "complaint.xls"));
		// Emptying the table means only the file can bring the row back.
		db(screen).execSQL("DELETE FROM complaint");

		click(screen, R.id.btnimport);
		yes();
		idle();
		assertEquals("Imported", ShadowToast.getTextOfLatestToast());
		assertEquals(sent, row(screen, "complaint"));
		click(screen, R.id.btnimport);
		yes();
		idle();
		// A second receive finds no file, so the first one deleted it.
		assertEquals("No File Exists", ShadowToast.getTextOfLatestToast());
	}
}
