/*
 * Adds extra character styles, described by the "spanList" attribute, on top of the spans the base
 * text DOM object sets. Each spanList item finds its range in one of two ways: with style
 * "position" it uses explicit start and end indexes and reads the real style from "styleName",
 * otherwise it styles the first match of "text" inside "value". The style name is then mapped to
 * an Android span; unknown names add nothing.
 */
package com.uh.hospital.weex.dom;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;

import com.google.gson.Gson;
import com.taobao.weex.dom.WXTextDomObject;

import java.util.List;
import java.util.Map;

/**
 * 根据spanList属性为文本添加样式
 */
public class WxSpannableDomObject extends WXTextDomObject {

  @Override
  public void updateSpannable(Spannable spannable, int textAlignHorizontal) {
    super.updateSpannable(spannable, textAlignHorizontal);
    // Both spanList and value must be present; the base styling above is applied in every case.
    if (getAttrs().containsKey("spanList") && getAttrs().containsKey("value")) {
      List<Map<String, Object>> spanList = (List<Map<String, Object>>) getAttrs().get("spanList");
      String source = getAttrs().get("value").toString();
      // Nothing is added for a null or empty list or an empty value.
      if (spanList == null || spanList.isEmpty() || TextUtils.isEmpty(source))
        return;
      for (Map<String, Object> item : spanList) {
        String style = item.get("style").toString();
        int start = 0, end = 0;
        // Example: {style:"position", start:0, end:2, styleName:"bold"} bolds characters 0 and 1;
        // non-numeric start or end throws NumberFormatException.
        if ("position".equals(style)) {
          start = Integer.parseInt(item.get("start").toString());
          end = Integer.parseInt(item.get("end").toString());
          style = item.get("styleName").toString();
        } else {
          String text = item.get("text").toString();
          // Only the first match counts: for value "abcab" and text "ab", start is 0 and end is 2.
          start = source.indexOf(text);
          // Items whose text does not occur in value are skipped.
          if (start < 0)
            continue;
          end = start + text.length();
        }
        CharacterStyle span = null;
        // A style with no matching case leaves span null, so the item adds nothing.
        switch (style) {
          case "bold":
            span = new StyleSpan(Typeface.BOLD);
            break;
          case "italic":
            span = new StyleSpan(Typeface.ITALIC);
            break;
          case "bold_italic":
            span = new StyleSpan(Typeface.BOLD_ITALIC);
            break;
          case "fontSize":
            // The second argument true treats size as dip, not pixels.
            span = new AbsoluteSizeSpan(Integer.parseInt(item.get("size").toString()), true);
            break;
          case "relativeSize":
            // A factor on the current size, e.g. "1.5" makes the text one and a half times larger.
            span = new RelativeSizeSpan(Float.parseFloat(item.get("size").toString()));
            break;
          case "background":
            // Color.parseColor takes forms such as "#RRGGBB" or known color names and throws
            // IllegalArgumentException on others.
            span = new BackgroundColorSpan(Color.parseColor(item.get("color").toString()));
            break;
          case "color":
            span = new ForegroundColorSpan(Color.parseColor(item.get("color").toString()));
            break;
          case "strikethrough":
            span = new StrikethroughSpan();
            break;
          case "underline":
            span = new UnderlineSpan();
            break;
          case "url":
          case "click":
            // Both url and click keep the whole item, serialized as JSON, as the span's URL
            // string.
            span = new URLSpan(new Gson().toJson(item));
            break;
        }
        if (span != null)
          spannable.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
      }
    }
  }
}
