package in.net.lansarex.www.officeutility;

import android.app.Activity;
import android.os.Bundle;

/**
 * The help that assigncharges opens: the steps of automatic billing, as text.
 */
public class helpautobilling extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only shows the help layout; nothing is read or returned.
		setContentView(R.layout.helpautobilling);
	}
}
