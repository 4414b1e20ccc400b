package in.net.lansarex.www.officeutility;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * The main menu that login opens: entry i of R.array.menuitems starts screens[i].
 */
public class usermenu extends Activity {
	static final Class<?>[] screens = {
		entryflat.class,
		allmember.class,
		querymember.class,
		entrytenent.class,
		importclass.class,
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.usermenu);
		ListView lvmenu = (ListView) findViewById(R.id.lvmenu);
		lvmenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				startActivity(new Intent(usermenu.this, screens[position]));
			}
		});
	}
}
