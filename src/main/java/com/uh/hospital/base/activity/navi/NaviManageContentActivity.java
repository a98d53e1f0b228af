/*
 * Switches among three sibling views (content, empty and error), looking each one up by an
 * overridable id every time it is used. onCreate wires a click on the error view to
 * onClickErrorView, which subclasses can override to retry.
 */
package com.uh.hospital.base.activity.navi;

import android.os.Bundle;
import android.view.View;

import com.uh.hospital.R;
import com.uh.hospital.util.ViewUtil;

public abstract class NaviManageContentActivity extends NaviXActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs after super.onCreate, so the layout is already set. If the layout has no view with
        // the error id, no listener is attached.
        View errorView = findViewById(getErrorViewId());
        if (errorView != null) {
            errorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickErrorView();
                }
            });
        }
    }

    /**
     * Each show method hides the other two views before showing its own, so only one of the three
     * is visible afterwards. hideAllView leaves none visible.
     */
    protected void showContentView() {
        ViewUtil.hideView(findViewById(getEmptyViewId()), true);
        ViewUtil.hideView(findViewById(getErrorViewId()), true);
        ViewUtil.showView(findViewById(getContentViewId()));
    }

    protected void showEmptyView() {
        ViewUtil.hideView(findViewById(getContentViewId()), true);
        ViewUtil.hideView(findViewById(getErrorViewId()), true);
        ViewUtil.showView(findViewById(getEmptyViewId()));
    }

    protected void showErrorView() {
        ViewUtil.hideView(findViewById(getContentViewId()), true);
        ViewUtil.hideView(findViewById(getEmptyViewId()), true);
        ViewUtil.showView(findViewById(getErrorViewId()));
    }

    protected void hideAllView() {
        ViewUtil.hideView(findViewById(getContentViewId()), true);
        ViewUtil.hideView(findViewById(getEmptyViewId()), true);
        ViewUtil.hideView(findViewById(getErrorViewId()), true);
    }

    protected View getErrorView() {
        return findViewById(getErrorViewId());
    }

    protected View getEmptyView() {
        return findViewById(getEmptyViewId());
    }

    protected View getContentView() {
        return findViewById(getContentViewId());
    }

    /**
     * These ids are read on every call, so an override changes all the show, hide, getter and
     * click-wiring behaviour together.
     */
    protected int getContentViewId() {
        return R.id.base_content_layout_id;
    }

    protected int getEmptyViewId() {
        return R.id.base_empty_layout_id;
    }

    protected int getErrorViewId() {
        return R.id.base_error_layout_id;
    }

    /**
     * Does nothing by default; a click on the error view has no effect unless this is overridden.
     */
    protected void onClickErrorView() {
    }
}
