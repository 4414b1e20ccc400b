/*
 * Shows the main menu and starts, for a tap on row position, the screen class at that same index
 * of screens. The menu rows and this array must therefore stay in the same order, one for one.
 */
package in.net.lansarex.www.officeutility;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * The main menu that login opens: entry i of R.array.menuitems starts screens[i].
 */
public class usermenu extends Activity {
	/**
	 * Adding, removing or moving a class here shifts every later menu row onto a different screen
	 * unless the menu's entries change in step. A tap at a position past the array's end throws
	 * ArrayIndexOutOfBoundsException.
	 */
	static final Class<?>[] screens = {
		entryflat.class,
		allmember.class,
		querymember.class,
		entrytenent.class,
		entryemp.class,
		entryvehicle.class,
		entrycomplaint.class,
		entryexpenditureperson.class,
		allexpenditure.class,
		entrycharges.class,
		allcharges.class,
		entrylatecharges.class,
		assigncharges.class,
		billauto.class,
		assignchargesnew.class,
		billautoasassigned.class,
		bill.class,
		allbillclass.class,
		querybill.class,
		smsbill.class,
		entrytransaction.class,
		querytransaction.class,
		enteritemdata.class,
		entrybank.class,
		querybank.class,
		entrycash.class,
		querycash.class,
		reportmember.class,
		transaction.class,
		smsreceipt.class,
		contactall.class,
		fileentryclass.class,
		importclass.class,
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.usermenu);
		ListView lvmenu = (ListView) findViewById(R.id.lvmenu);
		lvmenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				startActivity(new Intent(usermenu.this, screens[position]));
			}
		});
	}
}
