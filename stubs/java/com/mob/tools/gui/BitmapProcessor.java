// Stand-in for MobTools (com.mob.tools.gui): the image loader ShareSDK uses; the stand-in loads
// nothing, so there is nothing to stop.
package com.mob.tools.gui;

public class BitmapProcessor {
    public static void stop() {
    }
}
