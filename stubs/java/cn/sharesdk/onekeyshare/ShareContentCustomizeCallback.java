// Stand-in for ShareSDK's OnekeyShare (cn.sharesdk.onekeyshare): adjusts the share for the
// platform picked, before it is shared.
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {
    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
