/*
 * Builds a doctor row with head image, name, position and rank, plus a checkbox for choosing group
 * members. It enforces a limit on how many doctors can be picked. createNodeView links each bean
 * to its tree node and sets the checkbox from the pre-selected flag or the node's selection.
 * toggleSelectionMode shows or hides the checkbox. toggleSelection adds the bean to or removes it
 * from the list supplied by the caller, and turns down additions once the list is full.
 */
package com.uh.hospital.yilianti.yishengquan.fragment.addgroupmember.treeholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.uh.hospital.R;
import com.uh.hospital.yilianti.yishengquan.bean.YltYsqAddGroupMemberSelectedDoctorBean;
import com.unnamed.b.atv.model.TreeNode;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class YltYsqAddGroupMemberDoctorHolder extends TreeNode.BaseNodeViewHolder<YltYsqAddGroupMemberSelectedDoctorBean> {
    /**
     * A placeholder and error image are both set, so a row without a usable picture URL still
     * shows the default doctor image.
     */
    private RequestOptions requestOptions;
    private final int maxCount;
    /**
     * Owned by the caller and changed in place, so the caller sees each addition and removal. Only
     * the size check against maxCount limits its growth.
     */
    private final List<YltYsqAddGroupMemberSelectedDoctorBean> selectedDoctors;
    /**
     * Points to the checkbox of the row built last, which is the one the toggle methods change.
     */
    private CheckBox checkBox;

    public YltYsqAddGroupMemberDoctorHolder(Context context, List<YltYsqAddGroupMemberSelectedDoctorBean> selectedDoctors, int maxCount) {
        super(context);
        this.selectedDoctors = selectedDoctors;
        this.maxCount = maxCount;
        requestOptions = new RequestOptions().placeholder(R.drawable.docimage).error(R.drawable.docimage);
    }

    @Override
    public View createNodeView(TreeNode node, YltYsqAddGroupMemberSelectedDoctorBean value) {
        // 记录当前值所在的TreeNode
        value.setTreeNode(node);
        final LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_ytl_ysq_discuss_group_tree_doctor, null, false);
        CircleImageView headIv = ButterKnife.findById(view, R.id.item_ytl_ysq_contact_tree_doctor_iv);
        Glide.with(context)//
                .load(value.getEntity().getPictureurl())//
                .apply(requestOptions)
                .into(headIv);
        checkBox = ButterKnife.findById(view, R.id.item_ytl_ysq_contact_tree_doctor_cb);

        /**
         * 之前已经选择，初始化并显示为真
         */
        if (value.isPreSelected()) {
            checkBox.setChecked(true);
        } else {
            // Without the pre-selected flag, the box shows the node's own selection state, so a
            // rebuilt row keeps what was chosen earlier.
            checkBox.setChecked(node.isSelected());
        }
        TextView doctorNameTv = ButterKnife.findById(view, R.id.item_ytl_ysq_contact_tree_doctor_name_tv);
        TextView rankPositionTv = ButterKnife.findById(view, R.id.item_ytl_ysq_contact_tree_hospital_doctor_rank_position_tv);
        doctorNameTv.setText(value.getEntity().getDoctorname());
        rankPositionTv.setText(value.getEntity().getPosition() + "  " + value.getEntity().getDoctorrank());
        return view;
    }


    @Override
    public void toggleSelectionMode(boolean editModeEnabled) {
        // After showing or hiding the box, the method applies the same pre-selected-or-node rule
        // as createNodeView, so both paths show the same state.
        checkBox.setVisibility(editModeEnabled ? View.VISIBLE : View.GONE);

        YltYsqAddGroupMemberSelectedDoctorBean value = (YltYsqAddGroupMemberSelectedDoctorBean) mNode.getValue();
        if (value.isPreSelected()) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(mNode.isSelected());
        }

    }

    @Override
    public void toggleSelection(boolean selected) {

        /**
         * 选中，加人
         */
        if (selected) {
            // With maxCount 5, a sixth selection finds size 5, is refused, and both the node and
            // the checkbox are set back to unselected, so they match the unchanged list.
            if (selectedDoctors.size() < maxCount) {
                selectedDoctors.add(((YltYsqAddGroupMemberSelectedDoctorBean) mNode.getValue()));
            } else {
                mNode.setSelected(false);
                checkBox.setChecked(false);
            }
        } else {
            /**
             * 取消，删人
             */
            selectedDoctors.remove(mNode.getValue());
        }
    }
}
