/*
 * Date helpers around SimpleDateFormat with Locale.CHINA. They format a Date or a millisecond
 * time, reformat server time text, parse text to milliseconds and split a duration into minutes
 * and seconds.
 */
package com.renvedex.downcc.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    public static String getTimeFormat(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 把服务器给的时间文本("yyyy-MM-dd HH:mm:ss" 或其前缀)按 pattern 重新格式化; 解析不了时原样返回。
     */
    public static String getTimeFormat(String time, String pattern) {
        if (time == null || time.isEmpty()) {
            return "";
        }
        // Tried longest first. A 19-character text parses as a full timestamp; a 16-character text
        // skips the first pattern and uses the minute form; a 10-character text uses only the date
        // form.
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        for (String p : patterns) {
            if (time.length() >= p.length()) {
                try {
                    // Only the prefix of the pattern's length is parsed, so trailing characters
                    // such as fractions of a second are ignored.
                    Date date = new SimpleDateFormat(p, Locale.CHINA).parse(time.substring(0, p.length()));
                    return getTimeFormat(date, pattern);
                } catch (ParseException ignored) {
                }
            }
        }
        return time;
    }

    public static String getDateToString(long milliseconds, String pattern) {
        return getTimeFormat(new Date(milliseconds), pattern);
    }

    public static long getStringToDate(String time, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            // 0 is the failure value; callers compare against 0 to detect unparseable text.
            return 0;
        }
    }

    /**
     * 毫秒数 -> "分#秒"
     */
    public static String timeStap2Minute(long milliseconds) {
        long seconds = milliseconds / 1000;
        // Seconds are not zero-padded, e.g. 125000 ms → 125 s → "2#5".
        return seconds / 60 + "#" + seconds % 60;
    }
}
