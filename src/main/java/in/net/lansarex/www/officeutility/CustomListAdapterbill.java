package in.net.lansarex.www.officeutility;

import android.app.Activity;

/**
 * A list of bill lines: serial, item, cost, quantity and total.
 */
public class CustomListAdapterbill extends columnadapter {
	public CustomListAdapterbill(Activity context, String[] serial, String[] item, String[] cost, String[] quantity, String[] total) {
		// No image, and five columns fill col1 to col5, the most that cols can hold.
		super(context, R.layout.customlistbill, null, serial, item, cost, quantity, total);
	}
}
