package com.dralatra.milkshake;

import android.view.View;

class CheckUpdatesClickListener2 implements View.OnClickListener {
  CheckUpdatesClickListener2(CheckUpdatesActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    String url = "";
    new DownloadUpdatesTask(activity).execute(url);
  }

  final CheckUpdatesActivity activity;
}
