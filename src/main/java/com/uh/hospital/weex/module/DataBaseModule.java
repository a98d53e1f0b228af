/*
 * Weex module with no members, adding nothing beyond WXModule.
 */
package com.uh.hospital.weex.module;

import com.taobao.weex.common.WXModule;

public class DataBaseModule extends WXModule{

}
