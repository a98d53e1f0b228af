/*
 * Fragment that inflates its own layout and sets up a pull-to-refresh list. init registers the
 * fragment as the list's listener, enables pull-up loading, records the current time as the last
 * refresh and starts a refresh at once.
 */
package com.uh.hospital.yilianti;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.uh.hospital.R;
import com.uh.hospital.base.fragment.BaseFragment;
import com.uh.hospital.view.KJListView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class XiaZhuanFragment extends BaseFragment implements KJListView.KJListViewListener {
	KJListView mKJListView;
	TextView tv_waterwark;

	//刷新时间
	private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());


	@Override
	public View createView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false, so the inflated view is returned without being added to
		// container.
		return layoutInflater.inflate(R.layout.fragment_xia_zhuan, container, false);
	}

	@Override
	public void init(View rootView, Bundle savedInstanceState) {

		// mKJListView must already be assigned here, as XiaZhuanFragment_ViewBinding does;
		// otherwise this line throws a NullPointerException.
		mKJListView.setKJListViewListener(this);
		mKJListView.setPullLoadEnable(true);
		mKJListView.setRefreshTime(timeFormat.format(new Date()));
		mKJListView.startRefresh();

	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {

	}
}
