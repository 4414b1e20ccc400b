package in.net.lansarex.www.officeutility;

import android.app.Activity;

/**
 * A list of documents: name, description and path.
 */
public class FileListAdapter extends columnadapter {
	public FileListAdapter(Activity context, String[] name, String[] address, String[] path) {
		// name comes first, so it sets the row count and is what getItem returns.
		super(context, R.layout.filelist, null, name, address, path);
	}
}
