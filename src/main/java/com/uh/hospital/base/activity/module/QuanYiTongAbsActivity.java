/*
 * Base activity that builds a QuanYiTongUseCaseImpl in its constructor and registers a Navi
 * DESTROY listener that calls cleanUp on it and drops the reference. Subclasses reach the use case
 * through getUseCase.
 */
package com.uh.hospital.base.activity.module;

import com.trello.navi.Event;
import com.trello.navi.Listener;
import com.uh.hospital.base.activity.navi.NaviXWithActivityListActivity;
import com.uh.hospital.domain.module.quanyitong.QuanYiTongUseCase;
import com.uh.hospital.domain.module.quanyitong.QuanYiTongUseCaseImpl;

public abstract class QuanYiTongAbsActivity extends NaviXWithActivityListActivity {

    private QuanYiTongUseCase useCase;

    public QuanYiTongAbsActivity() {
        useCase = new QuanYiTongUseCaseImpl();
        addListener(Event.DESTROY, new Listener<Void>() {
            @Override
            public void call(Void arg) {
                useCase.cleanUp();
                useCase = null;
            }
        });
    }

    /**
     * Returns null once the DESTROY listener has run.
     */
    protected QuanYiTongUseCase getUseCase() {
        return useCase;
    }

}
