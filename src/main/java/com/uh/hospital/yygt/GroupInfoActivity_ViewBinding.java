/*
 * Looks up the six header and grid views of GroupInfoActivity's layout, assigns them to the
 * activity's fields, and clears them again on unbind. Every lookup is required, so a missing id or
 * a view of the wrong type fails at construction with the field name in the error, not at first
 * use.
 */
package com.uh.hospital.yygt;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.hospital.R;

public class GroupInfoActivity_ViewBinding<T extends GroupInfoActivity>
        implements Unbinder {
    protected T target;

    			@android.support.annotation.UiThread
                public GroupInfoActivity_ViewBinding(T target, View source) {
                        this.target = target;

                        // Each lookup writes one package-visible field of the activity directly,
                        // so those fields cannot be private. The order of the lookups does not
                        // matter.
                        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
                        target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
                        target.tvGroupcount = Utils.findRequiredViewAsType(source, R.id.tv_groupcount, "field 'tvGroupcount'", TextView.class);
                        target.tvGroupname = Utils.findRequiredViewAsType(source, R.id.tv_groupname, "field 'tvGroupname'", TextView.class);
                        target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUser'", TextView.class);
                        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
                    }

                    @Override
                    public void unbind() {
                        T target = this.target;
            // Calling unbind a second time throws, because target was already cleared.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

                        target.title = null;
                        target.gridview = null;
                        target.tvGroupcount = null;
                        target.tvGroupname = null;
                        target.tvUser = null;
                        target.tvDate = null;

                        // Clearing target is what marks this binding as used up.
                        this.target = null;
                    }
                }
