package in.net.lansarex.www.officeutility;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.Arrays;

/**
 * The file picker that fileentryclass starts: it lists external storage; tapping a folder lists
 * that folder, tapping a file starts fileentryclass with the file's full path ("folderaddress")
 * and name ("filename"), then closes.
 */
public class filesearchclass extends Activity {
	File[] files;
	ListView lvfiles;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.filesearch);
		lvfiles = (ListView) findViewById(R.id.lvfiles);
		lvfiles.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// files is the array last shown, so the list position indexes it directly.
				if (files[position].isDirectory()) {
					showfolder(files[position]);
				} else {
					Intent fileentry = new Intent(filesearchclass.this, fileentryclass.class);
					fileentry.putExtra("folderaddress", files[position].getAbsolutePath());
					fileentry.putExtra("filename", files[position].getName());
					startActivity(fileentry);
					finish();
				}
			}
		});
		showfolder(Environment.getExternalStorageDirectory());
	}

	/** Lists the files and folders in this folder by name. */
	void showfolder(File folder) {
		File[] listed = folder.listFiles();
		// listFiles gives null when the folder can't be listed. The list on screen then stays as
		// it was.
		if (listed == null) {
			return;
		}
		files = listed;
		// Sorted before names is built, so list row i always matches files[i].
		Arrays.sort(files);
		String[] names = new String[files.length];
		for (int i = 0; i < files.length; i++) {
			names[i] = files[i].getName();
		}
		lvfiles.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
	}
}
