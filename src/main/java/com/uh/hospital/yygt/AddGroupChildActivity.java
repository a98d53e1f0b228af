/*
 * Lets a user edit which doctors belong to a group. The group arrives as the GROUP_LIST intent
 * extra, its current members seed the selection, and candidate doctors fill a checkable list below
 * a horizontal strip of selected heads. Checking a row adds the doctor to selectedFriendMap or
 * drops it, then rebuilds the strip; tapping a head unchecks the matching row and removes the
 * head. The type popup and the search key reload candidates with a filter, and submitting posts
 * selectedFriends and closes the screen on success. Every load and submit is skipped when
 * groupInfo is null.
 */
package com.uh.hospital.yygt;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.bean.FailBody;
import com.uh.hospital.net.AbsBaseTask;
import com.uh.hospital.net.BaseTask;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.util.SoftInputMethodUtil;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.view.HorizontalListView;
import com.uh.hospital.view.RoundedImageView;
import com.uh.hospital.yygt.adapter.AddGroupChildAdapter;
import com.uh.hospital.yygt.bean.GroupInfoBean;
import com.uh.hospital.yygt.bean.ZZGWBEAN;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.json.JSONTokener;

//添加成员
public class AddGroupChildActivity extends BaseActivity {
	@BindView(R.id.listview) ListView listview;
	@BindView(R.id.gridview) HorizontalListView gridview;
	@BindView(R.id.query) EditText query;
	@BindView(R.id.title) TextView title;
	@BindView(R.id.tv_type) TextView tvType;
	@BindView(R.id.search_clear) ImageButton searchClear;

	private final static String TAG = AddGroupChildActivity.class.getCanonicalName();
	private View popupView;
	private TextView allTab, inputTab, outputTab;
	private PopupWindow popupWindow;
	/**
	 * Used as the sort argument of loadFriends only by the search action; the tab clicks pass the
	 * group's doctoruid there instead.
	 */
	private String type = "1";
	/**
	 * Post type sent with each load: empty for the all tab, "2" for the input tab, "1" for the out
	 * tab. It starts empty, matching the all tab that init highlights.
	 */
	private String filterType = "";
	private AddGroupChildAdapter childAdapter;
	/**
	 * Candidate rows shown by childAdapter. The load callbacks replace this reference with the
	 * parsed result, and the list and strip callbacks read it by position or id, so it must be the
	 * list last handed to childAdapter.
	 */
	private List<ZZGWBEAN.ResultEntity> friends = new ArrayList<>();
	/**
	 * Members shown in the strip and sent on submit. It is the same list object the grid adapter
	 * holds, so a removal made from the strip also changes what is submitted.
	 */
	private List<ZZGWBEAN.ResultEntity> selectedFriends = new ArrayList<>();
	/**
	 * Selection keyed by the id as a string, e.g. id 42 is stored under "42", so checking the same
	 * doctor twice keeps one entry.
	 */
	private Map<String, ZZGWBEAN.ResultEntity> selectedFriendMap = new HashMap<>();

	private GridViewAdapter gridAdapter;
	/**
	 * Separate lists so stopBaseTask can act on group loads and on submits independently;
	 * onDestroy passes both to stopBaseTask.
	 */
	private List<BaseTask> friendTasks = new ArrayList<>();
	private List<BaseTask> updateTasks = new ArrayList<>();

	GroupInfoBean groupInfo;

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_newgroup);
		ButterKnife.bind(this);
	}

	@Override
	public void init(Bundle savedInstanceState) {

		initPopupView();
		allTab.setTextColor(getResources().getColor(R.color.blue));
		inputTab.setTextColor(getResources().getColor(R.color.text_color_lowlight));
		outputTab.setTextColor(getResources().getColor(R.color.text_color_lowlight));
		query.setHint("搜索医生");

		// Without this extra the screen still shows, but every load, search and submit returns
		// early.
		groupInfo = (GroupInfoBean) getIntent().getSerializableExtra("GROUP_LIST");
		if (groupInfo != null) {

			title.setText(groupInfo.getTitle());
			// Existing members are copied into new entries with ischeck set to 1; the strip's
			// click handler refuses to remove such entries, so the group's current members stay
			// selected.
			for (int i = 0; i < groupInfo.getDoctorlist().size(); i++) {
				ZZGWBEAN.ResultEntity resultEntity = new ZZGWBEAN.ResultEntity();
				resultEntity.setDoctorname(groupInfo.getDoctorlist().get(i).getDoctorname());
				resultEntity.setPictureurl(groupInfo.getDoctorlist().get(i).getPictureurl());
				resultEntity.setId(groupInfo.getDoctorlist().get(i).getDoctoruid());
				resultEntity.setIscheck(1);
				selectedFriendMap.put("" + groupInfo.getDoctorlist().get(i).getDoctoruid(), resultEntity);
				selectedFriends.add(resultEntity);
			}
		}

		childAdapter = new AddGroupChildAdapter(activity, friends);
		listview.setAdapter(childAdapter);

		// The strip shows selectedFriends; when a head is tapped it reads candidates through the
		// activity's friends field.
		gridAdapter = new GridViewAdapter(selectedFriends, friends);
		gridview.setAdapter(gridAdapter);

		// The first candidate load runs only after both adapters exist, because its callback calls
		// childAdapter.setList.
		if (groupInfo != null) {
			loadFriendGroups(filterType, "" + groupInfo.getDoctoruid(), "" + groupInfo.getId());
		}
	}

	private void initPopupView() {
		popupView = LayoutInflater.from(activity).inflate(R.layout.add_popup_dialog4, null);
		allTab = (TextView) popupView.findViewById(R.id.all);
		inputTab = (TextView) popupView.findViewById(R.id.input);
		outputTab = (TextView) popupView.findViewById(R.id.out);
	}

	@Override
	public void setListener() {
		//设置回调
		childAdapter.setCallback(new AddGroupChildAdapter.ICallBack() {
			// position indexes the current friends list. Checking puts the row under its id key,
			// replacing any entry with that key; unchecking removes it. The strip list is then
			// rebuilt from the map values, so its order follows HashMap iteration rather than the
			// order of checking, and the rebuilt list is what gets submitted.
			@Override
			public void callback(boolean isCheck, int position) {
				if (isCheck) {
					selectedFriendMap.put("" + friends.get(position).getId(), friends.get(position));
					DebugLog.debug(TAG, "setCakkback:" + friends.size());
				} else {
					selectedFriendMap.remove("" + friends.get(position).getId());
				}
				selectedFriends = new ArrayList<>(selectedFriendMap.values());
				gridAdapter.setItems(selectedFriends);
			}
		});

		//搜索点击
		query.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the IME search action is consumed, returning true even with no group; other
				// actions return false so the editor handles them. friends is emptied before
				// loadFriends, which may still return early without a network.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					if (groupInfo != null) {
						SoftInputMethodUtil.hideSoftInputMethod(activity, query);
						friends.clear();
						loadFriends(filterType, type);
					}
				} else {
					return false;
				}
				return true;
			}
		});
	}

	public void typeClick(View v) {
		showTypePopup(v);
	}

	/**
	 * Each tab handler sets filterType, closes the popup, moves the blue highlight to its own tab
	 * and reloads candidates with the group's doctoruid as the sort argument; this one uses an
	 * empty filter.
	 */
	public void allClick(View v) {
		if (groupInfo != null) {
			filterType = "";
			if (popupWindow != null) {
				popupWindow.dismiss();
			}
			tvType.setText("全部");
			allTab.setTextColor(getResources().getColor(R.color.blue));
			inputTab.setTextColor(getResources().getColor(R.color.text_color_lowlight));
			outputTab.setTextColor(getResources().getColor(R.color.text_color_lowlight));

			loadFriends(filterType, "" + groupInfo.getDoctoruid());
		}
	}

	/**
	 * Same steps as allClick, with filterType "2".
	 */
	public void inputClick(View v) {
		if (groupInfo != null) {
			filterType = "2";
			if (popupWindow != null) {
				popupWindow.dismiss();
			}
			tvType.setText("转入");
			allTab.setTextColor(getResources().getColor(R.color.text_color_lowlight));
			inputTab.setTextColor(getResources().getColor(R.color.blue));
			outputTab.setTextColor(getResources().getColor(R.color.text_color_lowlight));

			loadFriends(filterType, "" + groupInfo.getDoctoruid());
		}
	}

	/**
	 * Same steps as allClick, with filterType "1".
	 */
	public void outputClick(View v) {
		if (groupInfo != null) {
			filterType = "1";
			if (popupWindow != null) {
				popupWindow.dismiss();
			}
			tvType.setText("转出");
			allTab.setTextColor(getResources().getColor(R.color.text_color_lowlight));
			inputTab.setTextColor(getResources().getColor(R.color.text_color_lowlight));
			outputTab.setTextColor(getResources().getColor(R.color.blue));

			loadFriends(filterType, "" + groupInfo.getDoctoruid());
		}
	}

	@Override
	public void backClick(View v) {
		finish();
	}

	/**
	 * Sends the current selectedFriends; nothing is sent when no group was passed in.
	 */
	public void submitClick(View v) {
		if (groupInfo != null) {
			updateGroupChild();
		}
	}

	@Override
	public boolean isAdd2ActivityList1() {
		return true;
	}

	@Override
	public boolean isAdd2ActivityList4() {
		return true;
	}

	/**
	 * The popup is built once around popupView and reused. Its width is reset to the full display
	 * width on each show, so the WRAP_CONTENT given at construction does not last, and it drops 5
	 * pixels below the anchor view.
	 */
	private void showTypePopup(View view) {
		if (popupWindow == null) {
			popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
		}
		popupWindow.setFocusable(true);
		// Focusable and outside-touchable with a background drawable set, so a tap outside the
		// popup dismisses it.
		popupWindow.setOutsideTouchable(true);
		ColorDrawable dw = new ColorDrawable(getResources().getColor(R.color.transparent2));
		popupWindow.setBackgroundDrawable(dw);
		// 获取屏幕和PopupWindow的width
		WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		int width = display.getWidth();
		popupWindow.setWidth(width);
		popupWindow.showAsDropDown(view, 0, 5);
		// The dismiss listener is replaced each time the popup is shown.
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				Drawable rightDrawable = getResources().getDrawable(R.drawable.select_normal);
				// setCompoundDrawables draws with the drawable's bounds as given, so they are set
				// to its minimum size first; with unset bounds the arrow would have zero size.
				rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
				tvType.setCompoundDrawables(null, null, rightDrawable, null);
				popupWindow.dismiss();
			}
		});
	}

	/**
	 * Fetches the candidates for a group from postType, userId (the group's doctoruid) and
	 * groupId. stopBaseTask is applied to friendTasks before the new task joins that list. On the
	 * success code the parsed result replaces friends and goes to childAdapter; any other code
	 * leaves the list as it was. Unlike loadFriends, it does not mark entries already in the
	 * strip.
	 */
	private void loadFriendGroups(String postType, String userId, String groupId) {
		if (!isNetConnectedWithHint()) {
			return;
		}

		stopBaseTask(friendTasks);

		DebugLog.debug(TAG, JSONObjectUtil.yygtDoctorFriendsFormJson2(
				postType, userId, groupId
		));
		AbsBaseTask friendTask = new AbsBaseTask(activity,
				JSONObjectUtil.yygtDoctorFriendsFormJson2(postType, userId, groupId),
                "https://api.hospital.example/Agent_Doctor/doctor/queryMyDoctorGroupFriends", TAG) {
			@Override
			public void onResponse(String s) throws Exception {
				JSONTokener jsonTokener = new JSONTokener(s);
				// A response whose top level is not a JSON object fails this cast, and the
				// exception leaves onResponse.
				JSONObject jsonObject = (JSONObject) jsonTokener.nextValue();
				String code = jsonObject.getString("code");
				DebugLog.debug(TAG, code);
				ZZGWBEAN body;
				if (code.equals(MyConst.DOWN_RESULT_SUCC)) {
					Gson gson = new Gson();
					body = gson.fromJson(s, ZZGWBEAN.class);
					friends = body.getResult();
					childAdapter.setList(friends);
				}
			}
		};
		friendTask.executeAndAddTaskList(friendTasks);
	}

	/**
	 * Posts the group owner's name and uid, the group id and selectedFriends. Both outcomes parse
	 * the response as FailBody and toast its msg; only the success code also finishes the
	 * activity, so after a failure the user stays on the screen and can submit again.
	 */
	private void updateGroupChild() {
		if (!isNetConnectedWithHint()) {
			return;
		}
		stopBaseTask(updateTasks);

		DebugLog.debug(TAG, JSONObjectUtil.UPDATEGROUPCHILDFORMJSON(
				groupInfo.getDoctorname(), groupInfo.getDoctoruid() + "", groupInfo.getId() + "", selectedFriends
		));

		AbsBaseTask updateTask = new AbsBaseTask(activity,
				JSONObjectUtil.UPDATEGROUPCHILDFORMJSON(
						groupInfo.getDoctorname(), groupInfo.getDoctoruid() + "", groupInfo.getId() + "", selectedFriends
				), "https://api.hospital.example/Agent_Doctor/doctor/doctorgroup/updatedoctorgroupuser", TAG) {
			@Override
			public void onResponse(String s) throws Exception {
				JSONTokener jsonTokener = new JSONTokener(s);
				JSONObject jsonObject = (JSONObject) jsonTokener.nextValue();
				String code = jsonObject.getString("code");
				DebugLog.debug(TAG, code);
				FailBody body;
				if (code.equals(MyConst.DOWN_RESULT_SUCC)) {
					Gson gson = new Gson();
					body = gson.fromJson(s, FailBody.class);
					UIUtil.showToast(activity, body.getMsg());
					finish();
				} else {
					Gson gson = new Gson();
					body = gson.fromJson(s, FailBody.class);
					UIUtil.showToast(activity, body.getMsg());
				}
			}
		};
		updateTask.executeAndAddTaskList(updateTasks);
	}

	/**
	 * Search and tab reloads use the inherited baseTask and baseTaskList rather than friendTasks,
	 * and call the no-argument stopBaseTask first. The request carries the doctoruid stored in
	 * shared preferences, the filter, the sort argument, the search text and the group id.
	 */
	private void loadFriends(String postType, String sort) {
		if (!isNetConnectedWithHint()) {
			return;
		}
		stopBaseTask();

        String queryStr = query.getText().toString();

		DebugLog.debug(TAG, JSONObjectUtil.yygtDoctorFriendsFormJson(
				mSharedPrefUtil.getString("doctoruid", null),
                postType, sort, queryStr, groupInfo.getId() + ""
		));
		baseTask = new AbsBaseTask(activity,
				JSONObjectUtil.yygtDoctorFriendsFormJson(
						mSharedPrefUtil.getString("doctoruid", null),
                        postType,
                        sort,
                        queryStr,
                        groupInfo.getId() + ""
				), "https://api.hospital.example/Agent_Doctor/doctor/queryMyDoctorFriends", TAG) {
			@Override
			public void onResponse(String s) throws Exception {
				JSONTokener jsonTokener = new JSONTokener(s);
				JSONObject jsonObject = (JSONObject) jsonTokener.nextValue();
				String code = jsonObject.getString("code");
				DebugLog.debug(TAG, code);
				ZZGWBEAN body;
				if (code.equals(MyConst.DOWN_RESULT_SUCC)) {
					Gson gson = new Gson();
					body = gson.fromJson(s, ZZGWBEAN.class);

					friends = body.getResult();
					//与gridview里的内容比对，相同的就打勾
					for (int i = 0; i < friends.size(); i++) {
						ZZGWBEAN.ResultEntity friend = friends.get(i);
						// List.contains compares with ResultEntity.equals. Each entry's check flag
						// is set from membership in the strip's current list, so a fresh result
						// shows the selections made before the reload.
						if (gridAdapter.getItems().contains(friend)) {
							friend.setIsCheck(true);
						} else {
							friend.setIsCheck(false);
						}
					}

					childAdapter.setList(friends);
				}
			}
		};
		baseTask.executeAndAddTaskList(baseTaskList);
	}

	/**
	 * Stops both private task lists before the base class tears down.
	 */
	@Override
	public void onDestroy() {
		stopBaseTask(updateTasks);
		stopBaseTask(friendTasks);
		super.onDestroy();
	}

	/**
	 * Adapter for the strip of selected heads. items is shared with the activity's
	 * selectedFriends, since every setItems call passes that list or items itself.
	 */
	class GridViewAdapter extends BaseAdapter {
		List<ZZGWBEAN.ResultEntity> items;
		List<ZZGWBEAN.ResultEntity> selectedItems;

		GridViewAdapter(List<ZZGWBEAN.ResultEntity> items, List<ZZGWBEAN.ResultEntity> selectedItems) {
			this.items = items;
			this.selectedItems = selectedItems;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public void setItems(List<ZZGWBEAN.ResultEntity> items) {
			this.items = items;
			notifyDataSetChanged();
		}

		public List<ZZGWBEAN.ResultEntity> getItems() {
			return items;
		}

		/**
		 * Recycles convertView through the holder stored in its tag, so the holder's views are
		 * rebound for each position.
		 */
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final ViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(activity).inflate(R.layout.adapter_newgrouptop, null);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// An empty picture url shows the default head.
			if (!TextUtils.isEmpty(items.get(position).getPictureurl())) {
				Glide.with(activity).load(items.get(position).getPictureurl()).into(holder.ivHead);
			} else {
				Glide.with(activity).load(R.drawable.doctor_logo).into(holder.ivHead);
			}

			// A new listener is attached on every bind and captures position. A tapped entry with
			// ischeck 1, an existing member from init, only shows a toast; that check sits inside
			// the loop over friends, so with an empty candidate list the tap does nothing.
			holder.layoutView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					for (int i = 0; i < friends.size(); i++) {
						if (items.get(position).getIscheck() == 1) {
							UIUtil.showToast(activity, "不能删除");
							return;
						}
						// Ids are compared with ==. The matching candidate is unchecked and the
						// list redrawn, then the entry leaves the shared list and the strip
						// refreshes; a head with no matching candidate is left as it is.
						if (friends.get(i).getId() == items.get(position).getId()) {
							friends.get(i).setIsCheck(false);
							childAdapter.setList(friends);
							// Removes from selectedFriendMap and the grid's list, so a later check
							// change does not rebuild the list with it.
							selectedFriendMap.remove("" + items.get(position).getId());
							GridViewAdapter.this.items.remove(position);
							setItems(items);
							return;
						}
					}
				}
			});
			return convertView;
		}

		/**
		 * Its fields are filled by ButterKnife.bind, which fails if either id is missing from the
		 * row layout.
		 */
		class ViewHolder {
			@BindView(R.id.iv_head) RoundedImageView ivHead;
			@BindView(R.id.layout_view) RelativeLayout layoutView;

			ViewHolder(View convertView) {
				ButterKnife.bind(this, convertView);
			}
		}
	}
}
