package app.view.render;

import android.graphics.Paint;

import java.lang.Character.UnicodeBlock;

public class TextMeasureUtils {
    public static int measureTextWidth(String text, Paint pt) {
        // Empty text, null text and a null paint all measure as 0, and the paint is never touched
        // in those cases.
        if (("").equals(text) || text == null || pt == null) {
            return 0;
        }

        float iRet = 0;
        int len = text.length();
        float[] widths = new float[len];
        pt.getTextWidths(text, widths);
        // Widths are summed as floats and the total is rounded up once, so the text always fits.
        // For widths 2.6 and 2.6 the result is 6.
        for (int j = 0; j < len; j++) {
            iRet += widths[j];
        }

        return (int) Math.ceil(iRet);
    }

    /**
     * A null argument throws a NullPointerException. The pattern is a regex, but a single space
     * has no special meaning in it.
     */
    public static String normalizeSpaces(String s) {
        // 如果中间有空格，换行的时候一行会显示不完，空格会飘到下一行去，这里把中间的空格换成不间断空格
        s = s.replaceAll(" ", " ");// 中间空格是不间断空格
        return s;
    }

    public static boolean isAsciiPunctuation(char ch) {
        // Covers every printable ASCII character that is not a letter, digit or space.
        return (ch >= '!' && ch <= '/') ||
                (ch >= ':' && ch <= '@') ||
                (ch >= '[' && ch <= '`') ||
                (ch >= '{' && ch <= '~');
    }

    // 为兼容某些不合法的文本，增加对下列标点符号的特殊支持。
    public static boolean isOpeningPunctuation(char ch) {
        // Each opener has its partner at the same position in isClosingPunctuation.
        return ch == '“' ||// 双引号
                ch == '《' || // 书名号
                ch == '（' || // 全角圆括号
                ch == '【' || // 全角方头括号
                ch == '(' || // 半角圆括号
                ch == '<' || // 半角尖括号
                ch == '[' || // 半角方头括号
                ch == '{';  // 半角花括号
    }

    public static boolean isCjkPunctuation(char ch){
        UnicodeBlock block = UnicodeBlock.of(ch);
        // The curly quotes are in General Punctuation, 《》 and 【】 are in CJK Symbols and
        // Punctuation, and （） are in Halfwidth and Fullwidth Forms. The ASCII brackets are in none
        // of these blocks.
        return block == UnicodeBlock.GENERAL_PUNCTUATION
                || block == UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || block == UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
                ;
    }
    // 为兼容某些不合法的文本，增加对下列标点符号的特殊支持。
    public static boolean isClosingPunctuation(char ch){
        return ch == '”' ||// 双引号
                ch == '》' ||// 书名号
                ch == '）' ||// 全角括号
                ch == '】' ||// 全角方头括号
                ch == ')' ||// 半角圆括号
                ch == '>'||// 半角尖括号
                ch == ']'||// 半角方头括号
                ch == '}';//半角花括号
    }
}
