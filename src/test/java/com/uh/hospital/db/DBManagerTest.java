/*
 * Checks that a DBManager built with its constructor, apart from getInstance, can still read its
 * search history after cleanUp has closed the shared connection and a later getInstance has
 * reopened it.
 */
package com.uh.hospital.db;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DBManagerTest {

    /** A manager an older screen made before cleanUp reads again once the connection is reopened. */
    @Test
    public void aManagerMadeBeforeCleanUpReadsAgainOnceTheSharedConnectionIsReopened() {
        Application app = RuntimeEnvironment.getApplication();
        DBManager older = new DBManager(app);
        older.insertSerachHistory("王建国");
        // cleanUp on the shared instance closes the connection that the older manager reads
        // through, and the following getInstance call opens it again.
        DBManager.getInstance(app).cleanUp();
        DBManager.getInstance(app);
        assertEquals(Collections.singletonList("王建国"), older.querySearchHistory());
    }
}
