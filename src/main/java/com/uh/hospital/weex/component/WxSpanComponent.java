/*
 * Renders a Weex text element as a TextView whose string is styled by a list of span descriptors.
 * setProperty maps plain text attributes onto the TextView. Both `value` and `spanList` lead to
 * setSpannableStyle, which rebuilds the styled string from plain text each time either one
 * changes. Each descriptor finds its range by explicit start and end or by the first match of a
 * substring, then picks a span type by style name. Click spans send `spanClick` back to Weex with
 * their descriptor.
 */
package com.uh.hospital.weex.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.annotation.Component;
import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXComponentProp;
import com.taobao.weex.ui.component.WXVContainer;
import com.taobao.weex.utils.WXResourceUtils;

import java.util.List;
import java.util.Map;

@Component(lazyload = false)
public class WxSpanComponent extends WXComponent<TextView> {

    /**
     * Stays null until spanList is set; while it is null or empty, text is shown unstyled.
     */
    private List<Map<String, Object>> spanList;

    public WxSpanComponent(WXSDKInstance instance, WXDomObject dom, WXVContainer parent) {
        super(instance, dom, parent);
    }

    @Override
    protected TextView initComponentHostView(Context context) {
        return new TextView(getContext());
    }

    @Override
    public boolean setProperty(String key, Object param) {
        // Keys applied here return false and skipped keys return true; only unknown keys reach the
        // superclass.
        switch (key) {
            case "lineHeight":
                // The value is the line-spacing multiplier, with 1.0 added as extra spacing. For
                // example, "1.5" gives 1.5 times the normal line height plus 1.
                getHostView().setLineSpacing(1.0F, Float.parseFloat(String.valueOf(param)));
                return false;
            case "lines":
                // Integer.parseInt needs a whole number; a value such as "2.0" throws
                // NumberFormatException.
                getHostView().setMaxLines(Integer.parseInt(String.valueOf(param)));
                return false;
            case "textOverflow":
                // Only "ellipsis" is applied, truncating at the end. Any other value changes
                // nothing and returns true.
                if ("ellipsis".equals(String.valueOf(param))) {
                    getHostView().setEllipsize(TextUtils.TruncateAt.END);
                    return false;
                }
                return true;
            case "textAlign":
                if ("left".equals(String.valueOf(param))) {
                    getHostView().setGravity(Gravity.LEFT);
                } else if ("right".equals(String.valueOf(param))) {
                    getHostView().setGravity(Gravity.RIGHT);
                } else {
                    // Any value other than left or right, including "center", centers
                    // horizontally.
                    getHostView().setGravity(Gravity.CENTER_HORIZONTAL);
                }
                return false;
            case "color":
                getHostView().setTextColor(WXResourceUtils.getColor(String.valueOf(param), getHostView().getCurrentTextColor()));
                return false;
            case "fontSize":
                // Strips "wx" and "px" before parsing. For example, "28px" becomes 28f, which
                // setTextSize reads in its default scaled-pixel unit.
                getHostView().setTextSize(Float.parseFloat(String.valueOf(param).replace("wx", "").replace("px", "")));
                return false;
            case "fontWeight":
            case "fontStyle":
            case "textDecoration":
            case "fontFamily":
                //这些属性不做处理
                return true;
            case "value":
                // Routed through setValue so a value set here is styled with the current spanList.
                setValue(String.valueOf(param));
                return false;
            default:
                return super.setProperty(key, param);
        }
    }


    @WXComponentProp(name = "value")
    public void setValue(String text) {
        setSpannableStyle(text);
    }

    @WXComponentProp(name = "spanList")
    public void setSpanList(List<Map<String, Object>> spanList) {
        this.spanList = spanList;
        // Re-styles the text already shown. toString drops the old spans, so styles are rebuilt
        // from scratch rather than stacked.
        setSpannableStyle(getHostView().getText().toString());
    }

    /**
     * 通过Style 样式创建span。。
     */
    private void setSpannableStyle(String text) {
        // Empty text is shown as is, because there is nothing to style.
        if (TextUtils.isEmpty(text)) {
            getHostView().setText(text);
            return;
        }
        if (spanList == null || spanList.isEmpty()) {
            getHostView().setText(text);
            return;
        }
        SpannableString spannableString = new SpannableString(text);
        for (Map<String, Object> objectMap : spanList) {
            // Every descriptor needs a style entry; its other required keys depend on that style.
            String style = objectMap.get("style").toString(); //获取样式
            int startint = 0;
            int endint = 0;
            // In position mode, start and end are given explicitly and styleName names the real
            // style. For example, start 2, end 5 and styleName "bold" make characters 2 to 4 bold.
            if ("position".equals(style)) {
                startint = Integer.parseInt(objectMap.get("start").toString());
                endint = Integer.parseInt(objectMap.get("end").toString());
                style = objectMap.get("styleName").toString();
            } else {
                String key = objectMap.get("text").toString(); //获取需要设置样式的字符串
                // Only the first match is styled. For text "abcabc" and key "bc", start is 1 and
                // end is 3, so the second "bc" stays plain.
                startint = text.indexOf(key);  //start
                endint = startint + key.length(); //end 这两个值默认key 整句的位置。
                if (startint < 0) {
                    // 文本中不存在该字符串，跳过
                    continue;
                }
            }

            CharacterStyle characterStyle = null;
            switch (style) { //根据不同样式，创建不同的span。
                case "color": //字符颜色渲染
                    characterStyle = new ForegroundColorSpan(Color.parseColor(objectMap.get("color").toString()));
                    break;
                case "background": //背景颜色渲染
                    characterStyle = new BackgroundColorSpan(Color.parseColor(objectMap.get("color").toString()));
                    break;
                case "fontSize": //字体大小绝对值，单位为dip。
                    // The true flag makes the size read as dip rather than pixels.
                    characterStyle = new AbsoluteSizeSpan(Integer.parseInt(objectMap.get("size").toString()), true);
                    break;
                case "relativeSize":
                    // The size is a multiplier of the current text size; for example, 1.5 makes
                    // the range half again as large.
                    characterStyle = new RelativeSizeSpan(Float.parseFloat(objectMap.get("size").toString()));
                    break;
                case "click":
                case "url":
                    // Both "click" and "url" create the same clickable span; no URL is opened
                    // here, only the event is fired.
                    characterStyle = new ClickSpan(objectMap);
                    break;
                case "bold": //加粗
                    characterStyle = new StyleSpan(Typeface.BOLD);
                    break;
                case "italic": //斜体
                    characterStyle = new StyleSpan(Typeface.ITALIC);
                    break;
                case "bold_italic": //粗体斜体
                    characterStyle = new StyleSpan(Typeface.BOLD_ITALIC);
                    break;
                case "strikethrough": //删除线
                    characterStyle = new StrikethroughSpan();
                    break;
                case "underline": //下划线
                    characterStyle = new UnderlineSpan();
                    break;
                // Unknown style names create no span and the descriptor is skipped.
                default:
                    break;
            }
            if (characterStyle != null) {
                // The range covers characters from start up to, but not including, end.
                spannableString.setSpan(characterStyle, startint, endint, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        getHostView().setText(spannableString);
        // The movement method is needed for taps to reach ClickSpan.onClick.
        getHostView().setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 处理空值
     */
    @Override
    public Object convertEmptyProperty(String name, Object value) {
        // Empty values get defaults: black for color and 32 for fontSize.
        switch (name) {
            case "color":
                return "black";
            case "fontSize":
                return 32;
        }
        return super.convertEmptyProperty(name, value);
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    /**
     * An inner class so onClick can call the enclosing component's fireEvent.
     */
    class ClickSpan extends ClickableSpan {
        private Map<String, Object> spanData;

        public ClickSpan(Map<String, Object> spanData) {
            this.spanData = spanData;
        }

        @Override
        public void onClick(View widget) {
            // The whole descriptor map is the event payload, so script can tell which span was
            // tapped from its own keys.
            fireEvent("spanClick", spanData);
        }
    }
}
