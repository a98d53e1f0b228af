/*
 * Links XiaZhuanFragment's list and watermark fields to views of the inflated layout by id, and
 * clears them again through ButterKnife's Unbinder.
 */
package com.uh.hospital.yilianti;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.hospital.R;
import com.uh.hospital.view.KJListView;

public class XiaZhuanFragment_ViewBinding<T extends XiaZhuanFragment> implements Unbinder {

	protected T target;

	public XiaZhuanFragment_ViewBinding(T target, View source) {
		this.target = target;

		// findRequiredViewAsType throws if the id is absent or the view has another type, and the
		// quoted field name appears in that error.
		target.mKJListView = Utils.findRequiredViewAsType(source, R.id.fragment_xia_zhuan_listview, "field 'mKJListView'", KJListView.class);
		target.tv_waterwark = Utils.findRequiredViewAsType(source, R.id.fragment_xia_zhuan_watermark, "field 'tv_waterwark'", TextView.class);

	}

	@Override
	public void unbind() {
		T target = this.target;
		// A second unbind finds target already null and throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mKJListView = null;
		target.tv_waterwark = null;


		this.target = null;
	}
}
