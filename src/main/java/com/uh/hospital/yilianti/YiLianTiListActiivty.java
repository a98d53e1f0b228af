/*
 * Lists the groups available for the stored hospital and department, loaded through the use case,
 * and returns the tapped one to the caller. refreshContent shows the error view when offline or
 * sends the request otherwise, and a tap on the error view runs it again. The response code pair
 * decides between a filled list, the empty view or a toast. Tapping a row sets RESULT_OK with that
 * row's id and mtype, then finishes.
 */
package com.uh.hospital.yilianti;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.MyBaseAdapterHelper;
import com.joanzapata.android.MyQuickAdapter;
import com.uh.hospital.R;
import com.uh.hospital.able.net.callback.showdialog.ShowDialogResponseCallback;
import com.uh.hospital.util.BaseDataInfoUtil;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.yilianti.bean.YiLianTiListBean;

import butterknife.BindView;

public class YiLianTiListActiivty extends YiLianTiUseCaseActivity {

	private static final String TAG = YiLianTiListActiivty.class.getSimpleName();

	private MyQuickAdapter<YiLianTiListBean.ResultBean> listAdapter;

	@BindView(R.id.activity_yi_lian_ti_list_listview)
	ListView mListView;

	public static Intent callIntent(Context context) {
		return new Intent(context, YiLianTiListActiivty.class);
	}


	@Override
	public String getTitleString() {
		return getString(R.string.activity_yi_lian_ti_list_title);
	}

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_yi_lian_ti_list);
	}

	@Override
	public void init(Bundle savedInstanceState) {

		listAdapter = createAdapter(appContext, R.layout.adapter_act_yi_lian_ti_list);
		mListView.setAdapter(listAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				YiLianTiListBean.ResultBean mResultBean = (YiLianTiListBean.ResultBean) parent.getAdapter().getItem(position);
				// The result Intent carries the mtcid and mtype keys that
				// YiLianTiActivity.onActivityResult reads.
				setResult(RESULT_OK,YiLianTiActivity.callIntent(mResultBean.getId(),mResultBean.getMtype()));
				finish();
			}
		});
		refreshContent();
	}
	@Override
	public void onClickErrorView() {
		refreshContent();
	}

    private void refreshContent() {

		if (! isNetConnectedWithHint()) {
			showErrorView();
		} else {
			requestList();
		}
	}

	private void requestList() {
		//设置请求参数
		JsonObject obj = new JsonObject();
		obj.addProperty("hospitaluid", BaseDataInfoUtil.getDoctorUHospitalId(appContext));
        obj.addProperty("deptuid", BaseDataInfoUtil.getDoctorUDeptId(activity));

        getUseCase().querymtclist(obj.toString(), new ShowDialogResponseCallback(activity) {
			@Override
			public boolean onResponseException(boolean fromSuccess, Throwable rawCause) {
				// The error view is shown so a tap can retry; returning true marks the exception
				// as handled here, so no further handling follows.
				YiLianTiListActiivty.this.showErrorView();
				return true;
			}

			@Override
			public void onResponseSuccess(String jsonStr) throws Exception {
				YiLianTiListBean mListBean = new Gson().fromJson(jsonStr, YiLianTiListBean.class);
				// code 1 with err_code 0 and a non-null result fills the list, code 1 with
				// err_code 1 shows the empty view, and code 0 with err_code 2 shows the server
				// message. Any other pair leaves the screen as it was.
				if (1 == mListBean.getCode() && 0 == mListBean.getErr_code() && mListBean.getResult() != null) {
					// addAll appends to whatever the adapter already holds.
					listAdapter.addAll(mListBean.getResult());
					showContentView();
				} else if (1 == mListBean.getCode() && 1 == mListBean.getErr_code()) {
					showEmptyView();
				} else if (0 == mListBean.getCode() && 2 == mListBean.getErr_code()) {
					UIUtil.showToast(appContext, mListBean.getMsg());
				}
			}
		});
	}

	@Override
	public int getContentViewId() {
		return R.id.activity_yi_lian_ti_list_listview;
	}


	private MyQuickAdapter<YiLianTiListBean.ResultBean> createAdapter(Context context, int layoutId) {
		return new MyQuickAdapter<YiLianTiListBean.ResultBean>(context, layoutId) {

			// Both option sets are built once per adapter and reused for every row; placeholder
			// and error share one drawable, so a loading image and a failed image look the same.
			RequestOptions topBgOptions = new RequestOptions()
					.placeholder(R.drawable.act_yi_lian_ti_top_water_mark)
					.error(R.drawable.act_yi_lian_ti_top_water_mark);

			RequestOptions logoOptions = new RequestOptions()
					.placeholder(R.drawable.defaulthos)
					.error(R.drawable.defaulthos);

			@Override
			public void convert(BaseAdapterHelper helper, YiLianTiListBean.ResultBean item, int position) {
				// The cast assumes the adapter hands out MyBaseAdapterHelper instances; any other
				// helper type would throw ClassCastException.
				bindItem((MyBaseAdapterHelper) helper, item, position);
			}

			protected void bindItem(MyBaseAdapterHelper helper, YiLianTiListBean.ResultBean pojo, int position) {
				ImageView topBgImage = (ImageView) helper.getView(R.id.adapter_act_yi_lian_ti_top_bg);
				ImageView hospitalLogo = (ImageView) helper.getView(R.id.adapter_act_yi_lian_ti_hospital_logo);

				Glide.with(context)
						.load(pojo.getImg())
						.apply(topBgOptions)
						.into(topBgImage);

				Glide.with(context)
						.load(pojo.getLogo())
						.apply(logoOptions)
						.into(hospitalLogo);

				helper.setText(R.id.adapter_act_yi_lian_ti_hospital_name, pojo.getName());
				helper.setText(R.id.adapter_act_yi_lian_ti_hospital_engname, pojo.getEngname());
				// The title is the same fixed string on every row and is not read from the item.
				helper.setText(R.id.adapter_act_yi_lian_ti_title, getString(R.string.activity_yi_lian_ti_1));


			}
		};
	}


}
