/*
 * Binds the views of DoctorDetailActivity's layout to the activity's fields and connects their
 * click and item-click events to the activity's handler methods. unbind undoes that work. The
 * constructor looks up each view by id in source, casts it to the field's type and stores it on
 * target. Views that also get a listener are kept in private fields, so unbind can still detach
 * the listener after the activity's fields have been nulled. The constructor must run before
 * unbind, and unbind may run only once.
 */
package com.uh.hospital.booking;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.hospital.R;
import com.uh.hospital.view.MyGridView;
import com.uh.hospital.view.MyListView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * T is bounded by DoctorDetailActivity, so every field and handler used below must exist on that
 * class with a compatible type.
 */
public class DoctorDetailActivity_ViewBinding<T extends DoctorDetailActivity> implements Unbinder {
  /**
   * target is set to null at the end of unbind, and that is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * viewLeft through viewListview hold the views that received listeners, so unbind can detach
   * those listeners.
   */
  private View viewLeft;

  private View viewRight;

  private View viewMorningGv;

  private View viewLast;

  private View viewNext;

  private View viewBtnMorning;

  private View viewListview;

  public DoctorDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // A required lookup throws an IllegalStateException when the id is missing from source, and
    // the quoted description names the field in that message.
    target.mTvBookTip = Utils.findRequiredViewAsType(source, R.id.tv_booktip, "field 'mTvBookTip'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.left, "field 'btn_Left' and method 'leftClick'");
    // castView throws if the layout declares a different widget type, so changing a widget class
    // in the layout means changing the field type too.
    target.btn_Left = Utils.castView(view, R.id.left, "field 'btn_Left'", TextView.class);
    viewLeft = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // reaches leftClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.leftClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.right, "field 'btn_right' and method 'rightClick'");
    target.btn_right = Utils.castView(view, R.id.right, "field 'btn_right'", TextView.class);
    viewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.rightClick();
      }
    });
    // Item clicks pass only the position on to sourceItemClick, and the parent, row view and id
    // are dropped.
    view = Utils.findRequiredView(source, R.id.morning_gv, "field 'morningGv' and method 'sourceItemClick'");
    target.morningGv = Utils.castView(view, R.id.morning_gv, "field 'morningGv'", MyGridView.class);
    viewMorningGv = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.sourceItemClick(position);
      }
    });
    target.tvScheduWater = Utils.findRequiredViewAsType(source, R.id.schedu_full_tv, "field 'tvScheduWater'", TextView.class);
    view = Utils.findRequiredView(source, R.id.last, "field 'iv_last' and method 'lastSchedulingClick'");
    target.iv_last = Utils.castView(view, R.id.last, "field 'iv_last'", ImageView.class);
    viewLast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.lastSchedulingClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "field 'iv_next' and method 'nextSchedulingClick'");
    target.iv_next = Utils.castView(view, R.id.next, "field 'iv_next'", ImageView.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.nextSchedulingClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_morning, "field 'btn_morning' and method 'bookingClick'");
    target.btn_morning = Utils.castView(view, R.id.btn_morning, "field 'btn_morning'", Button.class);
    viewBtnMorning = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.bookingClick();
      }
    });
    target.workdateView = Utils.findRequiredViewAsType(source, R.id.workdateView, "field 'workdateView'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.Iv_head = Utils.findRequiredViewAsType(source, R.id.doctor_detaile_head, "field 'Iv_head'", CircleImageView.class);
    target.doctorname = Utils.findRequiredViewAsType(source, R.id.doctorname, "field 'doctorname'", TextView.class);
    target.doctorzgzh = Utils.findRequiredViewAsType(source, R.id.doctorzgzh, "field 'doctorzgzh'", TextView.class);
    // The list reports item clicks the same way as the grid: only the position reaches
    // multiPointMedicineItemClick.
    view = Utils.findRequiredView(source, R.id.listview, "field 'listview' and method 'multiPointMedicineItemClick'");
    target.listview = Utils.castView(view, R.id.listview, "field 'listview'", MyListView.class);
    viewListview = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.multiPointMedicineItemClick(position);
      }
    });
    target.ivMain = Utils.findRequiredViewAsType(source, R.id.iv_main, "field 'ivMain'", ImageView.class);
    target.tv_workdate = Utils.findRequiredViewAsType(source, R.id.tv_workdate, "field 'tv_workdate'", TextView.class);
    target.tv_week = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tv_week'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here with a clear message instead of a NullPointerException on the
    // listener views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvBookTip = null;
    target.btn_Left = null;
    target.btn_right = null;
    target.morningGv = null;
    target.tvScheduWater = null;
    target.iv_last = null;
    target.iv_next = null;
    target.btn_morning = null;
    target.workdateView = null;
    target.title = null;
    target.Iv_head = null;
    target.doctorname = null;
    target.doctorzgzh = null;
    target.listview = null;
    target.ivMain = null;
    target.tv_workdate = null;
    target.tv_week = null;

    // Each anonymous listener captures target, so listeners are detached before references are
    // dropped, otherwise a view that outlives the activity would keep it reachable.
    viewLeft.setOnClickListener(null);
    viewLeft = null;
    viewRight.setOnClickListener(null);
    viewRight = null;
    ((AdapterView<?>) viewMorningGv).setOnItemClickListener(null);
    viewMorningGv = null;
    viewLast.setOnClickListener(null);
    viewLast = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewBtnMorning.setOnClickListener(null);
    viewBtnMorning = null;
    ((AdapterView<?>) viewListview).setOnItemClickListener(null);
    viewListview = null;

    // target is cleared last, so the guard at the top trips only after a complete unbind.
    this.target = null;
  }
}
