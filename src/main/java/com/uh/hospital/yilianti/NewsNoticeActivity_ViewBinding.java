/*
 * Connects NewsNoticeActivity to its layout. The constructor looks up the required list view in
 * source and stores it in the activity's mKJListView, while unbind clears that field and the
 * target. unbind may run only once; a second call throws IllegalStateException.
 */
package com.uh.hospital.yilianti;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.hospital.R;
import com.uh.hospital.view.KJListView;

/*
 * ********************************************************************* <br>
 * <p>
 * Description: 消息通知列表页
 * ********************************************************************* <br>
 */

public class NewsNoticeActivity_ViewBinding<T extends NewsNoticeActivity> implements Unbinder {
  protected T target;

  public NewsNoticeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mKJListView = Utils.findRequiredViewAsType(source, R.id.activity_news_notice_listview, "field 'mKJListView'", KJListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mKJListView = null;

    this.target = null;
  }
}
