/*
 * Base for this package's screens that need a YiLianTiUseCase: each instance creates one and
 * releases it when the activity is destroyed.
 */
package com.uh.hospital.yilianti;

import com.trello.navi.Event;
import com.trello.navi.Listener;
import com.uh.hospital.base.navi.NaviBaseTitleWithActivityListActivity;
import com.uh.hospital.domain.module.yilianti.YiLianTiUseCase;
import com.uh.hospital.domain.module.yilianti.YiLianTiUseCaseImp;

public abstract class YiLianTiUseCaseActivity extends NaviBaseTitleWithActivityListActivity {
    private YiLianTiUseCase useCase = new YiLianTiUseCaseImp();

    protected YiLianTiUseCase getUseCase() {
        return useCase;
    }

    public YiLianTiUseCaseActivity() {
        addListener(Event.DESTROY, new Listener<Void>() {
            @Override
            public void call(Void arg) {
                cleanUpUseCase(arg);
            }
        });
    }

    private void cleanUpUseCase(Void arg) {

        useCase.cleanUp();
        // After destruction getUseCase returns null, so no call may reach it past that point.
        useCase = null;
    }
}
