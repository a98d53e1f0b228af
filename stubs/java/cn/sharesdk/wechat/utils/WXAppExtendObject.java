// Stand-in for ShareSDK's WeChat part (cn.sharesdk.wechat.utils): an app message's payload.
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject implements WXMediaMessage.IMediaObject {
    public String extInfo;
}
