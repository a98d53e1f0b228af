/*
 * Paged list fragment built on one RecyclerView from common_fragment_recyclerview, with a
 * BaseQuickAdapter supplied by the subclass. init wires the layout manager, divider, adapter,
 * load-more listener and click forwarding, shows a loading view, calls initView, then requests the
 * first page through onRefreshData. The subclass passes each fetched page to setData, which
 * appends it, advances mCurrentPageNo and stores mTotalPageNo. onLoadMoreRequested compares the
 * two to decide between fetching again and ending load-more. An empty-data view replaces the
 * loading view once the adapter holds no items.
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

import java.util.List;

public abstract class BaseFragmentList<T> extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    private RecyclerView mRecyclerView;
    protected BaseQuickAdapter mAdapter;
    private View mEmptyView;
    private TextView mEmptyTextView;

    /**
     * Page to request next; starts at 1 and only setData advances it.
     */
    public int mCurrentPageNo = 1;
    public int mTotalPageNo = 1;

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.common_fragment_recyclerview, container, false);
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {

        mRecyclerView = getRecyClerView(view);

        mRecyclerView.setLayoutManager(getLayoutManager());
        mRecyclerView.addItemDecoration(getItemDecoration());

        mAdapter = getAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this);

        // Inflated against the RecyclerView's parent for its layout params but not attached; it
        // appears only when set as the adapter's empty view.
        mEmptyView = LayoutInflater.from(getActivity()).inflate(R.layout.common_empty_view_layout, (ViewGroup) mRecyclerView.getParent(), false);
        mEmptyTextView = (TextView) mEmptyView.findViewById(R.id.base_empty_view_id);
        // The loading layout stays as the adapter's empty view until setData or adapterIsEmpty
        // finds no data and swaps in mEmptyView.
        mAdapter.setEmptyView(R.layout.common_loading_view_layout, (ViewGroup) mRecyclerView.getParent());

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

        initView();

        // The first fetch happens here, with mCurrentPageNo still 1.
        onRefreshData();
    }

    public RecyclerView getRecyClerView(View view) {
        return (RecyclerView) view.findViewById(R.id.recyclerview);
    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    protected RecyclerView.ItemDecoration getItemDecoration() {
        // Every list gets a 1-size divider in the main_bg colour unless a subclass overrides this
        // method.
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

    public abstract BaseQuickAdapter getAdapter();

    public abstract void onRefreshData();

    public abstract void initView();

    @Override
    public void onLoadMoreRequested() {

        // Posted to the RecyclerView so the page check and fetch run on a later UI pass rather
        // than inside the adapter's load-more callback.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                // Example: after pages 1 and 2 with a total of 2, mCurrentPageNo is 3, so 3 <= 2
                // fails and loadMoreEnd stops further requests.
                if (mCurrentPageNo <= mTotalPageNo) {
                    onRefreshData();
                } else {
                    mAdapter.loadMoreEnd();
                }
            }
        });

    }

    public void setData(List<T> list, int totalRowCount) {
        // The second argument is stored directly as the page limit that onLoadMoreRequested
        // compares against mCurrentPageNo.
        mTotalPageNo = totalRowCount;
        mAdapter.addData(list);
        // Incremented even when the list is empty, so an empty reply still moves the counter to
        // the next page.
        mCurrentPageNo++;
        mAdapter.loadMoreComplete();

        // Checked after appending, so the empty view replaces the loading view only when no call
        // has added any item.
        if (mAdapter.getData().size() == 0) {
            mAdapter.setEmptyView(mEmptyView);
        }
    }

    public void adapterIsEmpty() {

        if (mAdapter.getData().size() == 0) {
            mAdapter.setEmptyView(mEmptyView);
        }
    }

    public void setEmptyView(String emptyMsg) {
        setEmptyView(emptyMsg, 0);
    }

    public void setEmptyView(int emptyImg) {
        setEmptyView(null, emptyImg);
    }

    public void setEmptyView(String emptyMsg, int emptyImg) {
        // Does nothing if called before init has inflated the empty view.
        if (mEmptyTextView == null) return;
        if (!TextUtils.isEmpty(emptyMsg)) {
            mEmptyTextView.setText(emptyMsg);
        }
        // Zero passes this check, so setEmptyView(String) sets drawable id 0 and clears the top
        // drawable; setEmptyView(int) passes a null message and leaves the text as it was.
        if (emptyImg >= 0) {
            mEmptyTextView.setCompoundDrawablesWithIntrinsicBounds(0, emptyImg, 0, 0);
        }
    }
}
