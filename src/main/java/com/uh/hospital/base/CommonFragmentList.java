/*
 * A generic list fragment configured entirely by a FragmentParam passed in its arguments.
 * newInstance puts the param in a Bundle, and getExtraParam copies its request name, request body,
 * item layout and item class name into fields that getAdapter and onRefreshData rely on.
 * getAdapter builds a data-binding adapter for the item class named by string. onRefreshData calls
 * an AgentService method chosen by name through reflection, passing the JSON body with the current
 * page filled in, and hands the parsed page to setData. Item clicks go to the optional listener
 * set with setItemClickListener.
 */
package com.uh.hospital.base;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.uh.hospital.base.fragment.BaseRecyViewFragment;
import com.uh.hospital.bean.FragmentParam;
import com.uh.hospital.binding.DataBindingAdapter;
import com.uh.hospital.rest.AgentClient;
import com.uh.hospital.rest.AgentService;
import com.uh.hospital.rest.subscriber.JsonSubscriber;
import com.uh.hospital.util.JsonUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class CommonFragmentList extends BaseRecyViewFragment {

    private String requestName;
    private String requestBody;
    private int itemLayoutId;
    private String itemClassName;
    private FragmentParam param;
    /**
     * Fixed at 1 and passed to every adapter this fragment builds.
     */
    private int viewType = 1;

    private ItemClickListener itemClickListener;

    public static CommonFragmentList newInstance(FragmentParam param) {
        CommonFragmentList fragment = new CommonFragmentList();
        Bundle bundle = new Bundle();
        // The key "param" must match the key read back in getExtraParam.
        bundle.putParcelable("param", param);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void getExtraParam() {
        param = getArguments().getParcelable("param");
        requestName = param.getRequestName();
        requestBody = param.getRequestBody();
        itemLayoutId = param.getItemLayoutId();
        itemClassName = param.getItemClassName();
    }

    @Override
    public void initView() {
        // Both the empty-state text and image come from the param, and isPage alone decides
        // whether load-more paging is enabled.
        setEmptyView(param.getEmptyMsg(),param.getEmptyImg());
        mAdapter.setEnableLoadMore(param.isPage());

    }

    @Override
    public BaseQuickAdapter getAdapter() {
        try {
            // itemClassName must be a fully qualified class name. If it cannot be found, the stack
            // trace is printed and null is returned as the adapter.
            Class bindClass = Class.forName(itemClassName);
            return new DataBindingAdapter(itemLayoutId, viewType, bindClass);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Without a listener, item clicks are ignored.
        if (null == itemClickListener) {
            return;
        }
        itemClickListener.onListItemClick(adapter, view, position);
    }

    @Override
    public void onRefreshData() {
        Gson gson = new Gson();

        JsonObject jsonObject = gson.fromJson(requestBody,JsonObject.class);
        // Only a body that already has currentPageNo gets it overwritten. With mCurrentPageNo 3,
        // {"currentPageNo":1,"pageSize":10} is sent as {"currentPageNo":3,"pageSize":10}. A body
        // without the key is sent unchanged on every call.
        if (jsonObject.has("currentPageNo")) {
            jsonObject.addProperty("currentPageNo", mCurrentPageNo);
        }

        AgentService service = AgentClient.createService(AgentService.class);
        try {
            // Looks up a public method named requestName that takes one String, since requestBody
            // is a String, and casts its result to Observable. A missing or failing method only
            // prints a stack trace, so no data is added.
            Method method = service.getClass().getMethod(requestName, requestBody.getClass());
            Object object = method.invoke(service, jsonObject.toString());

            ((Observable) object).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new JsonSubscriber(getActivity(), true) {
                        @Override
                        public void onSuccess(JsonObject result) {
                            // Expects a response of the form {result: {totalPageCount, result:
                            // [...]}}. The inner array becomes the list items, and totalPageCount
                            // bounds further paging.
                            JsonObject data = result.getAsJsonObject("result");
                            int totalPageCount = data.get("totalPageCount").getAsInt();
                            List<JsonObject> mData = JsonUtils.fromJson(data.getAsJsonArray("result"));
                            setData(mData, totalPageCount);
                        }
                    });
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public static interface ItemClickListener {
        public void onListItemClick(BaseQuickAdapter adapter, View view, int position);
    }

}
