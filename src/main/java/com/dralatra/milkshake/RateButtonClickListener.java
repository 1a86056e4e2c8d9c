/*
 * Forwards any click it receives to the Button given at construction by calling its performClick,
 * so that button's own listener runs.
 */
package com.dralatra.milkshake;

import android.view.View;
import android.widget.Button;

class RateButtonClickListener implements View.OnClickListener {
  RateButtonClickListener(RateActivity activity, Button button) {
    this.activity = activity;
    this.button = button;
  }

  @Override
  public void onClick(View view) {
    button.performClick();
  }

  final RateActivity activity;

  final Button button;
}
