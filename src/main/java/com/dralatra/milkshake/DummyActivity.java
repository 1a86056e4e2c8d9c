package com.dralatra.milkshake;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/** Restarts the main screen, so that it opens with the chosen images preference and theme */
public class DummyActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}
}
