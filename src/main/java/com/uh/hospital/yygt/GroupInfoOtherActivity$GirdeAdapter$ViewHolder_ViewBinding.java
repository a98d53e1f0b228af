/*
 * Binds the head image and name text of one member cell in GroupInfoOtherActivity's grid to that
 * cell's ViewHolder, and clears them on unbind. ButterKnife.bind in the holder's constructor
 * reaches this class by name. unbind may be called only once.
 */
package com.uh.hospital.yygt;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.hospital.R;
import com.uh.hospital.view.RoundedImageView;

public class GroupInfoOtherActivity$GirdeAdapter$ViewHolder_ViewBinding<T extends GroupInfoOtherActivity.GirdeAdapter.ViewHolder>
        implements Unbinder {
    protected T target;

    			@android.support.annotation.UiThread
                public GroupInfoOtherActivity$GirdeAdapter$ViewHolder_ViewBinding(T target, View source) {
                        this.target = target;

                        // A missing id or a wrong view type throws here with the field name in the
                        // message.
                        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundedImageView.class);
                        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
                    }

                    @Override
                    public void unbind() {
                        T target = this.target;
            // A repeated unbind throws because target is already null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

                        target.ivHead = null;
                        target.tvName = null;

                        this.target = null;
                    }
                }
