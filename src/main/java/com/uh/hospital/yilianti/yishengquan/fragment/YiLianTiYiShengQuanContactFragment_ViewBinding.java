/*
 * Binds the contact fragment's views and click handlers, and releases them again on unbind. The
 * constructor looks up each view by id in the inflated layout and writes it straight into the
 * fragment's fields. It also routes five clickable views to fragment methods through debounced
 * listeners. The clickable views are kept here as well, so that unbind can detach their listeners
 * after clearing the fragment's fields.
 */
package com.uh.hospital.yilianti.yishengquan.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.hospital.R;

/**
 * The type bound lets this binder write the fragment's package-visible fields and call its click
 * methods directly.
 */
public class YiLianTiYiShengQuanContactFragment_ViewBinding<T extends YiLianTiYiShengQuanContactFragment> implements Unbinder {
  protected T target;

  /**
   * The clickable views are held here, not on the fragment, because only unbind needs them, to
   * remove their listeners.
   */
  private View backView;

  private View searchView;

  private View cancelView;

  private View specialFollowView;

  private View scanView;

  /**
   * Each required lookup fails at once if its id is missing from the layout, and the quoted
   * description names the field or method in that failure. Binding therefore needs the complete
   * inflated view tree.
   */
  public YiLianTiYiShengQuanContactFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mDoctorTreeContainer = Utils.findRequiredViewAsType(source, R.id.frag_ylt_ysq_contact_treeview_container, "field 'mDoctorTreeContainer'", FrameLayout.class);
    target.mTilteLayout = Utils.findRequiredViewAsType(source, R.id.frag_ylt_ysq_contact_title_layout, "field 'mTilteLayout'", RelativeLayout.class);
    target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.frag_search_by_contact_layout, "field 'mSearchLayout'", LinearLayout.class);
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.frag_search_by_contact_edittext, "field 'mSearchEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.frag_ylt_ysq_contact_back_iv, "method 'onBackClick'");
    backView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled, so quick double taps do not run onBackClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_ylt_ysq_contact_search_iv, "method 'searchBtnClick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.searchBtnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_search_by_contact_cancel, "method 'cancleClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancleClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_ylt_ysq_contact_special_follow_layout, "method 'onSpecialFollowLayoutClick'");
    specialFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSpecialFollowLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onScanClick'");
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onScanClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbind is one-shot: it nulls target at the end, so a second call throws here instead of
    // failing on null views further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDoctorTreeContainer = null;
    target.mTilteLayout = null;
    target.mSearchLayout = null;
    target.mSearchEt = null;

    // Removing each listener drops its anonymous class's reference to the fragment, so views that
    // outlive the binding no longer keep the fragment alive.
    backView.setOnClickListener(null);
    backView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    specialFollowView.setOnClickListener(null);
    specialFollowView = null;
    scanView.setOnClickListener(null);
    scanView = null;

    this.target = null;
  }
}
