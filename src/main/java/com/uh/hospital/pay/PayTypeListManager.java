/*
 * Builds the list of payment methods shown in a window's LinearListView and keeps track of which
 * row is checked. The constructor seeds WeChat and Alipay entries, then createAdapter enables each
 * entry whose code appears among the server's third-pay entities and picks the initial checked row
 * before the adapter is bound. The adapter draws enabled rows with a check or no-check mark and
 * disabled rows with a two-style "connecting" label. setOnItemClickListener moves the check mark
 * on taps, and getCheckedBean reads the same checkPosition field.
 */
package com.uh.hospital.pay;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.MyBaseAdapterHelper;
import com.joanzapata.android.MyQuickAdapter;
import com.john.testlog.MyLogger;
import com.uh.hospital.R;
import com.uh.hospital.bean.PayOrderDetails;
import com.uh.hospital.bean.PayTypeBean;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.util.NullUtil;
import com.uh.hospital.view.linearlist.LinearListView;

import java.util.ArrayList;
import java.util.List;

public final class PayTypeListManager {
  /**
   * Codes are matched by string equality against PayTypeBean.getThirdPayCode(), so the exact
   * digits and length matter ("0005" is not "005").
   */
  public static final String PAY_CODE_WINDOW_PAY = "000";
  public static final String PAY_CODE_WE_CHAT = "001";
  public static final String PAY_CODE_ALIPAY = "011";

  public static final String PAY_CODE_ALLINPAY = "003";

  public static final String PAY_CODE_CMB = "012";
  public static final String PAY_CODE_BOC = "0005";
  public static final String PAY_CODE_ICBC = "0006";
  public static final String PAY_CODE_CCB = "0007";
  public static final String PAY_CODE_ABCHINA = "0008";

  private static final String logTag = PayTypeListManager.class.getSimpleName();

  private final Context context;
  private final LinearListView listView;
  private final List<PayTypeBean> payTypes;

  /**
   * Index into payTypes of the checked row; -1 only until createAdapter finds the first enabled
   * entry, and construction throws if it never does.
   */
  private int checkPosition = -1;

  public List<PayTypeBean> getAllPayTypeList() {
    return payTypes;
  }

  /**
   * Returns the live bean at checkPosition, which is a valid index once the constructor has
   * returned.
   */
  public PayTypeBean getCheckedBean() {
    return payTypes.get(checkPosition);
  }

  /**
   * The window's decor view must contain the pay_type_linearlistview; thirdPayEntitys is iterated
   * in createAdapter, and if no code in it matches a seeded entry the constructor throws
   * IllegalStateException.
   */
  public PayTypeListManager(Window mWindow, List<PayOrderDetails.ThirdpaysEntity> thirdPayEntitys) {
    NullUtil.checkNotNull(mWindow, "mWindow cannot be null");

    MyLogger.showLogWithLineNum(2, "===================== PayTypeListManager Constructor =====================");
    MyLogger.showLogWithLineNum(2, "list = " + thirdPayEntitys);

    this.context = mWindow.getContext();
    this.listView = (LinearListView) mWindow.getDecorView().findViewById(R.id.pay_type_linearlistview);

    // Order fixes positions: WeChat is index 0 and Alipay index 1, which are the positions used by
    // checkPosition and by the list's child views.
    this.payTypes = new ArrayList<PayTypeBean>() {{
      add(new PayTypeBean(context.getString(R.string.pay_type_we_chat), PAY_CODE_WE_CHAT));
      add(new PayTypeBean(context.getString(R.string.pay_type_alipay), PAY_CODE_ALIPAY));
    }};

    // createAdapter must run before addAll, because it sets the enable flags and checkPosition
    // that convert reads when rows are drawn.
    MyQuickAdapter<PayTypeBean> adapter = createAdapter(context, thirdPayEntitys);
    adapter.addAll(payTypes);
    adapter.showIndeterminateProgress(false);

    listView.setAdapter(adapter);
  }

  public void setOnItemClickListener(final OnItemClickListener listener) {
    NullUtil.checkNotNull(listener, "listener cannot be null");

    listView.setOnItemClickListener(new LinearListView.OnItemClickListener() {
      @Override
      public void onItemClick(LinearListView parent, View view, int position, long id) {
        // Taps on rows whose view is not a TextView are ignored and the listener is not called.
        if (!(view instanceof TextView)) {
          return;
        }

        PayTypeBean checkBean = payTypes.get(position);
        // Tapping the row that is already checked reports it again without redrawing anything.
        if (checkPosition == -1 || checkPosition == position) {
          listener.onItemClick(true, checkBean);
          return;
        }

        PayTypeBean lastCheckBean = payTypes.get(checkPosition);

        DebugLog.info(logTag, "mCheckPosition = " + checkPosition);
        DebugLog.info(logTag, "position = " + position);

        // A disabled row keeps the check where it was, yet the listener below is still called with
        // true and the disabled bean.
        if (checkBean.isEnable()) {
          // Relies on the child index of the LinearListView matching the adapter position.
          TextView lastCheckView = (TextView) parent.getChildAt(checkPosition);
          lastCheckView.setCompoundDrawablesWithIntrinsicBounds(getPayIconRes(lastCheckBean), 0, R.drawable.zz_no_check, 0);

          TextView thisTextView = (TextView) view;
          thisTextView.setCompoundDrawablesWithIntrinsicBounds(getPayIconRes(checkBean), 0, R.drawable.zz_check, 0);

          checkPosition = position;
        }

        listener.onItemClick(true, checkBean);
      }
    });
  }

  /**
   * Entities are walked in server order, so the first matching entity decides the initial check:
   * for codes ["011", "001"], "011" matches Alipay at index 1 and sets checkPosition to 1, and
   * "001" then only enables WeChat.
   */
  private MyQuickAdapter<PayTypeBean> createAdapter(final Context context, List<PayOrderDetails.ThirdpaysEntity> allPaysTypes) {
    // 初始化mCheckPosition
    for (PayOrderDetails.ThirdpaysEntity entity : allPaysTypes) {
      int size = payTypes.size();
      for (int i = 0; i < size; i++) {
        PayTypeBean bean = payTypes.get(i);
        if (bean.getThirdPayCode().equals(entity.getThirdpaycode())) {
          bean.setEnable(true);
          if (checkPosition == -1) {
            checkPosition = i;
          }
          // Each entity enables at most one seeded entry and stops at the first match.
          break;
        }
      }
    }

    if (checkPosition == -1) {
      throw new IllegalStateException("mCheckPosition is not set right!");
    }

    MyQuickAdapter<PayTypeBean> adapter = new MyQuickAdapter<PayTypeBean>(context, R.layout.adapter_pay_type_item) {
      @Override
      public void convert(BaseAdapterHelper baseHelper, PayTypeBean item, int position) {
        MyBaseAdapterHelper helper = (MyBaseAdapterHelper) baseHelper;
        if (item.isEnable()) {
          if (checkPosition == position) {
            helper.setCompoundDrawablesWithIntrinsicBounds(R.id.pay_type_tv, getPayIconRes(item), 0, R.drawable.zz_check, 0);
          } else {
            helper.setCompoundDrawablesWithIntrinsicBounds(R.id.pay_type_tv, getPayIconRes(item), 0, R.drawable.zz_no_check, 0);
          }

          helper.setText(R.id.pay_type_tv, item.getThirdPayName());
        } else {
          // Disabled label: the bank_is_connecting string formatted with the name; the first len
          // characters get the main style and the rest the suffix style, so a 6-character name
          // styles 0–6 as main and 6–end as suffix, which assumes the formatted text begins with
          // the name.
          String prefix = PayTypeListManager.this.context.getString(R.string.bank_is_connecting, item.getThirdPayName());
          int len = item.getThirdPayName().length();
          SpannableString ss = new SpannableString(prefix);
          ss.setSpan(new TextAppearanceSpan(context, R.style.widget_pay_type_item_main), 0, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
          ss.setSpan(new TextAppearanceSpan(context, R.style.widget_pay_type_item_disable_suffix), len, prefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

          // Disabled rows get only the left icon and no check drawable.
          helper.setCompoundDrawablesWithIntrinsicBounds(R.id.pay_type_tv, getPayIconRes(item), 0, 0, 0);
          helper.setText(R.id.pay_type_tv, ss);
        }
      }
    };
    return adapter;
  }

  /**
   * Independent ifs on the code; a code with no branch, such as PAY_CODE_WINDOW_PAY, leaves 0,
   * which setCompoundDrawablesWithIntrinsicBounds treats as no drawable.
   */
  private int getPayIconRes(PayTypeBean payTypeBean) {
    String thirdPayCode = payTypeBean.getThirdPayCode();
    boolean enable = payTypeBean.isEnable();

    int iconRes = 0;
    if (PAY_CODE_WE_CHAT.equals(thirdPayCode)) {
      iconRes = enable ? R.drawable.icon_pay_we_chat_enable : R.drawable.icon_pay_we_chat_disable;
    }
    if (PAY_CODE_ALLINPAY.equals(thirdPayCode)) {
      iconRes = enable ? R.drawable.icon_pay_allinpay_enable : R.drawable.icon_pay_allinpay_disable;
    }
    if (PAY_CODE_ALIPAY.equals(thirdPayCode)) {
      iconRes = enable ? R.drawable.icon_pay_alipay_enable : R.drawable.icon_pay_alipay_disable;
    }
    if (PAY_CODE_CMB.equals(thirdPayCode)) {
      iconRes = enable ? R.drawable.icon_pay_cmb_enable : R.drawable.icon_pay_cmb_disable;
    }
    if (PAY_CODE_BOC.equals(thirdPayCode)) {
      iconRes = enable ? R.drawable.icon_pay_boc_enable : R.drawable.icon_pay_boc_disable;
    }
    if (PAY_CODE_ICBC.equals(thirdPayCode)) {
      iconRes = enable ? R.drawable.icon_pay_icbc_enable : R.drawable.icon_pay_icbc_disable;
    }
    if (PAY_CODE_CCB.equals(thirdPayCode)) {
      iconRes = enable ? R.drawable.icon_pay_ccb_enable : R.drawable.icon_pay_ccb_disable;
    }
    if (PAY_CODE_ABCHINA.equals(thirdPayCode)) {
      iconRes = enable ? R.drawable.icon_pay_abchina_enable : R.drawable.icon_pay_abchina_disable;
    }
    return iconRes;
  }

  public interface OnItemClickListener {

    /**
     * From the click handler above, checked is passed as true in every case.
     */
    void onItemClick(boolean checked, PayTypeBean checkPayTypeBean);
  }
}
