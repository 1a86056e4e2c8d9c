package android.support.v7.app;

import android.app.Activity;
import android.view.MenuItem;

/**
 * Stand-in for the support library's action bar activity, the base of every screen.
 * onSupportNavigateUp() is called when the home/up item is selected.
 */
public class ActionBarActivity extends Activity {

	public ActionBar getSupportActionBar() {
		return new ActionBar(getActionBar());
	}

	/**
	 * This always returns false and never navigates, unlike the support library, which opens the
	 * parent activity when one is declared.
	 */
	public boolean onSupportNavigateUp() {
		return false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			return onSupportNavigateUp();
		}
		return super.onOptionsItemSelected(item);
	}
}
