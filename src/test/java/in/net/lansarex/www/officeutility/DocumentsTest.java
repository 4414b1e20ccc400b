/*
 * Covers the Documents screens: picking a file through a folder browser, copying it into a ramfile
 * folder with a docfile row, and loading, updating, listing, opening and deleting that document.
 * Before each test makeFile writes a 22-byte file docs/Minutes.PDF in external storage. tap clicks
 * list entries by text, and row reads one docfile row back as six strings for comparison. The
 * picker returns by finishing itself and starting a new entry screen, which the tests follow with
 * Screens.next.
 */
package in.net.lansarex.www.officeutility;

import static in.net.lansarex.www.officeutility.Screens.db;
import static in.net.lansarex.www.officeutility.Screens.select;
import static in.net.lansarex.www.officeutility.Screens.text;
import static in.net.lansarex.www.officeutility.Screens.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.widget.ListView;
import android.widget.Spinner;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DocumentsTest {
	/**
	 * The 22-byte source file, rewritten before each test so its length and modified time are
	 * known.
	 */
	private File picked;

	@Before
	public void makeFile() throws IOException {
		// Pins the default locale so the dd-MMM-yyyy date built in the test uses the same month
		// names as the one stored by the app.
		Locale.setDefault(Locale.US);
		picked = new File(Environment.getExternalStorageDirectory(), "docs/Minutes.PDF");
		// Without the docs folder the FileOutputStream would throw FileNotFoundException.
		picked.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(picked)) {
			out.write("minutes of the meeting".getBytes());
		}
	}

	/**
	 * Clicks every entry equal to item, so a missing name clicks nothing and the test goes on.
	 */
	private static void tap(ListView list, String item) {
		for (int i = 0; i < list.getCount(); i++) {
			if (item.equals(list.getItemAtPosition(i))) {
				list.performItemClick(null, i, i);
			}
		}
	}

	/** The docfile row with this id: Name, ADDRESS, EMAIL, PHONE, OCCASION, OCC_Date. */
	private static String[] row(Activity screen, String id) {
		Cursor c = db(screen).rawQuery("SELECT Name, ADDRESS, EMAIL, PHONE, OCCASION, OCC_Date FROM docfile WHERE _id = ?",
				new String[] { id });
		// A missing _id gives null, which the delete test relies on.
		if (!c.moveToFirst()) {
			return null;
		}
		String[] values = new String[6];
		for (int i = 0; i < 6; i++) {
			values[i] = c.getString(i);
		}
		return values;
	}

	@Test
	public void pickingAFileThenAddCopiesItToRamfileWithItsDetails() {
		fileentryclass entry = Screens.open("Documents");
		entry.findViewById(R.id.btnfilebackup).performClick();
		// The browse button finishes the entry screen, and a new entry screen is started once a
		// file is picked.
		assertTrue(entry.isFinishing());
		filesearchclass picker = Screens.next(entry);
		ListView files = (ListView) picker.findViewById(R.id.lvfiles);
		tap(files, "docs");
		tap(files, "Minutes.PDF");
		assertTrue(picker.isFinishing());
		entry = Screens.next(picker);
		assertEquals(picked.getAbsolutePath(), text(entry, R.id.txteoccation));
		assertEquals("Minutes.PDF", text(entry, R.id.txtename));

		type(entry, R.id.txteaddress, "AGM minutes");
		entry.findViewById(R.id.btnadd).performClick();
		// The copy is named after the new row id 1 and keeps the .PDF extension.
		File copy = new File(Environment.getExternalStorageDirectory(), "ramfile/1.PDF");
		assertEquals("minutes of the meeting".length(), copy.length());
		String date = new SimpleDateFormat("dd-MMM-yyyy").format(new Date(picked.lastModified()));
		// The name is upper-cased and the description kept as typed. EMAIL and OCCASION both hold
		// the copy's path. PHONE is the file length, "minutes of the meeting" being 22 bytes, and
		// OCC_Date is the source file's modified date.
		assertArrayEquals(new String[] { "MINUTES.PDF", "AGM minutes", copy.getPath(), "22", copy.getPath(), date },
				row(entry, "1"));
	}

	@Test
	public void loadUpdateDetailShowAndDeleteADocument() {
		fileentryclass entry = Screens.open("Documents");
		type(entry, R.id.txteoccation, picked.getPath());
		type(entry, R.id.txtename, "Minutes");
		entry.findViewById(R.id.btnadd).performClick();
		String copy = new File(Environment.getExternalStorageDirectory(), "ramfile/1.PDF").getPath();

		Spinner ids = select(entry, R.id.spinnerid, 1);
		assertEquals(copy, text(entry, R.id.txteoccation));
		type(entry, R.id.txteaddress, "Signed minutes");
		entry.findViewById(R.id.btnupdate).performClick();
		// Only the first five columns are compared, since the date follows the source file's
		// modified time.
		assertArrayEquals(new String[] { "MINUTES", "Signed minutes", copy, "22", copy },
				Arrays.copyOf(row(entry, "1"), 5));

		// Reselects the same id so the detail button reads the updated row.
		ids.setSelection(1);
		entry.findViewById(R.id.btndetail).performClick();
		assertEquals("Signed minutes", text(entry, R.id.txteaddress));

		entry.findViewById(R.id.btnshow).performClick();
		filelistclass list = Screens.next(entry);
		((ListView) list.findViewById(R.id.list)).performItemClick(null, 0, 0);
		Intent view = shadowOf(list).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// The type comes from the extension even in upper case, .PDF giving application/pdf.
		assertEquals("application/pdf", view.getType());
		assertEquals(Uri.fromFile(new File(copy)), view.getData());

		entry.findViewById(R.id.btndelete).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		confirm.findViewById(R.id.btnno).performClick();
		assertEquals("Cancelled by User", ShadowToast.getTextOfLatestToast());
		entry.findViewById(R.id.btndelete).performClick();
		confirm = ShadowDialog.getLatestDialog();
		confirm.findViewById(R.id.btnyes).performClick();
		assertFalse(confirm.isShowing());
		assertNull(row(entry, "1"));
		// Confirming closes the dialog and removes both the row and the copied file.
		assertFalse(new File(copy).exists());
	}
}
