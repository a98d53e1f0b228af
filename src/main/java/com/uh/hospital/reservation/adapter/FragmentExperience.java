package com.uh.hospital.reservation.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.uh.hospital.R;
import com.uh.hospital.base.fragment.BaseFragment;

/**
 * The "就医经验" tab of the older doctor page: the patients' visit experiences, none of which the
 * server offers, so it shows its empty hint.
 */
public class FragmentExperience extends BaseFragment {

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with attachToRoot false; the fragment machinery adds the view to the container.
		return inflater.inflate(R.layout.fragment_experience, container, false);
	}

	/**
	 * No views are bound, so the inflated layout is shown as it is.
	 */
	@Override
	protected void init(View view, Bundle savedInstanceState) {
	}
}
