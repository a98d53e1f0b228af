/*
 * Builds the row view for a doctor leaf in the contact tree: a round avatar loaded by Glide, plus
 * name and title lines. It has no arrow or checkbox and overrides no toggle method, so expanding
 * or selecting the node leaves this view as it was drawn.
 */
package com.uh.hospital.yilianti.yishengquan.fragment.contact.treeholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.uh.hospital.R;
import com.uh.hospital.yilianti.yishengquan.bean.YltYsqContactDoctorBean;
import com.unnamed.b.atv.model.TreeNode;

import de.hdodenhof.circleimageview.CircleImageView;

public class YltYsqDoctorHolder extends TreeNode.BaseNodeViewHolder<YltYsqContactDoctorBean.ResultEntity> {

    /**
     * Built once per holder and reused for each avatar load; the same drawable shows while loading
     * and when the load fails.
     */
    private RequestOptions headImgageOpt;

    public YltYsqDoctorHolder(Context context) {
        super(context);
        headImgageOpt = new RequestOptions()
                .placeholder(R.drawable.docimage)
                .error(R.drawable.docimage);
    }

    @Override
    public View createNodeView(TreeNode node, YltYsqContactDoctorBean.ResultEntity value) {
        final LayoutInflater layoutInflater = LayoutInflater.from(context);
        final View view = layoutInflater.inflate(R.layout.item_ytl_ysq_contact_tree_doctor, null, false);
        CircleImageView avatarImageView = ButterKnife.findById(view, R.id.item_ytl_ysq_contact_tree_doctor_iv);
        Glide.with(context).load(value.getPictureurl()).apply(headImgageOpt).into(avatarImageView);
        TextView textName = ButterKnife.findById(view, R.id.item_ytl_ysq_contact_tree_doctor_name_tv);
        TextView textRank = ButterKnife.findById(view, R.id.item_ytl_ysq_contact_tree_hospital_doctor_rank_position_tv);
        textName.setText(value.getDoctorname());
        // Position and rank are joined with two spaces; a null part would print as the text null
        // through string concatenation.
        textRank.setText(value.getPosition() + "  " + value.getDoctorrank());
        return view;
    }
}
