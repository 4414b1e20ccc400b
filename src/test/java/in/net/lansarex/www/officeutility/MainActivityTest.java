/*
 * Checks what login sets up: one database per society and year, named by the society and the
 * year's start date, holding every table the screens use. It also checks that the year's dates and
 * file paths are set once on each login and not appended again. A last test clicks each main menu
 * entry and checks that the screen opened is the class at the same index in usermenu.screens.
 * tables lists a database's tables from sqlite_master.
 */
package in.net.lansarex.www.officeutility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private static List<String> tables(Activity activity, String dbName) {
		// Opening a missing database creates it empty, which would fail the table check, not this
		// call.
		SQLiteDatabase db = activity.openOrCreateDatabase(dbName, Activity.MODE_PRIVATE, null);
		List<String> names = new ArrayList<>();
		Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null);
		while (c.moveToNext()) {
			names.add(c.getString(0));
		}
		c.close();
		return names;
	}

	@Test
	public void loginCreatesOneDatabasePerSocietyAndYearWithEveryTable() {
		usermenu menu = Screens.login(0, 0);
		// Choice 0, 0 gives the society Green Park and the year starting 2023-04-01, and the
		// database name joins the two.
		assertEquals("Green Park Society2023-04-01", zcommon.commondatabase);
		usermenu second = Screens.login(1, 2);
		assertEquals("Sunrise Society2025-04-01", zcommon.commondatabase);
		// After the second login both databases exist, each with all nineteen tables.
		for (String db : new String[] { "Green Park Society2023-04-01", "Sunrise Society2025-04-01" }) {
			assertTrue(db, tables(second, db).containsAll(Arrays.asList("flatdetail", "member", "tenent",
					"complaint", "vehicle", "docfile", "agenda", "memberreport", "charges", "penalty",
					"expenditure", "nonmember", "emp", "asigncharges", "billtable", "transactiontable",
					"itemtable", "bank", "cash")));
		}
		assertTrue(menu.getDatabasePath("Green Park Society2023-04-01").exists());
	}

	@Test
	public void loginSetsTheYearsDatesAndPathsOnceEachTime() {
		Screens.login(0, 1);
		// Logging in twice with the same choice still leaves one start date on each path.
		Screens.login(0, 1);
		// The year runs from 1 April to 31 March of the next year.
		assertEquals("2024-04-01", zcommon.date1);
		assertEquals("2025-03-31", zcommon.date2);
		assertEquals(zcommon.basicFilepath + "2024-04-01", zcommon.Filepath);
		assertEquals(zcommon.basicitempath + "2024-04-01", zcommon.itempath);
	}

	@Test
	public void eachMenuEntryOpensItsScreen() {
		usermenu menu = Screens.login();
		ListView list = (ListView) menu.findViewById(R.id.lvmenu);
		// The menu has one row per entry in usermenu.screens, in the same order.
		assertEquals(usermenu.screens.length, list.getCount());
		for (int i = 0; i < list.getCount(); i++) {
			list.performItemClick(null, i, i);
			assertEquals(usermenu.screens[i], Screens.next(menu).getClass());
		}
	}
}
