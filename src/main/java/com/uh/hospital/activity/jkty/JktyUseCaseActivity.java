/*
 * Base for list screens that share one JktyUseCase per activity. The use case is created with the
 * activity and cleaned up on the destroy event, after which getUseCase returns null.
 */
package com.uh.hospital.activity.jkty;

import com.trello.navi.Event;
import com.trello.navi.Listener;
import com.uh.hospital.base.navi.NaviBaseTitleWithActivityListActivity;
import com.uh.hospital.domain.module.jkty.JktyUseCase;
import com.uh.hospital.domain.module.jkty.JktyUseCaseImp;

public abstract class JktyUseCaseActivity extends NaviBaseTitleWithActivityListActivity {

    private JktyUseCase useCase = new JktyUseCaseImp();

    public JktyUseCaseActivity() {

        // The field initialiser runs before this body, so useCase already exists when the destroy
        // listener is registered.
        addListener(Event.DESTROY, new Listener<Void>() {
            @Override
            public void call(Void data) {
                JktyUseCaseActivity.this.useCase.cleanUp();
                JktyUseCaseActivity.this.useCase = null;
            }
        });
    }

    protected JktyUseCase getUseCase() {
        return useCase;
    }
}
