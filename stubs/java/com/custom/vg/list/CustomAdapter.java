// Stand-in for the local CustomListView library (com.custom.vg.list): the adapter a CustomListView
// shows; notifyDataSetChanged makes the list lay its items out again.
package com.custom.vg.list;

import android.widget.BaseAdapter;

public abstract class CustomAdapter extends BaseAdapter {
}
