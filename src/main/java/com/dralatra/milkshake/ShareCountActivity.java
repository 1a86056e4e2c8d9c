package com.dralatra.milkshake;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

/** Shows the total number of shares the user has gotten so far*/
public class ShareCountActivity extends android.support.v7.app.ActionBarActivity {

    /** The theme color of the app*/
    String themeColor = "#00a6d0";
    /** Helper that provides the theme color and the share count*/
    ShareHelper themeManager;

    /**
     * Animate display the number of shares
     */
    public void animateCount(TextView counterView, int count, int duration) {
        // Counts from 0 up to count over duration milliseconds.
        ValueAnimator countAnimator = new ValueAnimator();
        countAnimator.setObjectValues(0, count);
        countAnimator.addUpdateListener(new CountAnimatorUpdateListener(this, counterView));
        // setObjectValues needs a TypeEvaluator, so the evaluator must be set before start.
        countAnimator.setEvaluator(new IntegerEvaluator(this));
        countAnimator.setDuration(duration);
        countAnimator.start();
    }

    /**
     * Finishes the activity
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * Loads the number of shares using the share helper
     * Starts a timed animation for showing the number of shares
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sharecount);

        themeColor = getString(R.string.theme_color);
        themeManager = new ShareHelper(getApplicationContext());
        themeManager.initTracker();
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(themeManager.getThemeColor())));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Total Shares");

        TextView tvCount = (TextView) findViewById(R.id.tvShareCount);
        tvCount.setTextColor(Color.parseColor(themeManager.getThemeColor()));
        int shareCount = themeManager.getShareCount();
        // one second per 50 shares, at most three seconds
        int duration = (shareCount / 50) + 1;
        if (duration > 3)
            duration = 3;
        // Converted from seconds to milliseconds.
        animateCount(tvCount, shareCount, duration * 1000);

        Button tellButton = (Button) findViewById(R.id.btnCheck);
        tellButton.setBackgroundColor(Color.parseColor(themeManager.getThemeColor()));
        tellButton.setOnClickListener(new TellShareCountClickListener(this, shareCount));
    }

    @Override
    protected void onStart() {
        super.onStart();
        themeManager.reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        themeManager.reportActivityStop(this);
    }
}
