package in.net.lansarex.www.officeutility;

import android.app.Activity;
import android.graphics.Bitmap;

/**
 * A list of rows showing a serial, three texts and an image.
 */
public class CustomListAdapter extends columnadapter {
	public CustomListAdapter(Activity context, String[] sn, String[] a, String[] b, String[] c, Bitmap[] img) {
		// sn sets the row count; a, b, c and img each need at least as many entries.
		super(context, R.layout.customlist, img, sn, a, b, c);
	}
}
