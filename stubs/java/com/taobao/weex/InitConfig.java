// Stand-in for the Weex SDK (0.16-0.18 API): the adapters an app hands to WXSDKEngine.initialize.
package com.taobao.weex;

import com.taobao.weex.adapter.IWXHttpAdapter;
import com.taobao.weex.adapter.IWXImgLoaderAdapter;

public class InitConfig {
    private IWXHttpAdapter httpAdapter;
    private IWXImgLoaderAdapter imgAdapter;

    public IWXHttpAdapter getHttpAdapter() {
        return httpAdapter;
    }

    public IWXImgLoaderAdapter getImgAdapter() {
        return imgAdapter;
    }

    /**
     * build hands back the one config the setters fill, unlike Weex, whose build makes a new
     * InitConfig.
     */
    public static class Builder {
        private final InitConfig config = new InitConfig();

        public Builder setHttpAdapter(IWXHttpAdapter httpAdapter) {
            config.httpAdapter = httpAdapter;
            return this;
        }

        public Builder setImgAdapter(IWXImgLoaderAdapter imgAdapter) {
            config.imgAdapter = imgAdapter;
            return this;
        }

        public InitConfig build() {
            return config;
        }
    }
}
