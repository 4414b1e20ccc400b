package in.net.lansarex.www.officeutility;

import android.app.Activity;

/**
 * A list of rows showing a value and its name; getItem gives the value.
 */
public class CustomListAdaptertwochk extends columnadapter {
	public CustomListAdaptertwochk(Activity context, String[] values, String[] names) {
		// values comes first, so it is both the row count and what getItem returns.
		super(context, R.layout.customlisttwochk, null, values, names);
	}
}
