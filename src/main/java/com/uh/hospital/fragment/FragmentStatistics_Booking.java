/*
 * Placeholder fragment that only inflates the booking statistics layout; its init, adapter and
 * listener hooks do nothing.
 */
package com.uh.hospital.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.uh.hospital.R;
import com.uh.hospital.base.fragment.BaseFragment;

public class FragmentStatistics_Booking extends BaseFragment {
	  /**
	   * Static and shared by all instances, so each Context-taking construction replaces it for
	   * the next newInstance call.
	   */
	  private static Context context;
	  public FragmentStatistics_Booking() {
	   }
	  public FragmentStatistics_Booking(Context context) {
		  FragmentStatistics_Booking.context=context;
	   }
	   /**
	    * Passes whatever context the last constructor stored, which may be null.
	    */
	   public static FragmentStatistics_Booking newInstance() {
		   return new FragmentStatistics_Booking(context);
	  }
	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(
				R.layout.fragmentstatistics_booking, container,
				false);
	}

	@Override
	protected void init(View container, Bundle savedInstanceState) {
		
	}

	@Override
	protected void setAdapter() {
		
	}

	@Override
	protected void setListener() {
		
	}
}
