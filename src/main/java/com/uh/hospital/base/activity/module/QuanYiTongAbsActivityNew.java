/*
 * Same pattern as QuanYiTongAbsActivity, but with the QuanYiTongUseCaseNew type. A
 * QuanYiTongUseCaseImplNew is created at construction, and a Navi DESTROY listener calls cleanUp
 * on it and then clears the field.
 */
package com.uh.hospital.base.activity.module;

import com.trello.navi.Event;
import com.trello.navi.Listener;
import com.uh.hospital.base.activity.navi.NaviXWithActivityListActivity;
import com.uh.hospital.domain.module.quanyitong.newimpl.QuanYiTongUseCaseImplNew;
import com.uh.hospital.domain.module.quanyitong.newimpl.QuanYiTongUseCaseNew;

public abstract class QuanYiTongAbsActivityNew extends NaviXWithActivityListActivity {

    private QuanYiTongUseCaseNew useCase;

    public QuanYiTongAbsActivityNew() {
        useCase = new QuanYiTongUseCaseImplNew();
        addListener(Event.DESTROY, new Listener<Void>() {
            @Override
            public void call(Void arg) {
                useCase.cleanUp();
                useCase = null;
            }
        });
    }

    /**
     * After DESTROY has fired, this returns null.
     */
    protected QuanYiTongUseCaseNew getUseCase() {
        return useCase;
    }

}
