/*
 * Base for list screens that page data into a RecyclerView through a BaseQuickAdapter. init wires
 * the layout manager, divider, subclass adapter and click listener, then inflates an empty-data
 * view. It next calls initView, shows a loading view and triggers the first onRefreshData.
 * Subclasses fetch a page in onRefreshData and pass it to setData, which records the page count,
 * appends the items and advances mCurrentPageNo. onLoadMoreRequested then fetches again while
 * pages remain and ends load-more otherwise.
 */
package com.uh.hospital.base.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.jaeger.recyclerviewdivider.RecyclerViewDivider;
import com.uh.hospital.R;

import java.util.List;

public abstract class BaseRecyclerViewActivity<T> extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Page count from the last setData; it is 0 until the first page arrives.
     */
    protected int mTotalPageNo;
    /**
     * Next page to request. It starts at 1 and goes up by one after each setData.
     */
    public int mCurrentPageNo = 1;
    protected RecyclerView mRecyclerView;
    public BaseQuickAdapter mAdapter;
    private View emptyView;
    private TextView emptyTextView;


    @Override
    protected void setContentView() {
        setContentView(R.layout.common_recyclerview_layout);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        mRecyclerView = getRecyClerView();
        mRecyclerView.setLayoutManager(getLayoutManager());
        mRecyclerView.addItemDecoration(getItemDecoration());
        mAdapter = getAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // With this activity as the listener, reaching the end of the list calls
        // onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this);
        // 监听点击事件 Item 和 子控件
        mRecyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                onListClildItemClick(adapter, view, position);
            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                onListItemClick(adapter, view, position);
            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        //空视图，没有数据时使用
         emptyView = getLayoutInflater().inflate(R.layout.common_empty_view_layout, (ViewGroup) mRecyclerView.getParent(), false);
         emptyTextView = emptyView.findViewById(R.id.base_empty_view_id);

        // initView runs after emptyTextView exists, so setEmptyView calls made there take effect.
        initView();
        //加载视图
        mAdapter.setEmptyView(R.layout.common_loading_view_layout, (ViewGroup) mRecyclerView.getParent());
        onRefreshData();
    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    protected RecyclerView.ItemDecoration getItemDecoration() {
        return new RecyclerViewDivider.Builder(this)
                        .setStyle(3)
                        .setColor(ContextCompat.getColor(this, R.color.main_bg))
                        .setSize(1f)
                        .build();
    }

    public RecyclerView getRecyClerView() {
        return (RecyclerView) findViewById(R.id.recyclerview);
    }

    @Override
    public void onLoadMoreRequested() {
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                // After page 1 arrives with totalPageCount 2, mCurrentPageNo is 2 and 2 <= 2
                // fetches page 2. After that it is 3 > 2, so loadMoreEnd stops further loading.
                if (mCurrentPageNo <= mTotalPageNo) {
                    onRefreshData();
                } else {
                    mAdapter.loadMoreEnd();
                }
            }
        });
    }

    /**
     * Item 点击事件
     *
     * @param adapter
     * @param view
     * @param position
     */
    public abstract void onListItemClick(BaseQuickAdapter adapter, View view, int position);


    /**
     * 列表子Item 点击事件
     *
     * @param adapter
     * @param view
     * @param position
     */
    public void onListClildItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * 创建adapter
     */
    public abstract BaseQuickAdapter getAdapter();


    /* *
     * 设置数据数据
     * 注意要先刷新当前totalPageNo
     * 再刷新List数据
     *
     * @param mData
     * @param totalPageCount
     */
    public void setData(List<T> mData, int totalPageCount) {
        mTotalPageNo = totalPageCount;
        // addData appends, so each call grows the list rather than replacing it.
        mAdapter.addData(mData);
        mCurrentPageNo++;
        mAdapter.loadMoreComplete();
        //刷新空试图
        if (mAdapter.getData().size()==0){
            mAdapter.setEmptyView(emptyView);
        }
    }

    /**
     * 设置空页面
     * @param emptyMsg
     */
    public void setEmptyView(String emptyMsg) {
        setEmptyView(emptyMsg, 0);
    }

    /**
     * 设置空页面icon
     * @param emptyImg
     */
    public void setEmptyView(int emptyImg) {
        setEmptyView(null, emptyImg);
    }

    /**
     * 设置空页面
     * @param emptyMsg, emptyImg
     */
    public void setEmptyView(String emptyMsg, int emptyImg) {
        // Returns without change when called before init has inflated the empty view.
        if (null == emptyTextView) {
            return;
        }
        // A null or empty message keeps the layout's default text.
        if (!TextUtils.isEmpty(emptyMsg))
            emptyTextView.setText(emptyMsg);
        // Any non-negative id is applied as the top drawable, so the 0 passed by
        // setEmptyView(String) clears it. A negative id leaves the drawable as it is.
        if (emptyImg >= 0)
            emptyTextView.setCompoundDrawablesWithIntrinsicBounds(0, emptyImg, 0, 0);
    }

    /**
     * 初始化view，例如标题
     */
    public abstract void initView();

    /**
     * 刷新数据
     */
    public abstract void onRefreshData();


}
