/*
 * Switches a screen between three regions (content, empty and error) by hiding the other two and
 * showing one, and subclasses can override the view ids. A click on the error region calls
 * onClickErrorView.
 */
package com.uh.hospital.base.navi;

import android.os.Bundle;
import android.view.View;

import com.uh.hospital.R;
import com.uh.hospital.util.ViewUtil;

public abstract class NaviManageContentActivity extends NaviXActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //默认给错误View设置重试按钮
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
     * Does nothing by default; override it to react to a tap on the error region, for example by
     * loading again.
     */
    protected void onClickErrorView() {

    }

    /**
     * Hides the other two regions before showing one, so only one stays visible; showEmptyView and
     * showErrorView follow the same pattern.
     */
    public void showContentView(){
        ViewUtil.hideView(findViewById(getEmptyViewId()), true);
        ViewUtil.hideView(findViewById(getErrorViewId()), true);

        ViewUtil.showView(findViewById(getContentViewId()));
    }


    public void showEmptyView(){
        ViewUtil.hideView(findViewById(getContentViewId()), true);
        ViewUtil.hideView(findViewById(getErrorViewId()), true);

        ViewUtil.showView(findViewById(getEmptyViewId()));
    }

    protected void showErrorView(){
        ViewUtil.hideView(findViewById(getContentViewId()), true);
        ViewUtil.hideView(findViewById(getEmptyViewId()), true);

        ViewUtil.showView(findViewById(getErrorViewId()));
    }

    /**
     * Leaves all three regions hidden until one of the show methods runs.
     */
    protected void hideAllView(){
        ViewUtil.hideView(findViewById(getContentViewId()), true);
        ViewUtil.hideView(findViewById(getEmptyViewId()), true);
        ViewUtil.hideView(findViewById(getErrorViewId()), true);
    }
    protected View getErrorView(){
        return findViewById(getErrorViewId());
    }

    protected View getEmptyView(){
        return findViewById(getEmptyViewId());
    }

    protected View getContentView(){
        return findViewById(getContentViewId());
    }

    /**
     * Override these three ids when a layout uses its own ids; every show, hide and get method
     * reads them again on each call.
     */
    protected int getContentViewId() {
        return R.id.base_content_layout_id;
    }

    protected int getEmptyViewId(){
        return R.id.base_empty_layout_id;
    }

    protected int getErrorViewId(){
        return R.id.base_error_layout_id;
    }
}
