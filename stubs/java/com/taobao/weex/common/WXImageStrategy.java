// Stand-in for the Weex SDK (0.16-0.18 API): image loading options handed to the image adapter (none are set).
package com.taobao.weex.common;

public class WXImageStrategy {
}
