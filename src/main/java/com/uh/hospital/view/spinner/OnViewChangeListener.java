/*
 * Callback that reports a view change as a single integer.
 */
package com.uh.hospital.view.spinner;

public interface OnViewChangeListener {
	public void OnViewChange(int view);
}
