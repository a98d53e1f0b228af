/*
 * Runs a search screen: on open it shows the saved search history from the local database and asks
 * the server for hot items, then sends a search request after every text edit. setContentView
 * registers the activity in the application's list, init builds the views, history and hot
 * request, and setListener wires the query field, clear button and keyboard search action. Each
 * edit goes through afterTextChanged, which updates stored history, records lastText and calls
 * load, whose task passes the reply to analyze. Both server replies are a JSON envelope whose
 * base64 body is decoded and parsed again, and only a body code equal to MyConst.DOWN_RESULT_SUCC
 * is shown as results.
 */
package com.uh.hospital.reservation.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.custom.vg.list.CustomListView;
import com.google.gson.Gson;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.db.DBManager;
import com.uh.hospital.net.BaseTask;
import com.uh.hospital.booking.adapter.HistoryAdapter;
import com.uh.hospital.reservation.adapter.HotAdapter;
import com.uh.hospital.booking.adapter.SearchAdapter;
import com.uh.hospital.reservation.bean.SearchHotResult;
import com.uh.hospital.booking.bean.SearchHotResultBean;
import com.uh.hospital.booking.bean.SearchResult;
import com.uh.hospital.booking.bean.SearchResultList;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.url.MyUrl;
import com.uh.hospital.util.Base64;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.MyApplication;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 搜索页
 */
public class SearchActivity extends BaseActivity {
	private final String TAG = "SearchActivity";
	private EditText query;

	private CustomListView listView_hot;
	private InputMethodManager inputMethodManager;
	private HotAdapter hotadapter;
	private ImageButton clearSearch;
	private List<SearchHotResultBean> list_hot = new ArrayList<SearchHotResultBean>();
	/**
	 * Size of the latest hot or search result set, written by both LoadHot and analyze.
	 */
	private int num;
	/**
	 * Backing list handed to SearchAdapter; analyze clears and refills this same instance on each
	 * successful reply.
	 */
	private final List<SearchResultList> list = new ArrayList<SearchResultList>();
	/**
	 * 当前页数
	 */
	private final int currpageno = 1;
	/**
	 * 搜索出来的数据
	 */
	private SearchAdapter searchAdapter;

	/**
	 * Shows the stored history first; analyze swaps its adapter for a SearchAdapter once a search
	 * succeeds.
	 */
	private MyListView historylv;
	private HistoryAdapter historadapter;
	/**
	 * Snapshot of history read in init; afterTextChanged checks it so entries saved before this
	 * screen opened are never deleted, and clearClick empties it.
	 */
	private List<String> historys;
	/**
	 * The text last kept in history while typing, or null after the field was emptied.
	 */
	private String lastText;
	
	private DBManager dbManager;
	
	@Override
	protected void setContentView() {
		// Besides the layout, this also adds the activity to the application's shared
		// activityList.
		setContentView(R.layout.activity_search);
		
		((MyApplication) getApplication()).activityList.add(this);

	}

	@Override
	public void init(Bundle savedInstanceState) {
		inputMethodManager = (InputMethodManager) activity
				.getSystemService(Activity.INPUT_METHOD_SERVICE);
		query = (EditText) findViewById(R.id.query);
		clearSearch = (ImageButton) findViewById(R.id.search_clear);
		listView_hot = (CustomListView) findViewById(R.id.search_listview_hot);
		historylv = (MyListView) findViewById(R.id.lv);
		dbManager = new DBManager(activity);
		historys = new ArrayList<String>();
	    // The empty list made above is replaced at once by the list the database query returns.
	    historys= dbManager.querySearchHistory();
		DebugLog.debug(TAG, " querySearchHistory ="+historys.size());
	    historadapter = new HistoryAdapter(historys,activity);
		historylv.setAdapter(historadapter);
		// Hot items load asynchronously, so the history list is on screen before they arrive.
		LoadHot();

	}

	@Override
	public void setListener() {
		// Every edit, including a single typed character or the clear button emptying the field,
		// goes through afterTextChanged, so search requests follow each keystroke.
		// History keeps only the finished text, not each prefix on the way.
		query.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
				// The clear button and the search_clear_word view show only while the field has
				// text; INVISIBLE keeps their layout space.
				if (s.length() > 0) {
					clearSearch.setVisibility(View.VISIBLE);
				}else{
					clearSearch.setVisibility(View.INVISIBLE);
				}
				findViewById(R.id.search_clear_word).setVisibility(clearSearch.getVisibility());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// A text that extends or shortens the one kept just before replaces that entry,
				// unless it was already in history when the screen opened. An empty text is not
				// kept.
				String text = s.toString();
				if (!TextUtils.isEmpty(text)) {
					// Example: after "a" was kept and "a" was not in the snapshot, typing "ab"
					// deletes "a" and inserts "ab"; backspacing to "a" then deletes "ab" and
					// inserts "a".
					if (lastText != null && (text.startsWith(lastText) || lastText.startsWith(text))
							&& !historys.contains(lastText)) {
						dbManager.deleteSearchHistory("", lastText);
					}
					dbManager.insertSerachHistory(text);
				}
				lastText = TextUtils.isEmpty(text) ? null : text;
				// Called for empty text too, where load only shows a prompt toast.
				load(text);
			}
		});
		clearSearch.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing the text fires the TextWatcher with empty text, which resets lastText
				// to null and calls load.
				query.getText().clear();
				hideSoftKeyboard();

			}
		});
		query.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			public boolean onEditorAction(TextView v, int actionId,
										  KeyEvent event) {
				boolean isSuc = false;
				// Only the IME search action is consumed; other actions return false so the
				// default handling still runs.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					isSuc = true;
					InputMethodManager imm = (InputMethodManager) query
							.getContext().getSystemService(
									Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(getCurrentFocus()
							.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				}
				return isSuc;
			}
		});
	}
	
	/**
	 * Removes all stored history, then empties the in-memory snapshot and refreshes the history
	 * adapter so both agree.
	 */
	public void clearClick(View v){
		dbManager.ClearSearchHistory("SearchHistory");
		historys.clear();
		historadapter.setList(historys);
		historadapter.notifyDataSetChanged();
	}

	void hideSoftKeyboard() {
		// Does nothing when the window's soft input mode is SOFT_INPUT_STATE_HIDDEN or when no
		// view has focus, since hiding needs a focused window token.
		if (activity.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
			if (activity.getCurrentFocus() != null)
				inputMethodManager.hideSoftInputFromWindow(activity
						.getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * 热门
	 */
	private void LoadHot() {
		// The task sends the body from HotFormBody(10) to MyUrl.HOT and handles the reply in
		// onPostExecute.
		BaseTask task = new BaseTask(this,
				JSONObjectUtil.getJSONObjectUtil(this).HotFormBody(10),
				MyUrl.HOT) {
			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);

				try {

					org.json.JSONTokener jsonParser = new org.json.JSONTokener(
							result);

					org.json.JSONObject object = (org.json.JSONObject) jsonParser
							.nextValue();
					String body = object.getString("body");
					// Body and head are both base64 strings; head is decoded only for the debug
					// log.
					String head = object.getString("head");
					DebugLog.debug(TAG, new String(Base64.decode(body), "UTF-8"));
					DebugLog.debug(TAG, new String(Base64.decode(head), "UTF-8"));

					JSONTokener jsonBody = new JSONTokener(new String(Base64
							.decode(body), "UTF-8"));
					org.json.JSONObject jsonObjectBody = (org.json.JSONObject) jsonBody
							.nextValue();
					String code = jsonObjectBody.getString("code");
					DebugLog.debug(TAG, code);
					if (code.equals(MyConst.DOWN_RESULT_SUCC)) {
                        Gson gson = new Gson();
                        // The body is decoded again here so Gson maps the whole decoded JSON, not
                        // just the code.
                        SearchHotResult bodyMianBean = gson.fromJson(
                                new String(Base64.decode(body), "UTF-8"),
                                SearchHotResult.class);
                        num = bodyMianBean.getResult().size();
						DebugLog.debug(TAG, bodyMianBean.getResult().size() + "");
						// The reply's list replaces list_hot rather than being merged, and a new
						// HotAdapter is built around it.
						list_hot=bodyMianBean.getResult();

						hotadapter = new HotAdapter(list_hot, SearchActivity.this);
						listView_hot.setDividerHeight(30);
						listView_hot.setDividerWidth(40);
						listView_hot.setAdapter(hotadapter);

					}
				} catch (Exception e) {

					// Any decode, parse or missing-field error is only printed, and the hot list
					// keeps what it showed before.
					e.printStackTrace();

				}

			}
		};
		task.execute();
	}
	@Override
	public void onResume() {
		super.onResume();
		// Reports the resume to the Baidu statistics service; onPause reports the matching pause.
		StatService.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	private void load(String keyword) {
		// An empty keyword sends no request and only prompts for input.
		if (TextUtils.isEmpty(keyword)) {
			UIUtil.showToast(this,"请输入搜索关键字");
			return;
		}
		// The request body is built once for the log and again for the task.
		DebugLog.debug(TAG,
				JSONObjectUtil.getJSONObjectUtil(this).Search_BodyJson(keyword,
						currpageno, 10));


		// Each call starts its own task for page currpageno, which stays 1, with the 10 passed to
		// Search_BodyJson; each successful reply rebuilds the shown results in analyze.
		BaseTask task = new BaseTask(
				this,
				JSONObjectUtil.getJSONObjectUtil(this).Search_BodyJson(keyword,
						currpageno, 10), MyUrl.COMPLEX_SEARCH) {

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				analyze(result);

			}
		};
		task.execute();
	}

	private void analyze(String result) {
		try {
			JSONTokener jsonParser = new JSONTokener(result);
			// Same envelope as the hot reply: outer JSON with base64 body and head, then the
			// decoded body parsed for its code.
			JSONObject object = (JSONObject) jsonParser.nextValue();
			String body = object.getString("body");
			String head = object.getString("head");
			DebugLog.debug(TAG, new String(Base64.decode(body), "UTF-8"));
			DebugLog.debug(TAG, new String(Base64.decode(head), "UTF-8"));

			JSONTokener jsonBody = new JSONTokener(new String(Base64.decode(
					body), "UTF-8"));
			JSONObject jsonObjectBody = (JSONObject) jsonBody.nextValue();
			String code = jsonObjectBody.getString("code");
			DebugLog.debug(TAG, code);
			if (code.equals(MyConst.DOWN_RESULT_SUCC)) {
				// The new results replace the old ones, and the history list shows them in place
				// of the history.
				list.clear();
				Gson gson = new Gson();
				SearchResult bodyMianBean = gson.fromJson(new String(Base64.decode(body), "UTF-8"), SearchResult.class);
				num = bodyMianBean.getPage().getResult().size();
				list.addAll(bodyMianBean.getPage().getResult());
				searchAdapter = new SearchAdapter(list, this);
				historylv.setAdapter(searchAdapter);
				// An empty result still installs an empty adapter, replacing the history, and then
				// shows a not-found toast.
				if (bodyMianBean.getPage().getResult().size() <= 0) {
					UIUtil.showToast(this,"没有找到相关信息");

				}

			} else {
                // On a non-success code the decoded body is mapped again only to show its msg
                // text.
                Gson gson = new Gson();
                SearchResult bodyMianBean = gson.fromJson(new String(Base64.decode(body), "UTF-8"), SearchResult.class);
                UIUtil.showToast(this,bodyMianBean.getMsg());

			}
		} catch (Exception e) {
			// Failures are only printed, leaving the current list and adapter unchanged.
			e.printStackTrace();
		}
	}

}
