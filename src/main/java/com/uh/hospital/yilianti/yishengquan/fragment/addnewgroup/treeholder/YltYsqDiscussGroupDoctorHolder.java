/*
 * Builds the row view for a doctor leaf in the discussion-group member picker tree and keeps a
 * shared list of picked doctors under a cap. createNodeView links the bean back to its node and
 * stores the checkbox. toggleSelectionMode and toggleSelection then use that checkbox, so they
 * rely on createNodeView having run first. Selecting adds the node's bean to the caller's list and
 * deselecting removes it, so the caller reads the picks from that same list.
 */
package com.uh.hospital.yilianti.yishengquan.fragment.addnewgroup.treeholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.uh.hospital.R;
import com.uh.hospital.yilianti.yishengquan.bean.YltYsqDiscussGroupSelectedDoctorBean;
import com.unnamed.b.atv.model.TreeNode;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 医生圈医生（item_ytl_ysq_discuss_group_tree_doctor.xml） Holder
 */
public class YltYsqDiscussGroupDoctorHolder extends TreeNode.BaseNodeViewHolder<YltYsqDiscussGroupSelectedDoctorBean> {
    /**
     * Owned by the caller and shared with it; this holder only adds entries on selection and
     * removes them on deselection.
     */
    private final List<YltYsqDiscussGroupSelectedDoctorBean> selectedDoctors;
    /**
     * Upper bound on the list size; a selection arriving when the list already holds max entries
     * is undone.
     */
    private final int max;
    private CheckBox checkableView;
    private RequestOptions headImgageOpt;

    public YltYsqDiscussGroupDoctorHolder(Context context, List<YltYsqDiscussGroupSelectedDoctorBean> selectedDoctors, int max) {
        super(context);
        this.selectedDoctors = selectedDoctors;
        this.max = max;
        headImgageOpt = new RequestOptions()
                .placeholder(R.drawable.docimage)
                .error(R.drawable.docimage);
    }

    @Override
    public View createNodeView(TreeNode node, YltYsqDiscussGroupSelectedDoctorBean value) {
        // Stores the node on the bean so the bean carries a link back to its own tree node.
        value.setTreeNode(node);
        final LayoutInflater layoutInflater = LayoutInflater.from(context);
        final View view = layoutInflater.inflate(R.layout.item_ytl_ysq_discuss_group_tree_doctor, null, false);
        final CircleImageView avatarImageView = ButterKnife.findById(view, R.id.item_ytl_ysq_contact_tree_doctor_iv);
        Glide.with(context).load(value.getEntity().getPictureurl()).apply(headImgageOpt).into(avatarImageView);
        checkableView = ButterKnife.findById(view, R.id.item_ytl_ysq_contact_tree_doctor_cb);
        checkableView.setChecked(node.isSelected());
        TextView textName = ButterKnife.findById(view, R.id.item_ytl_ysq_contact_tree_doctor_name_tv);
        TextView textRank = ButterKnife.findById(view, R.id.item_ytl_ysq_contact_tree_hospital_doctor_rank_position_tv);
        textName.setText(value.getEntity().getDoctorname());
        textRank.setText(value.getEntity().getPosition() + "  " + value.getEntity().getDoctorrank());
        return view;
    }

    @Override
    public void toggleSelectionMode(boolean editModeEnabled) {
        checkableView.setVisibility(editModeEnabled ? View.VISIBLE : View.GONE);
        checkableView.setChecked(mNode.isSelected());
    }

    @Override
    public void toggleSelection(boolean selected) {
        if (selected) {
            // With max 3 and three doctors already held, a fourth selection falls to the else
            // branch. That branch clears both the node flag and the checkbox, so the view and the
            // model stay in agreement.
            if (selectedDoctors.size() < max) {
                selectedDoctors.add((YltYsqDiscussGroupSelectedDoctorBean) mNode.getValue());
            } else {
                mNode.setSelected(false);
                checkableView.setChecked(false);
            }
        } else {
            selectedDoctors.remove(mNode.getValue());
        }
    }

}
