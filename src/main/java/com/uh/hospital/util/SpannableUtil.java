/*
 * Builds a SpannableString that applies a text appearance style resource to one character range of
 * the given text. Empty text, or a range whose begin exceeds its end, is rejected with
 * IllegalArgumentException before any span is made.
 */
package com.uh.hospital.util;

import android.content.Context;
import android.support.annotation.StyleRes;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;

/**
 * 用于处理SpannableString, 以便于一些字符串样式在处理.
 */
public class SpannableUtil {

    /**
     * 获取变更颜色和样式的字符串
     *
     * @param context
     * @param text            要处理的目标字符串
     * @param styleRes        要设置成的样式资源
     * @param beginNumber     要设置样式起始字符位置
     * @param endNumberExt    要设置样式结尾字符位置 + 1
     * @return
     */
    public static CharSequence getColorAndStyleText(Context context, CharSequence text, @StyleRes int styleRes, int beginNumber,
                                                    int endNumberExt) {
        if (TextUtils.isEmpty(text)) {
            throw new IllegalArgumentException("text cannot be empty.");
        }

        // Equal values pass and give an empty range.
        if (beginNumber > endNumberExt) {
            throw new IllegalArgumentException("end number cannot smaller than begin number.");
        }

        SpannableString spannableString = new SpannableString(text);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the style from spreading to text inserted at either edge;
        // for text "Total 12", begin 6 and end 8 style only "12". setSpan itself rejects a range
        // that runs past the text.
        spannableString.setSpan(new TextAppearanceSpan(context.getApplicationContext(), styleRes), beginNumber, endNumberExt,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }
}
