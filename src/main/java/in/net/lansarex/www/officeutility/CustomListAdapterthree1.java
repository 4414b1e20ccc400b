package in.net.lansarex.www.officeutility;

import android.app.Activity;

/**
 * A list of flats: serial, wing and flat number.
 */
public class CustomListAdapterthree1 extends columnadapter {
	public CustomListAdapterthree1(Activity context, String[] sn, String[] wing, String[] flatnumber) {
		// sn sets the row count; wing and flatnumber need at least as many entries.
		super(context, R.layout.customlistthree1, null, sn, wing, flatnumber);
	}
}
