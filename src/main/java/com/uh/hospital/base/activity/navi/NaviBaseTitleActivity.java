/*
 * Adds a title and a back arrow to the content-state handling inherited from
 * NaviManageContentActivity, both configured once in onCreate.
 */
package com.uh.hospital.base.activity.navi;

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
        // Views are looked up only after super.onCreate, because NaviXActivity.onCreate has
        // already inflated the layout by then. An empty or null title leaves the layout's own text
        // in place.
        if (!TextUtils.isEmpty(getTitleString())) {
            TextView titleText = (TextView) this.findViewById(R.id.base_title);
            assert titleText != null;
            titleText.setText(getTitleString());
        }

        if (!isShowBackArrow()) {
            View view = this.findViewById(R.id.base_back_arrow_iv);
            ViewUtil.hideView(view, true);
        }
    }

    /**
     * The back arrow goes through onBackPressed rather than the plain finish used by
     * NaviXActivity.
     */
    @Override
    public void backClick(View v) {
        onBackPressed();
    }

    protected abstract String getTitleString();

    protected boolean isShowBackArrow() {
        return true;
    }

}
