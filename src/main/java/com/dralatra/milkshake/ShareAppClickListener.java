/*
 * Builds a plain-text share intent that advertises the app's store page, offers it through a
 * system chooser, then closes the owning RateActivity.
 */
package com.dralatra.milkshake;

import android.content.Intent;
import android.view.View;

class ShareAppClickListener implements View.OnClickListener {
  ShareAppClickListener(RateActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {

    Intent shareIntent = new Intent(Intent.ACTION_SEND);
    shareIntent.setType("text/plain");
    shareIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
    shareIntent.putExtra(Intent.EXTRA_TEXT, "I'm using it, best app for funny images. Get it for free: http://play.google.com/store/apps/details?id=" + activity.getPackageName());
    // This uses the same key as the earlier subject extra, so it replaces it and the shared
    // subject becomes the app name plus " App".
    shareIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name) + " App");
    activity.startActivity(Intent.createChooser(shareIntent, "Tell via"));

    // The chooser has already been requested, so the rating screen closes while the chooser opens.
    activity.finish();
  }

  final RateActivity activity;
}
