/*
 * Input filter for an EditText that rejects inserted text containing a CJK ideograph or a
 * character from some emoji and symbol ranges, and shows a message instead. setForbidEmoji
 * installs it together with a 16-character length limit.
 */
package com.zx.a2_melvatec.utils;

import android.app.Activity;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 过滤中文及表情输入
 */
public class FilterUtils implements InputFilter {

    private EditText editText;
    /**
     * Covers CJK unified ideographs, surrogate pairs whose high surrogate is D83C or D83D, and the
     * U+2600 to U+27FF symbol block.
     */
    private java.util.regex.Pattern pattern = Pattern.compile(
            "[\\u4E00-\\u9FA5]|[\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]|[\\u2600-\\u27ff]");
    FilterUtils(EditText editText){
        this.editText=editText;
    }
    @Override
    public CharSequence filter(CharSequence source, int arg1, int arg2, Spanned arg3, int arg4, int arg5) {
        Matcher emojiMatcher = pattern.matcher(source);
        // Returning an empty string drops the whole inserted chunk, not only the matching
        // characters. Returning null keeps the input as typed.
        if (emojiMatcher.find()) {
            // The EditText's context must be an Activity, or this cast throws.
            CommonUtils.showMessage(((Activity)(editText.getContext())),"只能输入英文，数字，符号");

            return "";
        }
        return null;
    }

    public static void setForbidEmoji(EditText editText) {

        // setFilters replaces whatever filters the field already had, so this filter and the
        // 16-character limit become the only two.
        InputFilter[] filters = new InputFilter[2];
        filters[0] = new FilterUtils(editText);
        filters[1]=new LengthFilter(16);
        editText.setFilters(filters);
    }
}
