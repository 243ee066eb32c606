package app.xmltext;

import java.text.SimpleDateFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

// 从文本中查找13位毫秒时间戳并格式化为日期
public class TimestampParser {
    /**
     * The 13 digits may follow non-digits or start the line, and need nothing after. A longer
     * digit run yields its first 13 digits.
     */
    static Pattern pattern = Pattern.compile("\\D*(\\d{13})\\D*");
    static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS");

    public static class ParseResult{
        public String timestamp;
        public boolean found;
    }


    public static ParseResult parse(String line) {
        Matcher matcher = pattern.matcher(line);
        ParseResult parseResult = new ParseResult();
        // With no match, found stays false and timestamp stays null.
        if (matcher.find()) {
            parseResult.found = true;
            String timestamp = matcher.group(1);
            parseResult.timestamp = dateFormat.format(Long.parseLong(timestamp));
        }
        return parseResult;
    }
}
