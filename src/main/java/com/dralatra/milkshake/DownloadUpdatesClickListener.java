/*
 * Click handler that starts a new DownloadUpdatesTask, bound to the CheckUpdatesActivity given at
 * construction, passing it a URL string.
 */
package com.dralatra.milkshake;

import android.view.View;

class DownloadUpdatesClickListener implements View.OnClickListener {
  DownloadUpdatesClickListener(CheckUpdatesActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    String url = "";
    new DownloadUpdatesTask(activity).execute(url);
  }

  final CheckUpdatesActivity activity;
}
