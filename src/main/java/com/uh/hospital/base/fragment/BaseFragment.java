/*
 * Base for the app's support fragments. It records the attach context and activity, opens a
 * SharedPrefUtil on the "loginUserSharedPref" store, inflates the view through the subclass's
 * createView and binds ButterKnife fields to it. After the view exists, init, setAdapter and
 * setListener run in that order. Async tasks that subclasses register in baseTaskList are
 * cancelled when the view is destroyed. In onDestroy the fragment is handed to LeakCanary's
 * RefWatcher.
 */
package com.uh.hospital.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.squareup.leakcanary.RefWatcher;
import com.uh.hospital.MyApplication;
import com.uh.hospital.R;
import com.uh.hospital.net.AbsBaseTask;
import com.uh.hospital.net.BaseTask;
import com.uh.hospital.util.NetUtil;
import com.uh.hospital.util.SharedPrefUtil;
import com.uh.hospital.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFragment extends Fragment {

    public Context mContext;
    public Activity mActivity;
    public SharedPrefUtil mSharedPrefUtil;

    protected BaseTask baseTask;

    /**
     * Tasks in this list are cancelled and the list emptied in onDestroyView; a task started by a
     * subclass reaches that cleanup only if it is added here.
     */
    protected List<BaseTask> baseTaskList = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // Created on each attach, so mSharedPrefUtil is null until the fragment is attached.
        mSharedPrefUtil = new SharedPrefUtil(mContext, "loginUserSharedPref");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = createView(inflater, container, savedInstanceState);
        // Binding happens here, before onViewCreated, so annotated view fields are already filled
        // when init runs.
        ButterKnife.bind(this, v);
        return v;
    }

    protected abstract View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(view, savedInstanceState);
        setAdapter();
        setListener();
    }

    protected abstract void init(View view, Bundle savedInstanceState);

    protected void setAdapter() {

    }

    protected void setListener() {

    }

    @Override
    public void onDestroyView() {
        // Runs before super so tasks are cancelled while the view still exists; a view recreated
        // from the back stack starts with an empty task list.
        stopBaseTask();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // LeakCanary reports the destroyed fragment if it is still reachable after garbage
        // collection.
        RefWatcher refWatcher = MyApplication.getRefWatcher(mContext);
        refWatcher.watch(this);
    }

    /**
     * 是否有网络连接
     */
    protected boolean isNetConnected() {
        return NetUtil.isConnected(mContext);
    }

    /**
     * 是否有网络连接
     *
     * @return true, if is net connected
     */
    protected boolean isNetConnectedWithHint() {
        boolean isConneted = isNetConnected();
        if (!isConneted) {
            UIUtil.showToast(mContext, R.string.netiswrong);
        }
        return isConneted;
    }


    /**
     * 停止当前的异步任务
     */
    protected void stopBaseTask() {
        // Null entries and already cancelled tasks are skipped; AbsBaseTask instances go through
        // tryCancel, others through cancel(true).
        for (BaseTask task : baseTaskList) {
            if (task != null && !task.isCancelled()) {
                if (task instanceof AbsBaseTask) {
                    task.tryCancel();
                } else {
                    task.cancel(true);
                }
            }
        }
        // Clearing drops the references, so a later call does not try to cancel the same tasks
        // again.
        baseTaskList.clear();
    }

    /**
     * 停止当前的异步任务
     */
    protected void stopBaseTask(List<BaseTask> baseTaskList) {
        // The parameter shadows the field, so this overload cancels and clears only the list
        // passed in and leaves baseTaskList untouched.
        for (BaseTask task : baseTaskList) {
            if (task != null && !task.isCancelled()) {
                if (task instanceof AbsBaseTask) {
                    task.tryCancel();
                } else {
                    task.cancel(true);
                }
            }
        }
        baseTaskList.clear();
    }

}
