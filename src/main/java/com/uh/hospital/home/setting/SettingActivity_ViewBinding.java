/*
 * Connects SettingActivity's four view fields to views under a given root. The constructor looks
 * up each required id and casts it to the field's type. unbind nulls those fields and its own
 * target, so a second call to unbind throws IllegalStateException.
 */
package com.uh.hospital.home.setting;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.hospital.R;

public class SettingActivity_ViewBinding<T extends SettingActivity>
		implements Unbinder {
	protected T target;

	public SettingActivity_ViewBinding(T target, View source) {
		this.target = target;

		// findRequiredViewAsType fails if an id is missing or has another view type, and the
		// quoted field name goes into that error message.
		target.tvWeChatBind = Utils.findRequiredViewAsType(source, R.id.tv_wechat_bind, "field 'tvWeChatBind'", TextView.class);
		target.tvQQBind = Utils.findRequiredViewAsType(source, R.id.tv_qq_bind, "field 'tvQQBind'", TextView.class);
		target.tvSinaWeibo = Utils.findRequiredViewAsType(source, R.id.tv_sinaweibo_bind, "field 'tvSinaWeibo'", TextView.class);
		target.rlWorkSetting = Utils.findRequiredViewAsType(source, R.id.work_address_settings, "field 'rlWorkSetting'", RelativeLayout.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");


		target.tvWeChatBind = null;
		target.tvQQBind = null;
		target.tvSinaWeibo = null;
		target.rlWorkSetting = null;

		this.target = null;
	}
}
