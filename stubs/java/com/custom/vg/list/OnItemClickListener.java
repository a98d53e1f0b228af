// Stand-in for the local CustomListView library (com.custom.vg.list): told which item of a
// CustomListView was tapped (parent is null: the list is no AdapterView).
package com.custom.vg.list;

import android.view.View;
import android.widget.AdapterView;

public interface OnItemClickListener {
    void onItemClick(AdapterView<?> parent, View view, int position, long id);
}
