// Stand-in for ShareSDK (cn.sharesdk): reported when no WeChat client is installed.
package cn.sharesdk.wechat.utils;

public class WechatClientNotExistException extends Exception {
}
