/*
 * Spinner adapter for plain strings, shown directly as row labels.
 */
package com.uh.hospital.view.spinner;

import android.content.Context;

public class NormalSpinnerAdapter extends AbstractSpinnerAdapter<String> {
    public NormalSpinnerAdapter(Context context) {
        super(context);
    }
}
