/*
 * Binds the head image and name text of one member cell in GroupInfoActivity's grid to that cell's
 * ViewHolder, and clears them on unbind. ButterKnife.bind in the holder's constructor reaches this
 * class by name. The view fields stay set until unbind, and unbind works only once.
 */
package com.uh.hospital.yygt;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.hospital.R;
import com.uh.hospital.view.RoundedImageView;

public class GroupInfoActivity$GirdeAdapter$ViewHolder_ViewBinding<T extends GroupInfoActivity.GirdeAdapter.ViewHolder>
        implements Unbinder {
    protected T target;

    			@android.support.annotation.UiThread
                public GroupInfoActivity$GirdeAdapter$ViewHolder_ViewBinding(T target, View source) {
                        this.target = target;

                        // Each required lookup throws with the field name in its message if the id
                        // is missing or the view has a different type.
                        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundedImageView.class);
                        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
                    }

                    @Override
                    public void unbind() {
                        T target = this.target;
            // A second unbind finds target already null and throws rather than doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

                        target.ivHead = null;
                        target.tvName = null;

                        this.target = null;
                    }
                }
