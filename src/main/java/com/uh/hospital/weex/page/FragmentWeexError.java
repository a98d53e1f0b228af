package com.uh.hospital.weex.page;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.uh.hospital.R;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.weex.IRenderWeexListener;

public class FragmentWeexError extends Fragment {

    private IRenderWeexListener pageReloadListener;

    public static FragmentWeexError newInstance(String errCode, String errLog) {
        FragmentWeexError fragment = new FragmentWeexError();
        Bundle args = new Bundle();
        args.putString("errorCode", errCode);
        args.putString("errorMsg", errLog);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewError = inflater.inflate(R.layout.common_weex_error, container, false);
        TextView errorMsgView = viewError.findViewById(R.id.tv_error_msg);

        errorMsgView.setOnLongClickListener(v -> onErrorLongClick(v));
        errorMsgView.setText("网络不稳定  " + getArguments().getString("errorCode"));
        viewError.findViewById(R.id.btn_refresh).setOnClickListener(v -> onReloadClick(v));

        return viewError;
    }

    private boolean onErrorLongClick(View v) {
        UIUtil.showToast(getActivity(), getArguments().getString("errorMsg"));
        return false;
    }

    private void onReloadClick(View v) {
        if (pageReloadListener != null) {
            pageReloadListener.renderWeexPage();
        }
    }

    public void setPageReloadListener(IRenderWeexListener pageReloadListener) {
        this.pageReloadListener = pageReloadListener;
    }
}
