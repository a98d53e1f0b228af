package com.b569648152.nwz;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of the measurement screens: onCreate sets the content view and then calls init; the title
 * bar shows a back arrow, which each screen handles as android.R.id.home.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Points at this activity from onCreate on, and is null before it.
     */
    public Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // The layout is set before init, so the views that init looks up already exist.
        setContentView();
        init(savedInstanceState);
    }

    /** Sets the screen's layout. */
    public abstract void setContentView();

    /** Finds the views and starts the screen's work. */
    public abstract void init(Bundle savedInstanceState);

    public void setMyActTitle(String title) {
        setTitle(title);
        // This is null when the theme has no action bar; the title is still set, but no back arrow
        // appears.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }
}
