/*
 * Sizes a KJListView to the full height of all its adapter rows, so every item is laid out at
 * once. It measures each row view the adapter produces and sums their heights, adding one divider
 * between each pair of rows. The total is then written into the list's layout params.
 */
package com.uh.hospital.util;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.uh.hospital.view.KJListView;

/**
 * listview高度动态计算
 * 此工具类是为了防止滚动效果冲突而进行高度计算
 */

public class ListViewHeight {

    public static void setListViewHeightBasedOnChildren(KJListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();

        if (listAdapter == null) {
            return;
        }
        Log.i("ListView个数：", "" + listAdapter.getCount());

        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // measure(0, 0) passes UNSPECIFIED specs, so each row reports the height it wants with
            // no width limit.
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows: 3 rows of 100 px with a 2 px divider give 300 + 2 * 2 =
        // 304. The max keeps an empty adapter at 0 rather than minus one divider.
        params.height = totalHeight
                + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }


}
