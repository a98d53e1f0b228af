/*
 * Holds a view paired with a boolean remove flag, both set by the constructor.
 */
package com.emilsjolander.components.stickylistheaders;

import android.view.View;

public class ViewOperation {

	View view;
	boolean remove;

	public ViewOperation(View view, boolean remove) {
		super();
		this.view = view;
		this.remove = remove;
	}
	
}
