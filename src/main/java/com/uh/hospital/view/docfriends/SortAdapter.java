/*
 * Treats the first character of each friend's sort letters as its section number, so rows with the
 * same letter form one section; getView shows the letter header only on the first row of its
 * section, which needs the list already sorted so that equal letters sit together.
 */
package com.uh.hospital.view.docfriends;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.uh.hospital.R;
import com.uh.hospital.yygt.bean.ZZGWBEAN;

import java.util.List;

/**
 * Doctor friends sorted by letter, with the letter shown above the first friend of each letter.
 * Sorted by city (sort "2"), each row names the friend's city too.
 */
public class SortAdapter extends BaseAdapter implements SectionIndexer {
    private final Context context;
    private final List<ZZGWBEAN.ResultEntity> friends;
    private final String sort;

    public SortAdapter(Context context, List<ZZGWBEAN.ResultEntity> friends, String sort) {
        this.context = context;
        this.friends = friends;
        this.sort = sort;
    }

    @Override
    public int getCount() {
        return friends.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_doc_friend_sort, parent, false);
        }
        ZZGWBEAN.ResultEntity friend = getItem(position);
        TextView catalog = (TextView) convertView.findViewById(R.id.catalog);
        // For sort letters A, A, B, row 1's section is 'A', whose first row is 0, so its header
        // stays hidden; row 2 is the first 'B' and shows one.
        boolean first = position == getPositionForSection(getSectionForPosition(position));
        // Visibility here and the picture below are set on every call because a recycled row still
        // carries the previous row's state.
        catalog.setVisibility(first ? View.VISIBLE : View.GONE);
        catalog.setText(friend.getSortLetters());
        ((TextView) convertView.findViewById(R.id.title)).setText(friend.getDoctorname());
        String place = friend.getHospitalname() + "  " + friend.getDeptname();
        ((TextView) convertView.findViewById(R.id.tv_hos_info)).setText("2".equals(sort) ? friend.getCityname() + "  " + place : place);
        ImageView head = (ImageView) convertView.findViewById(R.id.iv_head);
        if (!TextUtils.isEmpty(friend.getPictureurl())) {
            Glide.with(context).load(friend.getPictureurl()).into(head);
        } else {
            head.setImageResource(R.drawable.doctor_logo);
        }
        return convertView;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    /** The first position whose sort letter is the given one, or -1. */
    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < friends.size(); i++) {
            String letters = friends.get(i).getSortLetters();
            // Only the first character counts, upper-cased before it is compared with the
            // section's character code.
            if (!TextUtils.isEmpty(letters) && letters.toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // The section is the first character's code, e.g. 'B' gives 66, so the sort letters must
        // not be empty here.
        return friends.get(position).getSortLetters().charAt(0);
    }
}
