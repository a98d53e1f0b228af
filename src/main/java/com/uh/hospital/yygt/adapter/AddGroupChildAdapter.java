package com.uh.hospital.yygt.adapter;

import android.content.Context;

import com.uh.hospital.yygt.bean.ZZGWBEAN;

import java.util.List;

/**
 * Doctor friends with a check box each, for adding members to an existing group; the rows work as
 * in {@link NewGroupAdapter}.
 */
public class AddGroupChildAdapter extends NewGroupAdapter {

    public AddGroupChildAdapter(Context context, List<ZZGWBEAN.ResultEntity> friends) {
        super(context, friends);
    }

    /**
     * Public name for the inherited callback setter. The new check state and row position go to
     * this callback.
     */
    public void setCallback(ICallBack callBack) {
        setCakkback(callBack);
    }
}
