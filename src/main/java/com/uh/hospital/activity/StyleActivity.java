/*
 * Builds a label picker whose data comes from one endpoint queried three times with a type number:
 * 1 for the typical labels shown as blue chips, 2 for the left category list, and 3 for the right
 * list of one category. The loads run as a chain, each starting the next from its success handler,
 * because every load first stops the one shared baseTask. A pick from any source becomes a
 * removable white chip and an entry in selectedItems, and succClick converts those entries and
 * returns them.
 */
package com.uh.hospital.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.uh.hospital.R;
import com.uh.hospital.adapter.StyleAdapter;
import com.uh.hospital.adapter.StyleItemAdapter;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.bean.Style1;
import com.uh.hospital.mydynamic.NewDynamicActivity;
import com.uh.hospital.mydynamic.bean.LabelBean;
import com.uh.hospital.net.AbsBaseTask;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.view.FlowGroupView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Lets the user pick up to 10 labels from three sources: the flow group of typical labels, the
 * left category list, and the right list for the chosen category. The picks go back to the caller
 * as the dynamic editor's labels (LabelBean rows under NewDynamicActivity.DYNAMIC_TABS).
 */
public class StyleActivity extends BaseActivity {
	@BindView(R.id.flowgroupview)
	FlowGroupView flowgroupview;
	/**
	 * Holds the chips picked from the flow group of typical labels; picks from either list go to
	 * linearlayoutAdd2 instead.
	 */
	@BindView(R.id.linearlayout_add)
	FlowGroupView linearlayoutAdd;
	@BindView(R.id.linearlayout_add2)
	FlowGroupView linearlayoutAdd2;
	@BindView(R.id.left_lv)
	ListView leftLv;
	@BindView(R.id.right_lv)
	ListView rightLv;
	private String tag = "StyleActivity";
	/**
	 * Replaced wholesale by loadTags. bindTagClick reads each chip's code from its view's tag.
	 */
	private List<Style1.ResultEntity> flowItems = new ArrayList<>();
	private ArrayList<View> viewList = new ArrayList<View>();
	private List<Style1.ResultEntity> leftItems = new ArrayList<Style1.ResultEntity>();
	private List<Style1.ResultEntity> rightItems = new ArrayList<Style1.ResultEntity>();
	/**
	 * Current picks in pick order, at most 10 and unique by code: each of the three add paths
	 * checks the cap and then the code before adding, and each chip's remove handler deletes the
	 * entry with its code.
	 */
	private List<Style1.ResultEntity> selectedItems = new ArrayList<Style1.ResultEntity>();
	/**
	 * Both adapters are replaced when their lists reload, so leftAdapter stays null until
	 * loadLeftList succeeds.
	 */
	StyleAdapter leftAdapter;
	StyleItemAdapter rightAdapter;
	/**
	 * Created with the activity on the main thread, so runnables posted to it run on the UI
	 * thread.
	 */
	Handler handler = new Handler();

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_style);
		// Binding must come after setContentView so the ids resolve in the inflated layout.
		ButterKnife.bind(this);
	}

	@Override
	public void init(Bundle savedInstanceState) {
		// The right adapter starts on the empty rightItems and is replaced by loadRightList once
		// data arrives.
		rightAdapter = new StyleItemAdapter(activity, rightItems);
		rightLv.setAdapter(rightAdapter);
		// Starts the load chain with type 1; the left and right lists follow from its success
		// handler.
		loadTags(1, 0);
	}

	@Override
	public void setListener() {
		leftLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				// Empties the list the current right adapter holds, so the old category's rows
				// vanish while the new one loads.
				rightItems.clear();
				rightAdapter.notifyDataSetChanged();
				// Starting this load stops any load still running, since all loads share baseTask.
				loadRightList(leftItems.get(position).getCode());
				leftAdapter.setPos(position);
				leftAdapter.notifyDataSetChanged();

				// Besides switching the right list, a tap on a category also picks the category
				// itself as a label, under the same cap of 10 and duplicate check by code.
				final int code = leftItems.get(position).getCode();
				if(selectedItems.size()>=10){
					return;
				}
				for (int i=0; i<selectedItems.size(); i++) {
					if (code == selectedItems.get(i).getCode()) {
						return;
					}

				}

				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				lp.leftMargin = 5;
				lp.rightMargin = 5;
				lp.topMargin = 5;
				lp.bottomMargin = 5;
				final TextView tagView = new TextView(StyleActivity.this);
				Drawable nav_up = getResources().getDrawable(
						R.drawable.delect3);
				// setCompoundDrawables draws nothing without bounds, so the bounds are set to the
				// drawable's minimum size first.
				nav_up.setBounds(0, 0, nav_up.getMinimumWidth(),
						nav_up.getMinimumHeight());
				tagView.setCompoundDrawables(null, null, nav_up, null);

				tagView.setTextColor(getResources().getColor(R.color.white));
				// The code is kept in the chip's tag so the remove handler can find the matching
				// selectedItems entry.
				tagView.setTag(leftItems.get(position).getCode());
				tagView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						DebugLog.debug(tag, view.getTag() + "");
						// A tap anywhere on the chip removes it from linearlayoutAdd2 and drops
						// the selectedItems entry with its code; the cast unboxes the Integer
						// stored by setTag.
						linearlayoutAdd2.removeView(tagView);
						for (int i=0; i<selectedItems.size(); i++) {
							if ((int)view.getTag() == selectedItems.get(i).getCode()) {
								selectedItems.remove(i);
							}
						}
					}

				});

				tagView.setLayoutParams(lp);
				tagView.setBackgroundResource(R.drawable.shape_textback2);
				tagView.setText(leftItems.get(position).getName());
				linearlayoutAdd2.addView(tagView);

				// A new entry holds only the code and name, which is all succClick reads.
				Style1.ResultEntity st = new Style1.ResultEntity();
				st.setCode(leftItems.get(position).getCode());
				st.setName(leftItems.get(position).getName());
				selectedItems.add(st);
			}

		});

		rightLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				// Same pick steps as a category tap, applied to the tapped right row; its chip
				// also goes to linearlayoutAdd2.
				final int code = rightItems.get(position).getCode();
				if(selectedItems.size()>=10){
					return;
				}
				for (int i=0; i<selectedItems.size(); i++) {
					if (code == selectedItems.get(i).getCode()) {
						return;
					}

				}

				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				lp.leftMargin = 5;
				lp.rightMargin = 5;
				lp.topMargin = 5;
				lp.bottomMargin = 5;
				final TextView tagView = new TextView(StyleActivity.this);
				Drawable nav_up = getResources().getDrawable(
						R.drawable.delect3);
				nav_up.setBounds(0, 0, nav_up.getMinimumWidth(),
						nav_up.getMinimumHeight());
				tagView.setCompoundDrawables(null, null, nav_up, null);

				tagView.setTextColor(getResources().getColor(R.color.white));
				// Stored as an Integer so the remove handler below can unbox it and compare it
				// with each selected code.
				tagView.setTag(rightItems.get(position).getCode());
				tagView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						DebugLog.debug(tag, view.getTag() + "");
						linearlayoutAdd2.removeView(tagView);
						for (int i=0; i<selectedItems.size(); i++) {
							if ((int)view.getTag() == selectedItems.get(i).getCode()) {
								selectedItems.remove(i);
							}
						}
					}

				});

				tagView.setLayoutParams(lp);
				tagView.setBackgroundResource(R.drawable.shape_textback2);
				tagView.setText(rightItems.get(position).getName());
				linearlayoutAdd2.addView(tagView);

				Style1.ResultEntity st = new Style1.ResultEntity();
				st.setCode(rightItems.get(position).getCode());
				st.setName(rightItems.get(position).getName());
				selectedItems.add(st);

			}

		});

		rightAdapter.setCallBack(new StyleItemAdapter.ICallBack() {
			@Override
			public void add(int position) {
			}

		});

	}

	// 返回已选标签
	public void succClick(View v) {
		// The editor reads its labels as LabelBean rows under DYNAMIC_TABS.
		Intent intent = new Intent();
		DebugLog.debug(tag, selectedItems.size()+"");
		selectedItems.size();
		ArrayList<LabelBean.ResultEntity> labels = new ArrayList<>();
		// Rows keep pick order, since selectedItems is only appended to; for example, picking
		// codes 4 and then 9 gives two rows, 4 first.
		for (Style1.ResultEntity item : selectedItems) {
			labels.add(new LabelBean.ResultEntity(item.getName(), item.getCode()));
		}
		intent.putExtra(NewDynamicActivity.DYNAMIC_TABS, labels);
		// RESULT_OK with the label list is the only result set here, so the caller gets labels
		// only when this method runs.
		setResult(RESULT_OK, intent);
		finish();
	}

	// 获取典型标签列表
	private void loadTags(int type, int code) {
		stopBaseTask();
		DebugLog.debug(tag, JSONObjectUtil.NewDynamicTyleBodyJson(type, code));
		// The request body is built from the type and code; here type 1 with code 0 asks for the
		// typical labels.
		baseTask = new AbsBaseTask(activity, JSONObjectUtil.NewDynamicTyleBodyJson(type, code), "https://api.hospital.example/Agent_Doctor/doctor/doctorNotice/querynoticelabel", tag) {
			@Override
			public void onResponse(String result) throws Exception {
				// The cast expects the body to be a JSON object; any status other than
				// DOWN_RESULT_SUCC leaves the screen as it is and ends the chain here.
				JSONObject json = (JSONObject) new JSONTokener(result)
						.nextValue();
				String resultStatus = json.getString("code");
				DebugLog.debug(tag, resultStatus);
				if (resultStatus.equals(MyConst.DOWN_RESULT_SUCC)) {
					Gson gson = new Gson();
					Style1 reply = gson.fromJson(result, Style1.class);
					// Chips are only added here, never cleared, so a second call to loadTags would
					// append a second set.
					flowItems = reply.getResult();
					for (int i = 0; i < flowItems.size(); ++i) {
						addTagView(flowItems.get(i));
					}
					// The left list is loaded from here rather than from init so that the loads
					// stay sequential on the shared baseTask.
					loadLeftList();
				}
			}
		};
		baseTask.execute();
	}

	/**
	 * Creates one blue chip per typical label. Its tag is the label's code, which bindTagClick
	 * later reads back as the selected code.
	 */
	private void addTagView(Style1.ResultEntity label) {
		final TextView tagView = new TextView(this);
		ViewGroup.MarginLayoutParams fl = new ViewGroup.MarginLayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// Margins of 15 on every side space the chips apart inside the flow group.
		fl.setMargins(15, 15, 15, 15);
		tagView.setLayoutParams(fl);
		tagView.setBackgroundResource(R.drawable.shape_textback);
		tagView.setText(label.getName()
		);
		tagView.setTag(label.getCode());
		tagView.setTextColor(getResources().getColor(R.color.blue));

		bindTagClick(tagView);
		flowgroupview.addView(tagView);
		// The flow group is asked to lay out again so each new chip is measured and placed.
		flowgroupview.requestLayout();
	}

	// 绑定tag点击事件(点击后加入已选标签)
	private void bindTagClick(final TextView tagView) {
		tagView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				// The pick is posted to the handler, so it runs on a later pass of the main loop
				// rather than inside the click dispatch.
				handler.post(new Runnable() {
					@Override
					public void run() {
						// The cap is checked before the duplicate check, so at 10 picks even a tap
						// on an already picked label just returns.
						if(selectedItems.size()>=10){
							return;
						}
						// The code is read straight from the chip's tag.
						int code = (int)v.getTag();
						for (int i=0; i<selectedItems.size(); i++) {
							if (code == selectedItems.get(i).getCode()) {
								return;
							}

						}

						LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
								ViewGroup.LayoutParams.WRAP_CONTENT,
								ViewGroup.LayoutParams.WRAP_CONTENT);
						DebugLog.debug(tag, v.getTag() + "");
						lp.leftMargin = 5;
						lp.rightMargin = 5;
						lp.topMargin = 5;
						lp.bottomMargin = 5;
						final TextView tagView = new TextView(StyleActivity.this);
						Drawable nav_up = getResources().getDrawable(
								R.drawable.delect3);
						nav_up.setBounds(0, 0, nav_up.getMinimumWidth(),
								nav_up.getMinimumHeight());
						tagView.setCompoundDrawables(null, null, nav_up, null);

						tagView.setTextColor(getResources().getColor(R.color.white));
						// The copied tag lets the remove handler match the selectedItems entry by
						// code.
						tagView.setTag(v.getTag());
						tagView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								DebugLog.debug(tag, view.getTag() + "");
								// Chips picked from the flow group live in linearlayoutAdd, so
								// they are removed from there.
								linearlayoutAdd.removeView(tagView);
								for (int i=0; i<selectedItems.size(); i++) {
									if ((int)view.getTag() == selectedItems.get(i).getCode()) {
										selectedItems.remove(i);
									}
								}
							}

						});

						tagView.setLayoutParams(lp);
						tagView.setBackgroundResource(R.drawable.shape_textback2);
						// The name comes from the tapped chip's text, which addTagView set from
						// label.getName().
						tagView.setText(((TextView) v).getText());
						linearlayoutAdd.addView(tagView);

						Style1.ResultEntity st = new Style1.ResultEntity();
						st.setCode(code);
						st.setName(((TextView) v).getText().toString());
						selectedItems.add(st);

					}
				});
			}
		});
	}

	private void loadLeftList() {
		stopBaseTask();
		DebugLog.debug(tag, JSONObjectUtil.NewDynamicTyleBodyJson(2, 0));
		// Type 2 with code 0 asks for the category list.
		baseTask = new AbsBaseTask(activity, JSONObjectUtil.NewDynamicTyleBodyJson(2, 0), "https://api.hospital.example/Agent_Doctor/doctor/doctorNotice/querynoticelabel", tag) {
			@Override
			public void onResponse(String result) throws Exception {
				JSONObject json = (JSONObject) new JSONTokener(result)
						.nextValue();
				String resultStatus = json.getString("code");
				DebugLog.debug(tag, resultStatus);
				if (resultStatus.equals(MyConst.DOWN_RESULT_SUCC)) {
					Gson gson = new Gson();

					Style1 reply = gson.fromJson(result, Style1.class);
					DebugLog.debug(tag, reply.getCode() + "");
					// The category list is replaced as a whole, and the left click handler indexes
					// into this new list.
					leftItems = reply.getResult();
					leftAdapter = new StyleAdapter(activity, leftItems, 0);
					leftLv.setAdapter(leftAdapter);
					// get(0) needs at least one category, because an empty result makes it throw
					// out of onResponse; the first category's items fill the right list.
					loadRightList(leftItems.get(0).getCode());
				}
			}
		};
		baseTask.execute();
	}

	private void loadRightList(int code) {
		stopBaseTask();
		DebugLog.debug(tag, JSONObjectUtil.NewDynamicTyleBodyJson(3, code));
		// Type 3 with the category code asks for that category's labels.
		baseTask = new AbsBaseTask(activity, JSONObjectUtil.NewDynamicTyleBodyJson(3, code), "https://api.hospital.example/Agent_Doctor/doctor/doctorNotice/querynoticelabel", tag) {
			@Override
			public void onResponse(String result) throws Exception {
				JSONObject json = (JSONObject) new JSONTokener(result)
						.nextValue();
				String resultStatus = json.getString("code");
				DebugLog.debug(tag, resultStatus);
				if (resultStatus.equals(MyConst.DOWN_RESULT_SUCC)) {
					Gson gson = new Gson();

					Style1 reply = gson.fromJson(result, Style1.class);
					DebugLog.debug(tag, reply.getCode() + "");
					rightItems = reply.getResult();
					// A new adapter is built because rightItems now points to a new list while the
					// old adapter still holds the previous one.
					rightAdapter = new StyleItemAdapter(activity, rightItems);
					rightLv.setAdapter(rightAdapter);
				}
			}
		};
		baseTask.execute();
	}


}
