/*
 * Rate-now button handler. It sets "dontshowagain" in the "apprater" preferences, then opens the
 * app's store page through a market URI built from the package name. commit writes the flag before
 * the store opens.
 */
package com.dralatra.milkshake;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

class RateNowClickListener implements View.OnClickListener {
  RateNowClickListener(RateActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    SharedPreferences.Editor editor = activity.getSharedPreferences("apprater", Context.MODE_PRIVATE).edit();
    editor.putBoolean("dontshowagain", true);
    editor.commit();
    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
  }

  final RateActivity activity;
}
