/*
 * Shows doctor search results through MintBaseAdapter, which supplies context, dataList and
 * layoutInflater. Each row holds an avatar loaded with Glide plus name, rank, hospital and
 * department. One RequestOptions object is built in the constructor and shared by every row, so
 * all avatars use the same placeholder and error image.
 */
package com.uh.hospital.booking.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.uh.hospital.R;
import com.uh.hospital.base.adapter.MintBaseAdapter;
import com.uh.hospital.booking.bean.SearchResult;
import com.uh.hospital.view.RoundedImageView;

import java.util.List;

public class SearchResultByDocAdapter extends MintBaseAdapter<SearchResult.SearchResultList> {


    /**
     * The same doctor_logo drawable is set as both placeholder and error image for every row.
     */
    private RequestOptions requestOptions;

    public SearchResultByDocAdapter(Context context, List<SearchResult.SearchResultList> dataList) {
        super(context, dataList);
        initRequestOptions();
    }


    private void initRequestOptions() {
        requestOptions = new RequestOptions()
                .placeholder(R.drawable.doctor_logo)
                .error(R.drawable.doctor_logo);
    }

    @Override
    public View getView(int position, View rootView, ViewGroup parent) {
        Cache cache;
        if (rootView == null) {
            // Inflating with the parent but without attaching keeps the layout parameters from the
            // row layout.
            rootView = layoutInflater.inflate(R.layout.adapter_search_result, parent, false);
            cache = new Cache(rootView);
            rootView.setTag(cache);
        } else {
            cache = (Cache) rootView.getTag();
        }
        // All field filling is handed to the Cache, which receives the shared request options.
        cache.bindData(context, dataList.get(position), requestOptions);
        return rootView;
    }


    /**
     * Row holder whose annotated fields are filled by ButterKnife when it is constructed.
     */
    static class Cache {

        @BindView(R.id.adapter_head)
        RoundedImageView adapter_head;
        @BindView(R.id.adapter_doctorname)
        TextView adapter_doctorname;
        @BindView(R.id.adapter_doctorzhicheng)
        TextView adapter_doctorzhicheng;
        @BindView(R.id.adapter_hospitalname)
        TextView adapter_hospitalname;
        @BindView(R.id.adapter_doctordept)
        TextView adapter_doctordept;

        public Cache(View rootView) {
            ButterKnife.bind(this, rootView);
        }

        void bindData(Context context, SearchResult.SearchResultList data, RequestOptions requestOptions) {
            // Null data leaves the row as it was, which for a recycled row means the previous
            // doctor's values.
            if (data == null) {
                return;
            }
            //头像
            Glide.with(context).load(data.getPictureurl()).apply(requestOptions).into(adapter_head);
            //医生名
            adapter_doctorname.setText(data.getDoctorname());
            //医生职称
            adapter_doctorzhicheng.setText(data.getDoctorrank());
            //医院名
            adapter_hospitalname.setText(data.getHospitalname());
            //科室名
            adapter_doctordept.setText(data.getDeptname());
        }
    }

}
