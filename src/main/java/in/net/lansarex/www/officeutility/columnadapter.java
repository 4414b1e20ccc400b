package in.net.lansarex.www.officeutility;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The list adapters' common part: one row per index of the column arrays, column k shown in the
 * row's TextView col(k+1) (a null shows blank) and, where the row has an image, img at that index
 * (the placeholder when null). Position and array index are the same, as the callers expect.
 */
class columnadapter extends ArrayAdapter<String> {
	/**
	 * Column k is shown in cols[k], so an adapter takes at most five columns. A sixth throws
	 * ArrayIndexOutOfBoundsException in getView.
	 */
	static final int[] cols = { R.id.col1, R.id.col2, R.id.col3, R.id.col4, R.id.col5 };
	private final Activity context;
	private final int layout;
	private final Bitmap[] img;
	private final String[][] columns;

	columnadapter(Activity context, int layout, Bitmap[] img, String[]... columns) {
		// columns[0] backs the ArrayAdapter, so it alone sets getCount and getItem. Passing no
		// columns fails here.
		super(context, layout, columns[0]);
		this.context = context;
		this.layout = layout;
		this.img = img;
		this.columns = columns;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// A recycled row is reused as it is, so every column and the image are set again below.
		if (view == null) {
			view = context.getLayoutInflater().inflate(layout, parent, false);
		}
		for (int k = 0; k < columns.length; k++) {
			((TextView) view.findViewById(cols[k])).setText(columns[k][position]);
		}
		if (img != null) {
			ImageView image = (ImageView) view.findViewById(R.id.img);
			if (img[position] != null) {
				image.setImageBitmap(img[position]);
			} else {
				image.setImageResource(R.drawable.placeholder);
			}
		}
		return view;
	}
}
