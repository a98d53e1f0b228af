// Stand-in for the Weex SDK (0.16-0.18 API): image quality handed to the image adapter.
package com.taobao.weex.dom;

public enum WXImageQuality {
    LOW, NORMAL, HIGH, ORIGINAL, AUTO
}
