/*
 * Paged list fragment whose layout a subclass can swap through getLayoutResource, with a
 * getExtraParam hook that runs first in init and a RequestFailListener callback. Besides the
 * loading and empty views it prepares an error view: onFail shows it, and tapping it resets
 * mCurrentPageNo to 1, shows the loading view again and refetches. Pages arrive through setData,
 * which appends them and advances mCurrentPageNo. onLoadMoreRequested either fetches the next page
 * or ends load-more once mCurrentPageNo exceeds mTotalPageNo.
 */
package com.uh.hospital.base.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.jaeger.recyclerviewdivider.RecyclerViewDivider;
import com.uh.hospital.R;
import com.uh.hospital.rest.subscriber.RequestFailListener;

import java.util.List;

public abstract class BaseRecyViewFragment<T> extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, RequestFailListener {

    /**
     * Stays 0 until the first setData call stores a limit.
     */
    protected int mTotalPageNo;
    public int mCurrentPageNo = 1;

    public BaseQuickAdapter mAdapter;
    RecyclerView mRecyclerView;

    private View mErrorView;
    private View mEmptyView;
    public TextView mTvEmptyText;

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResource(), container, false);
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {

        // Runs before anything else in init, so a subclass can read its arguments before the views
        // are built and the first fetch starts.
        getExtraParam();

        //view
        mEmptyView = getActivity().getLayoutInflater().inflate(R.layout.common_empty_view_layout, (ViewGroup)mRecyclerView.getParent(), false);
        // The empty and error views are inflated against mRecyclerView's parent, so mRecyclerView
        // must already refer to the list when init runs; neither view is attached until set as the
        // adapter's empty view.
        mTvEmptyText = (TextView) mEmptyView.findViewById(R.id.base_empty_view_id);
        mErrorView = getActivity().getLayoutInflater().inflate(R.layout.common_error_view_layout, (ViewGroup)mRecyclerView.getParent(), false);

        mErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry sets the page counter back to 1 and shows the loading view again before
                // asking the subclass for data.
                mCurrentPageNo = 1;
                mAdapter.setEmptyView(R.layout.common_loading_view_layout, (ViewGroup)mRecyclerView.getParent());
                onRefreshData();
            }
        });

        //recyclerView
        mRecyclerView.setLayoutManager(getLayoutManager());
        // The subclass's adapter is created here, once per view; the load-more and click callbacks
        // attached below all go through it.
        mAdapter = getAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this);
        mRecyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                onListItemClick(adapter, view, position);
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                onListClildItemClick(adapter, view, position);
            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        mRecyclerView.addItemDecoration(getItemDecoration());

        // The loading layout stays the empty view until setData, adapterIsEmpty or onFail replaces
        // it.
        mAdapter.setEmptyView(R.layout.common_loading_view_layout, (ViewGroup)mRecyclerView.getParent());
        initView();
        // First fetch, with mCurrentPageNo at 1 unless getExtraParam or initView changed it.
        onRefreshData();
    }

    public abstract BaseQuickAdapter getAdapter();

    public abstract void onRefreshData();

    public void getExtraParam() {

    }

    public int getLayoutResource() {
        return R.layout.fragment_recycler_view;
    }

    /**
     * 初始化View
     */
    public abstract void initView();

    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    protected RecyclerView.ItemDecoration getItemDecoration() {
        return new RecyclerViewDivider.Builder(getActivity()).setStyle(3)
                .setColor(ContextCompat.getColor(getActivity(), R.color.main_bg)).setSize(1).build();
    }

    /**
     * 列表子控件点击
     */
    public void onListClildItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * 列表内容点击
     */
    public abstract void onListItemClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public void onLoadMoreRequested() {
        // Posted so the check runs on a later UI pass instead of inside the adapter's callback.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                // Example: with a total of 5, loading page 5 raises mCurrentPageNo to 6, so the
                // next request calls loadMoreEnd instead of fetching.
                if (mCurrentPageNo <= mTotalPageNo) {
                    onRefreshData();
                } else {
                    mAdapter.loadMoreEnd();
                }
            }
        });
    }


    public void setData(List<T> list, int totalRowCount) {
        // The value is stored as the page limit, whatever its name suggests.
        mTotalPageNo = totalRowCount;
        mAdapter.addData(list);

        // Advanced whether or not the page contained items.
        mCurrentPageNo++;
        mAdapter.loadMoreComplete();

        if (mAdapter.getData().size() == 0) {
            mAdapter.setEmptyView(mEmptyView);
        }
    }

    public void adapterIsEmpty() {

        if (mAdapter.getData().size() == 0) {
            mAdapter.setEmptyView(mEmptyView);
        }
    }

    @Override
    public void onFail(int errorType, String errorMsg) {
        // errorType and errorMsg are not used; any failure puts the error view in place of the
        // adapter's empty view.
        mAdapter.setEmptyView(mErrorView);
    }

    public void setEmptyView(String emptyMsg) {
        setEmptyView(emptyMsg, 0);
    }

    public void setEmptyView(int emptyImg) {
        setEmptyView(null, emptyImg);
    }

    public void setEmptyView(String emptyMsg, int emptyImg) {

        // A null or empty message clears the text, so setEmptyView(int) removes any earlier
        // message. Zero passes the image check below and sets drawable id 0, which clears the top
        // drawable.
        if (!TextUtils.isEmpty(emptyMsg)) {
            mTvEmptyText.setText(emptyMsg);
        } else {
            mTvEmptyText.setText("");
        }
        if (emptyImg >= 0) {
            mTvEmptyText.setCompoundDrawablesWithIntrinsicBounds(0, emptyImg, 0, 0);
        }
    }

    /**
     * Gives subclasses and callers direct access to the list, for example to scroll it or add
     * decorations.
     */
    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }
}
