/*
 * Weex container that cycles its child components through a ViewFlipper, using bottom-in and
 * top-out animations. The host view is a FrameLayout wrapping the flipper, but getRealView returns
 * the flipper, so children are placed inside it in arrival order. Flipping starts automatically,
 * restarts on activity resume and stops on activity stop and on destroy. Creator builds instances
 * through the plain three-argument constructor.
 */
package com.uh.hospital.weex.component;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.annotation.Component;
import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.ui.ComponentCreator;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXSlider;
import com.taobao.weex.ui.component.WXVContainer;
import com.uh.hospital.R;

import java.lang.reflect.InvocationTargetException;

@Component(lazyload = false)
public class WxMarqueeVerticalComponent extends WXVContainer<FrameLayout>  {
	/**
	 * Assigned only in initComponentHostView, so it is null before the host view exists; the
	 * lifecycle methods check for that.
	 */
	ViewFlipper viewFlipper;

	@Deprecated
	public WxMarqueeVerticalComponent(WXSDKInstance instance, WXDomObject dom, WXVContainer parent, String instanceId, boolean isLazy) {
		this(instance, dom, parent);
	}

	public WxMarqueeVerticalComponent(WXSDKInstance instance, WXDomObject dom, WXVContainer parent) {
		super(instance, dom, parent);
	}

	@Override
	protected FrameLayout initComponentHostView(Context context) {
		FrameLayout frameLayoutEx = new FrameLayout(context);
		FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		viewFlipper = new ViewFlipper(context);
		viewFlipper.setLayoutParams(flp);
		viewFlipper.setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_bottom_in)); // 动画效果
		viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_top_out));

		// Auto-start makes flipping begin once the flipper is attached. onActivityResume reads the
		// same flag before restarting it.
		viewFlipper.setAutoStart(true);

		frameLayoutEx.addView(viewFlipper);
		return frameLayoutEx;

	}

	@Override
	public ViewGroup.LayoutParams getChildLayoutParams(WXComponent child, View childView, int width, int height, int marginLeft, int marginTop, int marginRight, int marginBottom) {
		ViewGroup.LayoutParams lp = childView == null ? null : childView.getLayoutParams();
		if (lp == null) {
			lp = new FrameLayout.LayoutParams(width, height);

		} else {
			lp.width = width;
			lp.height = height;

		}

		if (lp instanceof ViewGroup.MarginLayoutParams) {
			((ViewGroup.MarginLayoutParams) lp).setMargins(0, 0, 0, 0);
		}
		return lp;
	}

	@Override
	public ViewGroup getRealView() {
		return viewFlipper;
	}

	@Override
	public void addSubView(View childView, int index) {
		if (childView == null) {
			return;
		}

		// The index is ignored; children are always appended, so flip order is insertion order.
		viewFlipper.addView(childView);

	}

	@Override
	public void onActivityResume() {
		super.onActivityResume();
		if (viewFlipper != null) {
			if (viewFlipper.isAutoStart()) {
				viewFlipper.startFlipping();
			}
		}
	}

	@Override
	public void onActivityStop() {
		super.onActivityStop();
		if (viewFlipper != null ) {
			viewFlipper.stopFlipping();
		}
	}

	@Override
	public void remove(WXComponent child, boolean destroy) {
		// Removal is forwarded only when the child still has a host view.
		if (child != null && child.getHostView() != null) {
			super.remove(child, destroy);
		}
	}

	@Override
	public void destroy() {
		super.destroy();
		if (viewFlipper != null) {
			viewFlipper.stopFlipping();
			// Flipping is stopped before the views are removed, so nothing is animated after
			// destroy.
			viewFlipper.removeAllViews();
		}
	}

	@SuppressWarnings("deprecation")
	public static class Creator implements ComponentCreator {

		@Override
		public WXComponent createInstance(WXSDKInstance instance, WXDomObject node, WXVContainer parent) throws IllegalAccessException, InvocationTargetException, InstantiationException {
			return new WxMarqueeVerticalComponent(instance, node, parent);
		}
	}
}
