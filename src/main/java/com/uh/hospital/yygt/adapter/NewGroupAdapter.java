/*
 * Lists doctor friends with a check box each. getView ties each box to its ZZGWBEAN entry: the
 * entry's isCheck field records the choice, and the optional ICallBack is told the new state and
 * the row position. AddGroupChildAdapter reuses these rows unchanged and only adds a correctly
 * spelled setter for the callback.
 */
package com.uh.hospital.yygt.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.uh.hospital.R;
import com.uh.hospital.yygt.bean.ZZGWBEAN;

import java.util.List;

/**
 * Doctor friends with a check box each, for picking the members of a group. A friend already in
 * the group (ischeck 1) shows checked and cannot be changed; a tap on the box reports the new
 * state and the row's position to the callback.
 */
public class NewGroupAdapter extends BaseAdapter {
    private final Context context;
    private List<ZZGWBEAN.ResultEntity> friends;
    /**
     * The callback is optional; a click still updates the entry when it is null.
     */
    private ICallBack callBack;

    public interface ICallBack {
        void callback(boolean isCheck, int index);
    }

    public NewGroupAdapter(Context context, List<ZZGWBEAN.ResultEntity> friends) {
        this.context = context;
        this.friends = friends;
    }

    public void setCakkback(ICallBack callBack) {
        this.callBack = callBack;
    }

    public void setList(List<ZZGWBEAN.ResultEntity> friends) {
        this.friends = friends;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return friends == null ? 0 : friends.size();
    }

    @Override
    public ZZGWBEAN.ResultEntity getItem(int position) {
        return friends.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_newgroup, parent, false);
        }
        final ZZGWBEAN.ResultEntity friend = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(friend.getDoctorname());
        ImageView head = (ImageView) convertView.findViewById(R.id.iv_head);
        if (!TextUtils.isEmpty(friend.getPictureurl())) {
            Glide.with(context).load(friend.getPictureurl()).into(head);
        } else {
            // The default head is set directly so a recycled row does not keep the previous
            // friend's picture.
            head.setImageResource(R.drawable.doctor_logo);
        }
        final CheckBox check = (CheckBox) convertView.findViewById(R.id.check);
        // ischeck from the server marks a friend who is already a member, while isCheck is the
        // local choice. Either one checks the box.
        boolean member = friend.getIscheck() == 1;
        check.setChecked(member || friend.isCheck());
        // Members' boxes are disabled, so they take no clicks and their entries are not changed
        // from this row.
        check.setEnabled(!member);
        // A click listener is used, not a checked-change one, so the setChecked call during
        // binding fires nothing. The new listener replaces the one left from the row's earlier
        // item.
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When onClick runs, check.isChecked() already holds the toggled state.
                friend.setIsCheck(check.isChecked());
                if (callBack != null) {
                    callBack.callback(check.isChecked(), position);
                }
            }
        });
        return convertView;
    }
}
