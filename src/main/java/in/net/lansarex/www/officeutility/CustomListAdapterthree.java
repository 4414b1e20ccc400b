package in.net.lansarex.www.officeutility;

import android.app.Activity;

/**
 * A list of rows showing three texts.
 */
public class CustomListAdapterthree extends columnadapter {
	public CustomListAdapterthree(Activity context, String[] a, String[] b, String[] c) {
		// a sets the row count; b and c need at least as many entries.
		super(context, R.layout.customlistthree, null, a, b, c);
	}
}
