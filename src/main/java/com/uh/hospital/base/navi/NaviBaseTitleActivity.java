/*
 * Base screen that fills a shared title bar after the parent setup has run. The title text comes
 * from getTitleString, and the back arrow is hidden when isShowBackArrow returns false.
 */
package com.uh.hospital.base.navi;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.uh.hospital.R;
import com.uh.hospital.util.ViewUtil;

public abstract class NaviBaseTitleActivity extends NaviManageContentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //refresh title
        if (!TextUtils.isEmpty(getTitleString())) {
            // This runs after super.onCreate, so the layout and any state a subclass set in init
            // are already in place when the title is read.
            TextView tvTitle = (TextView) this.findViewById(R.id.title);
            assert tvTitle != null;
            if (!TextUtils.isEmpty(getTitleString()) && tvTitle != null) {
                tvTitle.setText(getTitleString());
            }
        }

        //根据是否要返回按钮
        if (!isShowBackArrow()){
            ViewUtil.hideView(findViewById(R.id.base_back_arrow_iv),true);
        }
    }

    protected boolean isShowBackArrow() {
        return true;
    }

    protected abstract String getTitleString();

    /**
     * Takes a View so it has the shape an XML onClick handler needs, and only forwards to
     * onBackPressed.
     */
    public void backClick(View view) {
        this.onBackPressed();
    }
}
