/*
 * StartActivity, the older start screen, must open GuideActivity and store the server's start
 * image URL. That URL is the base address returned by StubServer.start followed by
 * "/img/start.png".
 */
package com.uh.hospital.login;

import com.uh.hospital.server.StubServer;
import com.uh.hospital.util.BaseDataInfoUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Test
    public void olderStartScreenKeepsTheServersStartImageAndOpensTheGuide() {
        // start returns the server's base address, which the expected image URL is built from.
        String server = StubServer.start();
        StubServer.reset();
        Robolectric.setupActivity(StartActivity.class);

        assertEquals(GuideActivity.class.getName(), Screens.started().getComponent().getClassName());
        assertEquals(server + "/img/start.png", BaseDataInfoUtil.getStartImageUrl(RuntimeEnvironment.getApplication()));
    }
}
