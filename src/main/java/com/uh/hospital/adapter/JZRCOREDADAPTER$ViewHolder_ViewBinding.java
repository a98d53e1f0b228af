/*
 * Binds the tvDate and tvHos fields of a JZRCOREDADAPTER.ViewHolder to the tv_date and tv_hos
 * views. Utils.findRequiredViewAsType throws if either view is missing or is not a TextView.
 * unbind clears both fields and the target, so a second unbind throws IllegalStateException.
 */
package com.uh.hospital.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.hospital.R;

@SuppressWarnings({"unused","unchecked"})
public class JZRCOREDADAPTER$ViewHolder_ViewBinding<T extends JZRCOREDADAPTER.ViewHolder> implements Unbinder{

    protected T target;
    public JZRCOREDADAPTER$ViewHolder_ViewBinding(T target,View view){
        this.target = target;
        target.tvDate = Utils.findRequiredViewAsType(view, R.id.tv_date, "field 'tvDate'",TextView.class);
        target.tvHos = Utils.findRequiredViewAsType(view, R.id.tv_hos,"field 'tvHos'",TextView.class);
    }

    @Override
    public void unbind(){
        JZRCOREDADAPTER.ViewHolder target = this.target;
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        target.tvDate = null;
        target.tvHos = null;

        this.target = null;
    }
}
