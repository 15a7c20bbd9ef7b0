/*
 * Detects emoji and characters that are not allowed in file names, using two regular expressions
 * that are compiled on first use and cached in static fields. The emoji expression is a base
 * alternation that the static block extends with bracketed character classes before any check can
 * run. Editing emojiRegex after the first containsEmoji call has no effect.
 */
package app.util2;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class TextPatterns {
    public static Pattern emojiPattern;
    public static Pattern illegalCharPattern;
    public static StringBuilder emojiRegex = new StringBuilder("\u2b55|\u2b50|[\u2600-\u27ff]|[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\ud83e\udd00-\ud83e\udfff]|[\u2600-\u27ff]|[\ue000-\uf8ff]");

    static {
        appendAlternative(emojiRegex, "\u00ae");
        appendAlternative(emojiRegex, "\u00a9");
        appendAlternative(emojiRegex, "\u20e3");
        appendAlternative(emojiRegex, "\u2122");
        appendAlternative(emojiRegex, "\u2196-\u2199");
        appendAlternative(emojiRegex, "\u23e9");
        appendAlternative(emojiRegex, "\u23ea");
        appendAlternative(emojiRegex, "\u23eb");
        appendAlternative(emojiRegex, "\u23ec");
        appendAlternative(emojiRegex, "\u231b");
        appendAlternative(emojiRegex, "\u23f3");
        appendAlternative(emojiRegex, "\u23f9");
        appendAlternative(emojiRegex, "\u23f8");
        appendAlternative(emojiRegex, "\u23fa");
        appendAlternative(emojiRegex, "\u231a");
        appendAlternative(emojiRegex, "\u23f0");
        appendAlternative(emojiRegex, "\u2328");
        appendAlternative(emojiRegex, "\u25aa");
        appendAlternative(emojiRegex, "\u25b6");
        appendAlternative(emojiRegex, "\u25c0");
        appendAlternative(emojiRegex, "\u25fd");
        appendAlternative(emojiRegex, "\u25fe");
        appendAlternative(emojiRegex, "\u2b1b");
        appendAlternative(emojiRegex, "\u2b1c");
        appendAlternative(emojiRegex, "\u2b05-\u2b07");
        appendAlternative(emojiRegex, "\u303d");
        appendAlternative(emojiRegex, "\u3297");
        appendAlternative(emojiRegex, "\u3299");
        appendAlternative(emojiRegex, "\ufe0f");
        // This last alternative is a literal three-character sequence rather than a character
        // class, so the asterisk is escaped.
        emojiRegex.append("|\\*\ufe0f\u20e3");
    }

    /**
     * Wraps the text in brackets, so a range such as "a-c" becomes one character class joined by
     * "|"; a null builder is ignored.
     */
    public static void appendAlternative(StringBuilder sb, String pattern) {
        if (sb == null) return;
        sb.append("|[")
                .append(pattern)
                .append("]");
    }

    public static boolean containsIllegalChar(CharSequence text) {
        // Null or empty text never matches, and the pattern is not compiled in that case.
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        if (illegalCharPattern == null) {
            // Matches if any one of backslash, slash, asterisk, colon, question mark, less-than,
            // greater-than, pipe or double quote occurs: "a:b" gives true and "ab" gives false.
            String pattern = ".*[\\\\/*:?<>|\"]+?.*";
            illegalCharPattern = Pattern.compile(pattern);
        }
        return illegalCharPattern.matcher(text).find();
    }

    public static boolean containsEmoji(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        if (emojiPattern == null) {
            emojiPattern = Pattern.compile(emojiRegex.toString());
        }
        return emojiPattern.matcher(text).find();
    }
}
