/*
 * Resolves Android data-binding layouts to their binding classes. A static table turns each
 * R.layout id into a local ordinal from 1 to 24. getDataBinder switches on that ordinal, checks
 * the root view's tag against the expected "layout/<name>_0" string, and constructs the matching
 * *BindingImpl. getLayoutId runs the other way, from such a tag back to the resource id, through
 * InnerLayoutIdLookup, and convertBrIdToString names binding variable ids through InnerBrLookup.
 * Layouts outside the table yield null or 0, and collectDependencies hands the framework one
 * further mapper to consult.
 */
package com.uh.hospital;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.uh.hospital.databinding.ActivityFollowUpNewCardBindingImpl;
import com.uh.hospital.databinding.ActivityGroupMemberBindingImpl;
import com.uh.hospital.databinding.ActivityInvitePatientSignBindingImpl;
import com.uh.hospital.databinding.ActivitySignPatientMsgConfirmBindingImpl;
import com.uh.hospital.databinding.ActivitySignPatientSeleMsgBindingImpl;
import com.uh.hospital.databinding.AdapterActivityMyPatientDoctorRecordBindingImpl;
import com.uh.hospital.databinding.AdapterActivityYiLianTiBindingImpl;
import com.uh.hospital.databinding.AdapterChatUserRecordBindingImpl;
import com.uh.hospital.databinding.AdapterReferralListBindingImpl;
import com.uh.hospital.databinding.DataBindItemAllPatientBindingImpl;
import com.uh.hospital.databinding.DataBindItemChronicPatientBindingImpl;
import com.uh.hospital.databinding.DataBindItemConsultationBindingImpl;
import com.uh.hospital.databinding.DataBindItemFollowupRecordBindingImpl;
import com.uh.hospital.databinding.DataBindItemHomeMessageBindingImpl;
import com.uh.hospital.databinding.DataBindItemHospitalBranchBindingImpl;
import com.uh.hospital.databinding.DataBindItemMonitoringBindingImpl;
import com.uh.hospital.databinding.DataBindItemPlusSignBindingImpl;
import com.uh.hospital.databinding.DataBindItemVideoBindingImpl;
import com.uh.hospital.databinding.DataBindItemVideoTypeBindingImpl;
import com.uh.hospital.databinding.DataBindItemWaitSignPatientBindingImpl;
import com.uh.hospital.databinding.DataBindSelectDocPosBindingImpl;
import com.uh.hospital.databinding.DataBindTransListBindingImpl;
import com.uh.hospital.databinding.ItemYtlYsqDoctorGroupBindingImpl;
import com.uh.hospital.databinding.ItemYtlYsqGroupItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the data-binding library's DataBinderMapper; every field is static and filled once in
 * class initializers, so instances hold no state of their own.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ordinals start at 1, not 0, because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as "layout not handled here". Each value must stay unique and match one
   * case in the switch below.
   */
  private static final int LAYOUT_ACTIVITYFOLLOWUPNEWCARD = 1;

  private static final int LAYOUT_ACTIVITYGROUPMEMBER = 2;

  private static final int LAYOUT_ACTIVITYINVITEPATIENTSIGN = 3;

  private static final int LAYOUT_ACTIVITYSIGNPATIENTMSGCONFIRM = 4;

  private static final int LAYOUT_ACTIVITYSIGNPATIENTSELEMSG = 5;

  private static final int LAYOUT_ADAPTERACTIVITYMYPATIENTDOCTORRECORD = 6;

  private static final int LAYOUT_ADAPTERACTIVITYYILIANTI = 7;

  private static final int LAYOUT_ADAPTERCHATUSERRECORD = 8;

  private static final int LAYOUT_ADAPTERREFERRALLIST = 9;

  private static final int LAYOUT_DATABINDITEMALLPATIENT = 10;

  private static final int LAYOUT_DATABINDITEMCHRONICPATIENT = 11;

  private static final int LAYOUT_DATABINDITEMCONSULTATION = 12;

  private static final int LAYOUT_DATABINDITEMFOLLOWUPRECORD = 13;

  private static final int LAYOUT_DATABINDITEMHOMEMESSAGE = 14;

  private static final int LAYOUT_DATABINDITEMHOSPITALBRANCH = 15;

  private static final int LAYOUT_DATABINDITEMMONITORING = 16;

  private static final int LAYOUT_DATABINDITEMPLUSSIGN = 17;

  private static final int LAYOUT_DATABINDITEMVIDEO = 18;

  private static final int LAYOUT_DATABINDITEMVIDEOTYPE = 19;

  private static final int LAYOUT_DATABINDITEMWAITSIGNPATIENT = 20;

  private static final int LAYOUT_DATABINDSELECTDOCPOS = 21;

  private static final int LAYOUT_DATABINDTRANSLIST = 22;

  private static final int LAYOUT_ITEMYTLYSQDOCTORGROUP = 23;

  private static final int LAYOUT_ITEMYTLYSQGROUPITEM = 24;

  /**
   * Maps R.layout resource ids to the ordinals above and is sized for the 24 entries put in the
   * static block. Adding a layout means adding a constant, a put here, a switch case and an
   * InnerLayoutIdLookup entry.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(24);

  static {
    // Resource ids are the keys because callers pass R.layout values. A layout listed here but
    // given no case would fall out of the switch and return null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_follow_up_new_card, LAYOUT_ACTIVITYFOLLOWUPNEWCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_member, LAYOUT_ACTIVITYGROUPMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_invite_patient_sign, LAYOUT_ACTIVITYINVITEPATIENTSIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sign_patient_msg_confirm, LAYOUT_ACTIVITYSIGNPATIENTMSGCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sign_patient_sele_msg, LAYOUT_ACTIVITYSIGNPATIENTSELEMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_activity_my_patient_doctor_record, LAYOUT_ADAPTERACTIVITYMYPATIENTDOCTORRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_activity_yi_lian_ti, LAYOUT_ADAPTERACTIVITYYILIANTI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_chat_user_record, LAYOUT_ADAPTERCHATUSERRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_referral_list, LAYOUT_ADAPTERREFERRALLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.data_bind_item_all_patient, LAYOUT_DATABINDITEMALLPATIENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.data_bind_item_chronic_patient, LAYOUT_DATABINDITEMCHRONICPATIENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.data_bind_item_consultation, LAYOUT_DATABINDITEMCONSULTATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.data_bind_item_followup_record, LAYOUT_DATABINDITEMFOLLOWUPRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.data_bind_item_home_message, LAYOUT_DATABINDITEMHOMEMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.data_bind_item_hospital_branch, LAYOUT_DATABINDITEMHOSPITALBRANCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.data_bind_item_monitoring, LAYOUT_DATABINDITEMMONITORING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.data_bind_item_plus_sign, LAYOUT_DATABINDITEMPLUSSIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.data_bind_item_video, LAYOUT_DATABINDITEMVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.data_bind_item_video_type, LAYOUT_DATABINDITEMVIDEOTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.data_bind_item_wait_sign_patient, LAYOUT_DATABINDITEMWAITSIGNPATIENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.data_bind_select_doc_pos, LAYOUT_DATABINDSELECTDOCPOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.data_bind_trans_list, LAYOUT_DATABINDTRANSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ytl_ysq_doctor_group, LAYOUT_ITEMYTLYSQDOCTORGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ytl_ysq_group_item, LAYOUT_ITEMYTLYSQGROUPITEM);
  }

  /**
   * Single-root overload. For example, layoutId R.layout.data_bind_item_video maps to ordinal 18,
   * so the view's tag must equal "layout/data_bind_item_video_0" and a
   * DataBindItemVideoBindingImpl is built over that view. Any other tag throws an
   * IllegalArgumentException naming the tag received.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id not in the table gives 0 here and skips straight to the null return, which signals
    // that the layout is not one of the 24 handled by this mapper.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts. A missing tag is reported with a RuntimeException
      // rather than a null binding.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Every case follows one pattern: equals is called on the literal, so a non-String tag
        // simply fails the comparison and reaches the throw instead of causing a
        // ClassCastException.
        case  LAYOUT_ACTIVITYFOLLOWUPNEWCARD: {
          if ("layout/activity_follow_up_new_card_0".equals(tag)) {
            return new ActivityFollowUpNewCardBindingImpl(component, view);
          }
          // Throwing here instead of returning null stops a view with the wrong tag from being
          // bound to this class, and the message carries the received tag for diagnosis.
          throw new IllegalArgumentException("The tag for activity_follow_up_new_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGROUPMEMBER: {
          if ("layout/activity_group_member_0".equals(tag)) {
            return new ActivityGroupMemberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_group_member is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINVITEPATIENTSIGN: {
          if ("layout/activity_invite_patient_sign_0".equals(tag)) {
            return new ActivityInvitePatientSignBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_invite_patient_sign is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIGNPATIENTMSGCONFIRM: {
          if ("layout/activity_sign_patient_msg_confirm_0".equals(tag)) {
            return new ActivitySignPatientMsgConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sign_patient_msg_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIGNPATIENTSELEMSG: {
          if ("layout/activity_sign_patient_sele_msg_0".equals(tag)) {
            return new ActivitySignPatientSeleMsgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sign_patient_sele_msg is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERACTIVITYMYPATIENTDOCTORRECORD: {
          if ("layout/adapter_activity_my_patient_doctor_record_0".equals(tag)) {
            return new AdapterActivityMyPatientDoctorRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_activity_my_patient_doctor_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERACTIVITYYILIANTI: {
          if ("layout/adapter_activity_yi_lian_ti_0".equals(tag)) {
            return new AdapterActivityYiLianTiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_activity_yi_lian_ti is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERCHATUSERRECORD: {
          if ("layout/adapter_chat_user_record_0".equals(tag)) {
            return new AdapterChatUserRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_chat_user_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERREFERRALLIST: {
          if ("layout/adapter_referral_list_0".equals(tag)) {
            return new AdapterReferralListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_referral_list is invalid. Received: " + tag);
        }
        // Ordinals 10 through 20 cover the data_bind_item_* layouts; each case differs from its
        // neighbours only in the tag literal and the binding class constructed.
        case  LAYOUT_DATABINDITEMALLPATIENT: {
          if ("layout/data_bind_item_all_patient_0".equals(tag)) {
            return new DataBindItemAllPatientBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for data_bind_item_all_patient is invalid. Received: " + tag);
        }
        case  LAYOUT_DATABINDITEMCHRONICPATIENT: {
          if ("layout/data_bind_item_chronic_patient_0".equals(tag)) {
            return new DataBindItemChronicPatientBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for data_bind_item_chronic_patient is invalid. Received: " + tag);
        }
        case  LAYOUT_DATABINDITEMCONSULTATION: {
          if ("layout/data_bind_item_consultation_0".equals(tag)) {
            return new DataBindItemConsultationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for data_bind_item_consultation is invalid. Received: " + tag);
        }
        case  LAYOUT_DATABINDITEMFOLLOWUPRECORD: {
          if ("layout/data_bind_item_followup_record_0".equals(tag)) {
            return new DataBindItemFollowupRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for data_bind_item_followup_record is invalid. Received: " + tag);
        }
        case  LAYOUT_DATABINDITEMHOMEMESSAGE: {
          if ("layout/data_bind_item_home_message_0".equals(tag)) {
            return new DataBindItemHomeMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for data_bind_item_home_message is invalid. Received: " + tag);
        }
        case  LAYOUT_DATABINDITEMHOSPITALBRANCH: {
          if ("layout/data_bind_item_hospital_branch_0".equals(tag)) {
            return new DataBindItemHospitalBranchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for data_bind_item_hospital_branch is invalid. Received: " + tag);
        }
        case  LAYOUT_DATABINDITEMMONITORING: {
          if ("layout/data_bind_item_monitoring_0".equals(tag)) {
            return new DataBindItemMonitoringBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for data_bind_item_monitoring is invalid. Received: " + tag);
        }
        case  LAYOUT_DATABINDITEMPLUSSIGN: {
          if ("layout/data_bind_item_plus_sign_0".equals(tag)) {
            return new DataBindItemPlusSignBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for data_bind_item_plus_sign is invalid. Received: " + tag);
        }
        case  LAYOUT_DATABINDITEMVIDEO: {
          if ("layout/data_bind_item_video_0".equals(tag)) {
            return new DataBindItemVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for data_bind_item_video is invalid. Received: " + tag);
        }
        case  LAYOUT_DATABINDITEMVIDEOTYPE: {
          if ("layout/data_bind_item_video_type_0".equals(tag)) {
            return new DataBindItemVideoTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for data_bind_item_video_type is invalid. Received: " + tag);
        }
        case  LAYOUT_DATABINDITEMWAITSIGNPATIENT: {
          if ("layout/data_bind_item_wait_sign_patient_0".equals(tag)) {
            return new DataBindItemWaitSignPatientBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for data_bind_item_wait_sign_patient is invalid. Received: " + tag);
        }
        case  LAYOUT_DATABINDSELECTDOCPOS: {
          if ("layout/data_bind_select_doc_pos_0".equals(tag)) {
            return new DataBindSelectDocPosBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for data_bind_select_doc_pos is invalid. Received: " + tag);
        }
        case  LAYOUT_DATABINDTRANSLIST: {
          if ("layout/data_bind_trans_list_0".equals(tag)) {
            return new DataBindTransListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for data_bind_trans_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMYTLYSQDOCTORGROUP: {
          if ("layout/item_ytl_ysq_doctor_group_0".equals(tag)) {
            return new ItemYtlYsqDoctorGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ytl_ysq_doctor_group is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMYTLYSQGROUPITEM: {
          if ("layout/item_ytl_ysq_group_item_0".equals(tag)) {
            return new ItemYtlYsqGroupItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ytl_ysq_group_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached for layout ids absent from INTERNAL_LAYOUT_ID_LOOKUP, or for an ordinal the switch
    // has no case for.
    return null;
  }

  /**
   * Multi-root overload. It returns null for a null or empty array, reads the tag only from
   * views[0], and throws if that tag is missing for a known layout. Its switch has no cases, so
   * any call that passes the tag check still returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view overload; 0 again means the layout is not handled here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is consulted; the other entries of views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse of the lookup: from a root tag to its R.layout id. For example
   * "layout/data_bind_item_video_0" yields R.layout.data_bind_item_video, while null or an
   * unlisted tag yields 0, the same "not found" value the ordinal table uses.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The ternary avoids unboxing a null Integer, which would throw a NullPointerException for
    // tags not in the map.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Translates a binding variable id to its name: 0 gives "_all", 1 gives "item" and 2 gives
   * "member". Any other id returns null, since SparseArray.get yields null for absent keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new one-element list on each call, naming the data-binding library's base-adapters
   * mapper as the only dependency this mapper declares.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is needed because that class has the same simple name as this one,
    // DataBinderMapperImpl.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds variable names keyed by their integer ids. The map is filled once, when the nested class
   * is first used, which is the first call to convertBrIdToString.
   */
  static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "item");
      sKeys.put(2, "member");
    }
  }

  static class InnerLayoutIdLookup {
    /**
     * Keys are the exact tag strings that getDataBinder compares against, so each entry must match
     * its case literal character for character, or getLayoutId and getDataBinder will disagree
     * about a layout.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(24);

    static {
      sKeys.put("layout/activity_follow_up_new_card_0", R.layout.activity_follow_up_new_card);
      sKeys.put("layout/activity_group_member_0", R.layout.activity_group_member);
      sKeys.put("layout/activity_invite_patient_sign_0", R.layout.activity_invite_patient_sign);
      sKeys.put("layout/activity_sign_patient_msg_confirm_0", R.layout.activity_sign_patient_msg_confirm);
      sKeys.put("layout/activity_sign_patient_sele_msg_0", R.layout.activity_sign_patient_sele_msg);
      sKeys.put("layout/adapter_activity_my_patient_doctor_record_0", R.layout.adapter_activity_my_patient_doctor_record);
      sKeys.put("layout/adapter_activity_yi_lian_ti_0", R.layout.adapter_activity_yi_lian_ti);
      sKeys.put("layout/adapter_chat_user_record_0", R.layout.adapter_chat_user_record);
      sKeys.put("layout/adapter_referral_list_0", R.layout.adapter_referral_list);
      sKeys.put("layout/data_bind_item_all_patient_0", R.layout.data_bind_item_all_patient);
      sKeys.put("layout/data_bind_item_chronic_patient_0", R.layout.data_bind_item_chronic_patient);
      sKeys.put("layout/data_bind_item_consultation_0", R.layout.data_bind_item_consultation);
      sKeys.put("layout/data_bind_item_followup_record_0", R.layout.data_bind_item_followup_record);
      sKeys.put("layout/data_bind_item_home_message_0", R.layout.data_bind_item_home_message);
      sKeys.put("layout/data_bind_item_hospital_branch_0", R.layout.data_bind_item_hospital_branch);
      sKeys.put("layout/data_bind_item_monitoring_0", R.layout.data_bind_item_monitoring);
      sKeys.put("layout/data_bind_item_plus_sign_0", R.layout.data_bind_item_plus_sign);
      sKeys.put("layout/data_bind_item_video_0", R.layout.data_bind_item_video);
      sKeys.put("layout/data_bind_item_video_type_0", R.layout.data_bind_item_video_type);
      sKeys.put("layout/data_bind_item_wait_sign_patient_0", R.layout.data_bind_item_wait_sign_patient);
      sKeys.put("layout/data_bind_select_doc_pos_0", R.layout.data_bind_select_doc_pos);
      sKeys.put("layout/data_bind_trans_list_0", R.layout.data_bind_trans_list);
      sKeys.put("layout/item_ytl_ysq_doctor_group_0", R.layout.item_ytl_ysq_doctor_group);
      // Last of 24 entries, matching the count in INTERNAL_LAYOUT_ID_LOOKUP and this HashMap's
      // initial capacity.
      sKeys.put("layout/item_ytl_ysq_group_item_0", R.layout.item_ytl_ysq_group_item);
    }
  }
}
