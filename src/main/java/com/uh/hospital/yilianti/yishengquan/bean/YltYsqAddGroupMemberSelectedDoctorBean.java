/*
 * Pairs a tree node with the doctor entity it represents and a pre-selected flag, so a selected
 * doctor can be traced back to its node in the tree view. All three values are set together in the
 * constructor, and each has its own setter.
 */
package com.uh.hospital.yilianti.yishengquan.bean;

import com.unnamed.b.atv.model.TreeNode;

public class YltYsqAddGroupMemberSelectedDoctorBean {

    private TreeNode treeNode;
    private YltYsqContactDoctorBean.ResultEntity entity;
    /**
     * Fixed by the caller at construction; only setPreSelected changes it afterwards.
     */
    private boolean isPreSelected;

    public YltYsqAddGroupMemberSelectedDoctorBean(TreeNode treeNode, YltYsqContactDoctorBean.ResultEntity entity,
                                                  boolean isPreSelected) {
        this.treeNode = treeNode;
        this.entity = entity;
        this.isPreSelected = isPreSelected;
    }

    public TreeNode getTreeNode() {
        return treeNode;
    }

    public void setTreeNode(TreeNode treeNode) {
        this.treeNode = treeNode;
    }

    public YltYsqContactDoctorBean.ResultEntity getEntity() {
        return entity;
    }

    public void setEntity(YltYsqContactDoctorBean.ResultEntity entity) {
        this.entity = entity;
    }

    public boolean isPreSelected() {
        return isPreSelected;
    }

    public void setPreSelected(boolean preSelected) {
        isPreSelected = preSelected;
    }
}
