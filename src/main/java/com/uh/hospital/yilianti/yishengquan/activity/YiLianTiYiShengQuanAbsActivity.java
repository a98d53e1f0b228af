/*
 * Base activity that owns one use case, created with the activity. A listener registered in the
 * constructor calls cleanUp on the use case at DESTROY and then nulls it, so getUseCase returns
 * null once the activity is destroyed.
 */
package com.uh.hospital.yilianti.yishengquan.activity;

import com.trello.navi.Event;
import com.trello.navi.Listener;
import com.uh.hospital.base.activity.navi.NaviXWithActivityListActivity;
import com.uh.hospital.yilianti.yishengquan.domain.YiLianTiYiShengQuanUseCase;
import com.uh.hospital.yilianti.yishengquan.domain.YiLianTiYiShengQuanUseCaseImpl;

/**
 * 所有using case的生命周期必须和activity的生命周期同步，activity是什么生命周期状态，use case必须也必须是
 */
public abstract class YiLianTiYiShengQuanAbsActivity extends NaviXWithActivityListActivity {

    private YiLianTiYiShengQuanUseCase useCase = new YiLianTiYiShengQuanUseCaseImpl();

    /**
     * using case统一在onDestroy用做Clean工作
     */
    public YiLianTiYiShengQuanAbsActivity() {
        // Registered in the constructor so the listener is already in place before any lifecycle
        // event fires.
        addListener(Event.DESTROY, new Listener<Void>() {
            @Override
            public void call(Void result) {
                cleanUpUseCase(result);
            }

            public void cleanUpUseCase(Void result) {
                useCase.cleanUp();
                useCase = null;
            }
        });
    }

    protected YiLianTiYiShengQuanUseCase getUseCase() {
        return this.useCase;
    }
}
