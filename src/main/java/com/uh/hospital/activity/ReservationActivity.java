/*
 * Shows a reservation menu screen with a title bar that closes it and a history row that opens
 * SelectHospitalsActivity. Both views share one click listener that branches on view id. They are
 * looked up in init and wired in setListener, so init must run first.
 */
package com.uh.hospital.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.MyApplication;

public class ReservationActivity extends BaseActivity
{

    private RelativeLayout RelativeLayout_history;
    private RelativeLayout linearlayout_title;
    @Override
    protected void setContentView()
    {
        // Adds this activity to the application's activityList, as other screens do.
        setContentView(R.layout.activity_reservationz);
        ((MyApplication) getApplication()).activityList.add(this);
    }

    @Override
    public void init(Bundle savedInstanceState)
    {
        RelativeLayout_history = (RelativeLayout) findViewById(R.id.RelativeLayout_history);
        linearlayout_title = (RelativeLayout) findViewById(R.id.linearlayout_title);
    }

    @Override
    public void setListener()
    {
        RelativeLayout_history.setOnClickListener(onClickListener);
        linearlayout_title.setOnClickListener(onClickListener);
    }
    private final View.OnClickListener onClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            switch (v.getId())
            {
                case R.id.linearlayout_title:
                    ReservationActivity.this.finish();
                    break;
                case R.id.RelativeLayout_history:
                	 // Starts hospital selection without finishing this activity, so going back
                	 // returns here.
                	 ReservationActivity.this.startActivity(new Intent(
                             ReservationActivity.this,
                             SelectHospitalsActivity.class));
                    break;
                default:
                    break;
            }
        }
    };
}
