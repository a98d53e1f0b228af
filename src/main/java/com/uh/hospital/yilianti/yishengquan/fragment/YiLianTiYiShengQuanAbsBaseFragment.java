/*
 * Gives each fragment of this feature its own use case, which subclasses reach through getUseCase.
 * The use case is created in onCreate before the base class runs and released in onDestroy, so
 * getUseCase returns it between those callbacks and null outside them.
 */
package com.uh.hospital.yilianti.yishengquan.fragment;

import android.os.Bundle;

import com.uh.hospital.base.fragment.BaseFragment;
import com.uh.hospital.yilianti.yishengquan.domain.YiLianTiYiShengQuanUseCase;
import com.uh.hospital.yilianti.yishengquan.domain.YiLianTiYiShengQuanUseCaseImpl;

public abstract class YiLianTiYiShengQuanAbsBaseFragment extends BaseFragment {

    private YiLianTiYiShengQuanUseCase useCase;


    protected YiLianTiYiShengQuanUseCase getUseCase() {
        return useCase;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        useCase = new YiLianTiYiShengQuanUseCaseImpl();

        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        useCase.cleanUp();
        useCase = null;
        super.onDestroy();
    }

}
