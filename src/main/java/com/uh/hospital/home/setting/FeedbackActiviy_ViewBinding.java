/*
 * Assigns the activity's RecyclerView field from the view with id recyclerView when the binding is
 * created, and nulls the field in unbind. A second unbind throws IllegalStateException.
 */
package com.uh.hospital.home.setting;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.hospital.R;

public class FeedbackActiviy_ViewBinding<T extends FeedbackActiviy> implements Unbinder {
	protected T target;

	public FeedbackActiviy_ViewBinding(T target, View source) {
		this.target = target;

		// Throws if the layout lacks recyclerView or that view is not a RecyclerView.
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mRecyclerView = null;

		// Clearing target marks the binding as used up.
		this.target = null;
	}
}
