/*
 * EditText whose input filter drops any inserted text that contains an emoji.
 */
package com.belnora.xsds.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

import com.belnora.xsds.utils.CommonUtil;

/**
 * 不接受表情的输入框：含表情的输入整段丢掉。
 */
public class ContainsEmojiEditText extends EditText {

    public ContainsEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setFilters replaces the whole filter array, including a length filter set from XML
        // maxLength.
        setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Returning "" discards the entire inserted span, so pasting a sentence with one
                // emoji inserts nothing. Returning null keeps the input as typed.
                return CommonUtil.containsEmoji(source.subSequence(start, end).toString()) ? "" : null;
            }
        }});
    }
}
