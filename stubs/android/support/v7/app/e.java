package android.support.v7.app;

import android.app.Activity;
import android.view.MenuItem;

/**
 * Stand-in for the support library's action bar activity, the base of every screen.
 * f() gives the action bar; g() is called when the home/up item is selected.
 */
public class e extends Activity {

	public a f() {
		return new a(getActionBar());
	}

	public boolean g() {
		return false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			return g();
		}
		return super.onOptionsItemSelected(item);
	}
}
