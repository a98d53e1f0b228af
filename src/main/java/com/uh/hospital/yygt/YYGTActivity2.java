/*
 * Lists entries from the doctor-friends query, each tagged with a first letter, with a type filter
 * menu and a sort menu that drop down as popups over a fading mask view. A choice in either menu
 * updates typeFilter or sortFilter and refetches through loadDoctorFriends. Each response is
 * stored, its entries get a sort letter taken from the pinyin of the doctor name or city name, the
 * list is sorted with pinyinComparator, and a new SortAdapter is bound. The two menus share
 * typeOptions and spinnerPopWindow, and spinnerMode tells selectItem which filter a choice
 * changes. The side bar jumps to the first row for a touched letter, and tapping a row opens that
 * entry's chat record.
 */
package com.uh.hospital.yygt;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.uh.hospital.R;
import com.uh.hospital.ask.ChatRecordActivity;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.net.AbsBaseTask;
import com.uh.hospital.net.BaseTask;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.util.IMUtil;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.view.docfriends.CharacterParser;
import com.uh.hospital.view.docfriends.PinyinComparator;
import com.uh.hospital.view.docfriends.SideBar;
import com.uh.hospital.view.docfriends.SortAdapter;
import com.uh.hospital.view.spinner.AbstractSpinnerAdapter;
import com.uh.hospital.view.spinner.SpinnerPopWindow;
import com.uh.hospital.yygt.bean.ZZGWBEAN;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.json.JSONTokener;

public class YYGTActivity2 extends BaseActivity implements AbstractSpinnerAdapter.IOnItemSelectListener {

	private static final String TAG = YYGTActivity2.class.getSimpleName();
	/**
	 * Response saved by the three-argument loader; its counts label the type menu, and while it is
	 * null no type menu is built.
	 */
	ZZGWBEAN searchBean;
	TextView emptyTextView;
	TextView tvType;
	TextView tvYinxu;
	LinearLayout layoutType;
	LinearLayout layoutYinxu;
	/**
	 * Options of whichever menu was opened last; showTypeMenu and YinXuClick each clear and refill
	 * it, and selectItem reads from it.
	 */
	private List<Type> typeOptions = new ArrayList<>();
	private SpinnerPopWindow spinnerPopWindow;
	/**
	 * Picks the sort-letter source in assignSortLetters: 0 uses the doctor name and 1 the city
	 * name; selectItem sets it to the sort menu's selected index.
	 */
	private int sortMode = 0;
	private ListView listView;
	private SortAdapter sortAdapter;
	private SideBar sideBar;
	private View maskView;
	private boolean typeExpanded;
	private boolean sortExpanded;
	private List<ZZGWBEAN.ResultEntity> resultList;
	private List<ZZGWBEAN.ResultEntity> displayList;
	private CharacterParser characterParser;
	private PinyinComparator pinyinComparator;
	private int typePosition = 0;
	private int sortPosition = 0;
	/**
	 * Values sent with every request; each one starts equal to the value of the first option in
	 * its menu.
	 */
	private String sortFilter = "1";
	private String typeFilter = "";
	/**
	 * 1 while the type menu is the current one, 2 while the sort menu is.
	 */
	private int spinnerMode = 1;
	/**
	 * Tasks started by the two-argument loader, kept apart from baseTaskList and stopped in
	 * onDestroy.
	 */
	private List<BaseTask> pendingTasks = new ArrayList<>();

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_yygt2);
	}


	@Override
	public void init(Bundle savedInstanceState) {
		emptyTextView = (TextView) findViewById(R.id.layout_tv);
		// Initial load with isFirst false, so the base pre-execute step is skipped and the type
		// menu is not opened afterwards.
		loadDoctorFriends(typeFilter, sortFilter, false);
		characterParser = CharacterParser.getInstance();
		pinyinComparator = new PinyinComparator();
		sideBar = (SideBar) findViewById(R.id.sidrbar);
		TextView dialog = (TextView) findViewById(R.id.dialog);
		sideBar.setTextView(dialog);
		listView = (ListView) findViewById(R.id.country_lvcountry);
		maskView = findViewById(R.id.myView);
		maskView.setVisibility(View.GONE);

	}

	public void AllClick(View v) {
		// Reloads with isFirst true; once that request finishes, showTypeMenu opens the type menu
		// with fresh counts.
		loadDoctorFriends(typeFilter, sortFilter, true);
	}

	private void showTypeMenu() {

		// The flag and arrow flip before the null check, so with no searchBean yet the arrow still
		// changes but no popup appears.
		typeExpanded = !typeExpanded;
		setArrowState(typeExpanded, tvType);
		spinnerMode = 1;
		typeOptions.clear();
		if (searchBean == null) return;
		typeOptions.add(new Type("", "全部(" + searchBean.getCount() + "人)", null));
		typeOptions.add(new Type("2", "转入(" + searchBean.getOutnumcount() + "人)", null));
		typeOptions.add(new Type("1", "转出(" + searchBean.getInnumcount() + "人)", null));
		spinnerPopWindow = new SpinnerPopWindow(activity);
		spinnerPopWindow.refreshData(typeOptions, typePosition);
		// Dismissing flips typeExpanded back, restores the arrow and hides the mask with its exit
		// animation.
		spinnerPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				typeExpanded = !typeExpanded;
				DebugLog.debug(TAG, "setOnDismissListener:" + typeExpanded);
				setArrowState(typeExpanded, tvType);
				maskView.startAnimation(AnimationUtils.loadAnimation(YYGTActivity2.this, R.anim.anim_bookshelf_folder_editer_exit));
				maskView.setVisibility(View.GONE);
				spinnerPopWindow.dismiss();
			}
		});
		spinnerPopWindow.setItemListener(this);
		showPopup(layoutType);
	}

	public void YinXuClick(View v) {

		sortExpanded = !sortExpanded;
		setArrowState(sortExpanded, tvYinxu);
		spinnerMode = 2;
		typeOptions.clear();
		// Sort options carry only a sort value; their index, 0 or 1, also becomes sortMode in
		// selectItem.
		typeOptions.add(new Type(null, "按音序排列", "1"));
		typeOptions.add(new Type(null, "按城市排列", "2"));
		spinnerPopWindow = new SpinnerPopWindow(activity);
		spinnerPopWindow.refreshData(typeOptions, sortPosition);
		spinnerPopWindow.setItemListener(this);
		spinnerPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				sortExpanded = !sortExpanded;
				DebugLog.debug(TAG, "setOnDismissListener:" + sortExpanded);
				setArrowState(sortExpanded, tvYinxu);
				maskView.startAnimation(AnimationUtils.loadAnimation(YYGTActivity2.this, R.anim.anim_bookshelf_folder_editer_exit));
				maskView.setVisibility(View.GONE);
				spinnerPopWindow.dismiss();
			}
		});
		showPopup(layoutYinxu);
	}

	/**
	 * setCompoundDrawables draws with the drawable's own bounds, so each arrow first gets bounds
	 * of its minimum size and is then placed on the right side.
	 */
	private void setArrowState(boolean isExpand, TextView typeView) {
		if (isExpand) {
			Drawable drawableTop = getResources().getDrawable(R.drawable.select_press);
			drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
			typeView.setCompoundDrawables(null, null, drawableTop, null);

		} else {
			Drawable drawableBottom = getResources().getDrawable(R.drawable.select_normal);
			drawableBottom.setBounds(0, 0, drawableBottom.getMinimumWidth(), drawableBottom.getMinimumHeight());
			typeView.setCompoundDrawables(null, null, drawableBottom, null);
		}
	}

	@Override
	public void onDestroy() {

		// Stops the filter requests in pendingTasks before the base class tears down.
		stopBaseTask(pendingTasks);
		super.onDestroy();
	}

	@Override
	public void backClick(View view) {
		finish();
	}

	@Override
	public void onItemClick(int position) {

		selectItem(position);
	}

	private void selectItem(int pos) {
		spinnerPopWindow.setSelect(pos);
		if (pos >= 0 && pos <= typeOptions.size()) {
			if (spinnerMode == 1) {
				// In type mode the chosen option's type becomes typeFilter and its label replaces
				// the tab text; typePosition keeps the highlight for the next opening.
				typeFilter = typeOptions.get(pos).getType();
				tvType.setText(typeOptions.get(pos).getName());
				typePosition = pos;
			}
			if (spinnerMode == 2) {
				// In sort mode both sortPosition and sortMode take the index, so letters in the
				// next response come from the name at 0 or the city at 1.
				sortFilter = typeOptions.get(pos).getSort();
				tvYinxu.setText(typeOptions.get(pos).getName());
				sortMode = pos;
				sortPosition = pos;
			}

			// Either choice refetches through the two-argument loader, sending both current
			// filters.
			loadDoctorFriends(typeFilter, sortFilter);
		}
	}

	@Override
	public void setListener() {
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {
				//该字母首次出现的位置
				if (sortAdapter == null) return;
				// Finds the first row for the touched letter's first character; -1 means no entry
				// has that letter, and the list keeps its position.
				int position = sortAdapter.getPositionForSection(s.charAt(0));
				if (position != -1) {
					listView.setSelection(position);
				}

			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes displayList directly, the same list the adapter is bound
				// to, so row 0 is the first entry.
				ChatRecordActivity.startAty(YYGTActivity2.this, "" + displayList.get(position).getId(), displayList.get(position).getDoctorname(), "1011");
			}
		});

	}


	private void loadDoctorFriends(final String searchType, final String searchSort, final boolean isFirst) {

		if (!isNetConnectedWithHint()) return;
		stopBaseTask();
		baseTask = new AbsBaseTask(activity, JSONObjectUtil.yygtDoctorFriendsFormJson(mSharedPrefUtil.getString("doctoruid", null), searchType, searchSort, null), "https://api.hospital.example/Agent_Doctor/doctor/queryMyDoctorFriends", TAG) {

			@Override
			public void onPreExecute() {
				// Runs the base pre-execute step only for the load started from AllClick.
				if (isFirst) {
					super.onPreExecute();
				}
			}

			@Override
			public void onResponse(String s) throws Exception {
				JSONTokener jsonParser = new JSONTokener(s);
				JSONObject jsonObj = (JSONObject) jsonParser.nextValue();
				String code = jsonObj.getString("code");
				DebugLog.debug(TAG, code);
				if (code.equals(MyConst.DOWN_RESULT_SUCC)) {
					// Only the three-argument loader stores searchBean, so the type menu counts
					// come from the initial load or the last AllClick.
					searchBean = new Gson().fromJson(s, ZZGWBEAN.class);
					resultList = searchBean.getResult();
					displayList = assignSortLetters(resultList);
				}
				// If the first response is not a success, displayList is still null here and
				// there is nothing to show.
				if (displayList == null) return;
				if (displayList.size() == 0) {

					emptyTextView.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
				} else {
					emptyTextView.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
				}

				// After a non-success reply, the earlier displayList is sorted and bound again,
				// this time with the new searchSort.
				Collections.sort(displayList, pinyinComparator);
				sortAdapter = new SortAdapter(YYGTActivity2.this.activity, displayList, searchSort);
				listView.setAdapter(sortAdapter);
				// assignSortLetters returns the list it was given, so displayList and resultList
				// are one object and the sort above also orders what processContacts receives.
				IMUtil.processContacts(resultList, YYGTActivity2.this.activity, TAG);


			}

			@Override
			public void doOnFinallyBlock() {
				if (isFirst) {
					// Opens the type menu once an AllClick load finishes, whatever the reply was.
					showTypeMenu();
				}
			}
		};
		baseTask.executeAndAddTaskList(baseTaskList);

	}

	private void loadDoctorFriends(final String searchType, final String searchSort) {

		if (!isNetConnectedWithHint()) return;
		// Stops only earlier filter requests in pendingTasks; a task held in baseTask keeps
		// running.
		stopBaseTask(pendingTasks);
		DebugLog.debug(TAG, JSONObjectUtil.yygtDoctorFriendsFormJson(mSharedPrefUtil.getString("doctoruid", null), searchType, searchSort, null));
		new AbsBaseTask(activity, JSONObjectUtil.yygtDoctorFriendsFormJson(mSharedPrefUtil.getString("doctoruid", null), searchType, searchSort, null), "https://api.hospital.example/Agent_Doctor/doctor/queryMyDoctorFriends", TAG) {


			@Override
			public void onResponse(String s) throws Exception {
				JSONTokener jsonParser = new JSONTokener(s);
				JSONObject jsonObj = (JSONObject) jsonParser.nextValue();
				String code = jsonObj.getString("code");
				DebugLog.debug(TAG, code);
				if (MyConst.DOWN_RESULT_SUCC.equals(code)) {


					ZZGWBEAN zzgwBean = new Gson().fromJson(s, ZZGWBEAN.class);
					resultList = zzgwBean.getResult();
					displayList = assignSortLetters(resultList);
				}
				if (displayList == null) return;
				if (displayList.size() == 0) {
					emptyTextView.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
				} else {
					emptyTextView.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
				}
				Collections.sort(displayList, pinyinComparator);
				sortAdapter = new SortAdapter(YYGTActivity2.this.activity, displayList, searchSort);
				listView.setAdapter(sortAdapter);
				sortAdapter.notifyDataSetChanged();
				IMUtil.processContacts(resultList, YYGTActivity2.this.activity, TAG);

			}
		}.executeAndAddTaskList(pendingTasks);
	}

	private void showPopup(LinearLayout layoutView) {
		// The popup is twice as wide as the tab it drops from, so a 180 px tab gives a 360 px
		// popup.
		spinnerPopWindow.setWidth(layoutView.getWidth() * 2);
		spinnerPopWindow.showAsDropDown(layoutView);
		maskView.setVisibility(View.VISIBLE);
		maskView.startAnimation(AnimationUtils.loadAnimation(YYGTActivity2.this, R.anim.anim_bookshelf_folder_editer_enter));
	}

	/* 为每一项设置排序首字母 */
	private List<ZZGWBEAN.ResultEntity> assignSortLetters(List<ZZGWBEAN.ResultEntity> tempList) {
		// Sets each entry's sort letter in place and returns the same list.
		for (int i = 0; i < tempList.size(); i++) {
			ZZGWBEAN.ResultEntity info = tempList.get(i);
			// 汉字转换成拼音
			String sortString = null;
			if (sortMode == 0) {
				// Takes the first letter of the pinyin spelling, upper-cased, so a name whose
				// spelling starts with "w" is grouped under "W".
				sortString = characterParser.getSelling(info.getDoctorname()).substring(0, 1).toUpperCase();
			} else if (sortMode == 1) {
				sortString = characterParser.getSelling(info.getCityname()).substring(0, 1).toUpperCase();
			}
			// 正则表达式，判断首字母是否是英文字母
			if (sortString.matches("[A-Z]")) {
				// Anything outside A to Z, such as a leading digit, goes into the "#" group.
				info.setSortLetters(sortString.toUpperCase());
			} else {
				info.setSortLetters("#");
			}
		}
		return tempList;

	}

	@Override
	public boolean isAdd2ActivityList1() {
		return true;
	}

	@Override
	public boolean isAdd2ActivityList2() {
		return true;
	}

	/**
	 * One menu option: type options fill type and name, and sort options fill name and sort.
	 */
	public class Type {
		String type;
		String name;
		String sort;

		public Type(String type, String name, String sort) {
			this.type = type;
			this.name = name;
			this.sort = sort;
		}

		public String getSort() {
			return sort;
		}

		public void setSort(String sort) {
			this.sort = sort;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}
	}

}
