/*
 * Declares the typed binding for the adapter_chat_user_record layout, keeping the current
 * ChatUserBean plus references to the content and time texts, the round head image and the user
 * name. The static inflate overloads create a fresh tree from that layout, and bind wraps a view
 * that is already inflated. AdapterChatUserRecordBindingImpl supplies setItem and the view
 * updates.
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
import android.widget.TextView;

import com.uh.hospital.R;
import com.uh.hospital.bean.ChatUserBean;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class AdapterChatUserRecordBinding extends ViewDataBinding {

    @Bindable
    protected ChatUserBean mItem;
    public final TextView content;
    public final TextView createtime;
    public final CircleImageView userHead;
    public final TextView userName;

    /**
     * The subclass passes the views already cast from its mapped bindings array, together with its
     * count of observable fields.
     */
    protected AdapterChatUserRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView content, TextView createtime, CircleImageView userHead, TextView userName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.createtime = createtime;
        this.userHead = userHead;
        this.userName = userName;
    }
    public abstract void setItem(@Nullable ChatUserBean item);

    @Nullable
    public ChatUserBean getItem() {
        return mItem;
    }

    @NonNull
    public static AdapterChatUserRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default binding component held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AdapterChatUserRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root is used only for layout parameters and the caller adds
        // the view itself.
        return ViewDataBinding.<AdapterChatUserRecordBinding>inflateInternal(inflater, R.layout.adapter_chat_user_record, root, attachToRoot, component);
    }
    @NonNull
    public static AdapterChatUserRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AdapterChatUserRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the new root view has no layout parameters until it is added
        // somewhere.
        return ViewDataBinding.<AdapterChatUserRecordBinding>inflateInternal(inflater, R.layout.adapter_chat_user_record, null, false, component);
    }
    @Nullable
    public static AdapterChatUserRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Nullable
    @Deprecated
    public static AdapterChatUserRecordBinding bind(@NonNull View view, @Nullable Object component) {
        // The result may be null, so callers should check it before use.
        return (AdapterChatUserRecordBinding)bind(component, view, R.layout.adapter_chat_user_record);
    }
}
