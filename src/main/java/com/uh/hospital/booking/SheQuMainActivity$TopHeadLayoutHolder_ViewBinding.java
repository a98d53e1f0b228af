/*
 * Binds the header views of SheQuMainActivity's TopHeadLayoutHolder. The constructor looks up each
 * view by id in the given source view and writes it into the holder's matching package-visible
 * field. unbind nulls those same fields and then drops its own reference to the holder. Because of
 * that, unbind can run only once per binding.
 */
package com.uh.hospital.booking;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.hospital.R;

public class SheQuMainActivity$TopHeadLayoutHolder_ViewBinding<T extends SheQuMainActivity.TopHeadLayoutHolder>
		implements
		Unbinder {
	/**
	 * Holder whose fields this binding fills. It stays set until unbind, and null afterwards marks
	 * the binding as cleared.
	 */
	protected T target;

	/**
	 * The string passed with each lookup names the holder field in the error that Butter Knife's
	 * required lookups report when the id is missing from source or has the wrong view type.
	 */
	public SheQuMainActivity$TopHeadLayoutHolder_ViewBinding(T target, View source) {
		this.target = target;

		target.bookingLabel = Utils.findRequiredViewAsType(source, R.id.activity_she_qu_main_top_booking, "field 'bookingLabel'", TextView.class);
		target.sheQuImg = Utils.findRequiredViewAsType(source, R.id.activity_she_qu_main_top_she_qu_img, "field 'sheQuImg'", ImageView.class);
		target.sheQuAddress = Utils.findRequiredViewAsType(source, R.id.activity_she_qu_main_top_she_qu_address, "field 'sheQuAddress'", TextView.class);
		target.sheQuName = Utils.findRequiredViewAsType(source, R.id.activity_she_qu_main_top_she_qu_name, "field 'sheQuName'", TextView.class);
		target.sheQutel = Utils.findRequiredViewAsType(source, R.id.activity_she_qu_main_top_she_qu_tel, "field 'sheQutel'", TextView.class);
		target.zhuanJiaLieBiao = Utils.findRequiredViewAsType(source, R.id.activity_she_qu_main_top_zhuan_jia_lie_biao, "field 'zhuanJiaLieBiao'", TextView.class);
		target.jiGouPingJia = Utils.findRequiredViewAsType(source, R.id.activity_she_qu_main_top_ji_gou_ping_jia, "field 'jiGouPingJia'", TextView.class);
		target.jiGouJieShao = Utils.findRequiredViewAsType(source, R.id.activity_she_qu_main_top_ji_gou_jie_shao, "field 'jiGouJieShao'", TextView.class);
		// The three underline views are fetched as plain View, with no type cast.
		target.zhuanJiaLieBiaoLine = Utils.findRequiredView(source, R.id.activity_she_qu_main_top_zhuan_jia_lie_biao_view, "field 'zhuanJiaLieBiaoLine'");
		target.jiGouPingJiaLine = Utils.findRequiredView(source, R.id.activity_she_qu_main_top_ji_gou_ping_jia_view, "field 'jiGouPingJiaLine'");
		target.jiGouJieShaoLine = Utils.findRequiredView(source, R.id.activity_she_qu_main_top_ji_gou_jie_shao_view, "field 'jiGouJieShaoLine'");
		target.mSheQuJieShao = Utils.findRequiredViewAsType(source, R.id.activity_she_qu_main_she_qu_jieshao, "field 'mSheQuJieShao'", TextView.class);
		target.mIvNoPingJiaData = Utils.findRequiredViewAsType(source, R.id.activity_she_qu_main_no_ping_jia, "field 'mIvNoPingJiaData'", TextView.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		// A second unbind call reaches here and throws, because the field was nulled below on the
		// first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.bookingLabel = null;
		target.sheQuImg = null;
		target.sheQuAddress = null;
		target.sheQuName = null;
		target.sheQutel = null;
		target.zhuanJiaLieBiao = null;
		target.jiGouPingJia = null;
		target.jiGouJieShao = null;
		target.zhuanJiaLieBiaoLine = null;
		target.jiGouPingJiaLine = null;
		target.jiGouJieShaoLine = null;
		target.mSheQuJieShao = null;
		target.mIvNoPingJiaData = null;

		// Clearing this last is what makes any later unbind call fail the check above.
		this.target = null;
	}
}
