// Stand-in for the Weex SDK (0.16-0.18 API): how a page is rendered (the stand-in renders every page at once).
package com.taobao.weex.common;

public enum WXRenderStrategy {
    APPEND_ASYNC, APPEND_ONCE
}
