// Stand-in for the Weex SDK (0.16-0.18 API): the attributes of a DOM node.
package com.taobao.weex.dom;

import java.util.HashMap;

public class WXAttr extends HashMap<String, Object> {
}
