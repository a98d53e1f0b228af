/*
 * Links a tree node to its doctor entity so the two can be kept together as one selection. Unlike
 * the add-member bean, it has no pre-selected flag.
 */
package com.uh.hospital.yilianti.yishengquan.bean;

import com.unnamed.b.atv.model.TreeNode;

/**
 * 讨论组中被选中的医生的bean
 */
public class YltYsqDiscussGroupSelectedDoctorBean {

    private TreeNode treeNode;
    private YltYsqContactDoctorBean.ResultEntity entity;

    /**
     * Leaves both fields null until the setters are called.
     */
    public YltYsqDiscussGroupSelectedDoctorBean(){

    }

    public YltYsqDiscussGroupSelectedDoctorBean(TreeNode treeNode, YltYsqContactDoctorBean.ResultEntity entity) {
        this.treeNode = treeNode;
        this.entity = entity;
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
}
