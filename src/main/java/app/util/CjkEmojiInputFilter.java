/*
 * Removes CJK-script characters, CJK punctuation, fullwidth forms and emoji-range code points from
 * typed or pasted text. attach appends the filter to a field, and Android calls filter on each
 * edit, which returns only the kept code points.
 */
package app.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

/**
 * Input filter that drops Chinese/Japanese/Korean characters and emoji from what is typed, for
 * fields such as passwords and invitation codes.
 */
public class CjkEmojiInputFilter implements InputFilter {

    /** Adds the filter to the field, keeping the filters it already has. */
    public static void attach(EditText editText) {
        if (editText == null) return;
        InputFilter[] old = editText.getFilters();
        // One slot longer than the current filters, so the existing ones keep their order and this
        // filter goes last.
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = new CjkEmojiInputFilter();
        editText.setFilters(filters);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        boolean changed = false;
        int i = start;
        while (i < end) {
            // Reading by code point keeps surrogate pairs together, so an emoji above U+FFFF is
            // tested whole and i advances by two.
            int cp = Character.codePointAt(source, i);
            int len = Character.charCount(cp);
            if (isCjk(cp) || isEmoji(cp)) {
                changed = true;
            } else {
                kept.appendCodePoint(cp);
            }
            i += len;
        }
        // Null tells Android to accept the source unchanged; otherwise "a😀b" becomes "ab".
        return changed ? kept.toString() : null;
    }

    private static boolean isCjk(int cp) {
        Character.UnicodeScript script = Character.UnicodeScript.of(cp);
        return script == Character.UnicodeScript.HAN || script == Character.UnicodeScript.HIRAGANA
                || script == Character.UnicodeScript.KATAKANA || script == Character.UnicodeScript.HANGUL
                || (cp >= 0x3000 && cp <= 0x303F) || (cp >= 0xFF00 && cp <= 0xFFEF);
    }

    private static boolean isEmoji(int cp) {
        // Also drops the zero-width joiner and the variation selectors, so emoji sequences leave
        // no stray pieces.
        return (cp >= 0x1F000 && cp <= 0x1FAFF) || (cp >= 0x2600 && cp <= 0x27BF)
                || (cp >= 0xFE00 && cp <= 0xFE0F) || cp == 0x200D;
    }
}
