/*
 * Titled variant of the same base: one use case per activity, created with it and cleaned up then
 * nulled by a DESTROY listener. Subclasses must not use getUseCase after destruction, because it
 * then returns null.
 */
package com.uh.hospital.yilianti.yishengquan.activity;

import com.trello.navi.Event;
import com.trello.navi.Listener;
import com.uh.hospital.base.activity.navi.NaviBaseTitleWithActivityListActivity;
import com.uh.hospital.yilianti.yishengquan.domain.YiLianTiYiShengQuanUseCase;
import com.uh.hospital.yilianti.yishengquan.domain.YiLianTiYiShengQuanUseCaseImpl;

/**
 * 所有using case的生命周期必须和activity的生命周期同步，activity是什么生命周期状态，use case必须也必须是
 */
public abstract class YiLianTiYiShengQuanAbsWithTitleActivity extends NaviBaseTitleWithActivityListActivity {

    private YiLianTiYiShengQuanUseCase useCase = new YiLianTiYiShengQuanUseCaseImpl();

    /**
     * using case统一在onDestroy用做Clean工作
     */
    public YiLianTiYiShengQuanAbsWithTitleActivity() {
        // Registered at construction so the DESTROY event can't fire before the cleanup listener
        // exists.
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
