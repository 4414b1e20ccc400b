package in.net.lansarex.www.officeutility;

import android.app.Activity;

/**
 * A list of rows showing two texts.
 */
public class CustomListAdaptertwo extends columnadapter {
	public CustomListAdaptertwo(Activity context, String[] a, String[] b) {
		// a sets the row count; b needs at least as many entries.
		super(context, R.layout.customlisttwo, null, a, b);
	}
}
