// Stand-in for ShareSDK's WeChat part (cn.sharesdk.wechat.utils): a message WeChat hands the app.
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {

    public interface IMediaObject {
    }

    public IMediaObject mediaObject;
}
