/*
 * Binds the activity_group_member layout, holding eleven views as final typed fields plus one
 * bindable GroupMember variable. Subclasses implement setMember to store the member and schedule a
 * rebind, and getMember reads the stored value back. Static inflate and bind factories create an
 * instance from a LayoutInflater or an existing view. They fill in DataBindingUtil's default
 * component when none is given and inflate through ViewDataBinding.inflateInternal with this
 * layout's id.
 */
package com.uh.hospital.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.coorchice.library.SuperTextView;
import com.uh.hospital.R;
import com.uh.hospital.view.RoundedImageView;
import com.uh.hospital.yilianti.yishengquan.bean.GroupMember;

public abstract class ActivityGroupMemberBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backImg;
    @NonNull
    public final RelativeLayout baseTitleLayout;
    @NonNull
    public final Button cancleButton;
    @NonNull
    public final ImageView chatButton;
    @NonNull
    public final TextView doctorName;
    @NonNull
    public final SuperTextView groupOwner;
    @NonNull
    public final RoundedImageView ivHead;
    @NonNull
    public final RelativeLayout moreDetail;
    @NonNull
    public final ToggleButton switchButton;
    @NonNull
    public final LinearLayout switchLayout;
    @NonNull
    public final TextView title;
    @Bindable
    protected GroupMember mMember;
    /**
     * The views arrive already cast by the subclass; _localFieldCount is handed to ViewDataBinding
     * unchanged.
     */
    protected ActivityGroupMemberBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         ImageView backImg, RelativeLayout baseTitleLayout, Button cancleButton, ImageView chatButton, TextView doctorName, SuperTextView groupOwner, RoundedImageView ivHead, RelativeLayout moreDetail, ToggleButton switchButton, LinearLayout switchLayout, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backImg = backImg;
        this.baseTitleLayout = baseTitleLayout;
        this.cancleButton = cancleButton;
        this.chatButton = chatButton;
        this.doctorName = doctorName;
        this.groupOwner = groupOwner;
        this.ivHead = ivHead;
        this.moreDetail = moreDetail;
        this.switchButton = switchButton;
        this.switchLayout = switchLayout;
        this.title = title;
    }
    /**
     * Abstract here; the implementing class stores the member, marks its dirty bit and requests a
     * rebind.
     */
    public abstract void setMember(@Nullable GroupMember member);
    @Nullable
    public GroupMember getMember() {
        return mMember;
    }
    @NonNull
    public static ActivityGroupMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_group_member, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static ActivityGroupMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.activity_group_member and returns its binding; a null component is
        // accepted.
        return ViewDataBinding.<ActivityGroupMemberBinding>inflateInternal(inflater, R.layout.activity_group_member, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityGroupMemberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_group_member, null, false, component)
     */
    @NonNull
    @Deprecated
    public static ActivityGroupMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityGroupMemberBinding>inflateInternal(inflater, R.layout.activity_group_member, null, false, component);
    }
    public static ActivityGroupMemberBinding bind(@NonNull View view) {
        // Binds an existing view from this layout with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static ActivityGroupMemberBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast succeeds only when view was inflated from activity_group_member.
        return (ActivityGroupMemberBinding)bind(component, view, R.layout.activity_group_member);
    }
}
