package in.net.lansarex.www.officeutility;

import android.app.Activity;
import android.os.Bundle;

/**
 * A few lines that explain manual billing; the bill screen's help button opens it.
 */
public class help extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only shows the help layout; nothing is read or returned.
		setContentView(R.layout.help);
	}
}
