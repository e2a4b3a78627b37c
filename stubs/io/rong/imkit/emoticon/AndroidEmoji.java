// Plain stand-in for RongCloud IMKit's AndroidEmoji: the platform draws emoji itself, so text is returned unchanged.
package io.rong.imkit.emoticon;

import android.text.SpannableStringBuilder;

public class AndroidEmoji {
    public static SpannableStringBuilder replaceEmojiWithText(SpannableStringBuilder text) {
        return text;
    }

    public static CharSequence ensure(CharSequence text) {
        return text;
    }
}
