/*
 * Formats the time left until an end moment as an hours:minutes:seconds countdown. format
 * subtracts the current clock from toMillis' result and clamps negatives to zero. toMillis reads
 * an all-digit string as epoch milliseconds and anything else as a DATE_PATTERN date.
 */
package com.dd2007.app.zhihuiejia.tools;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 倒计时文字
 */
public class CountDownFormatter {

    private static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private CountDownFormatter() {
    }

    /**
     * 距 endTime（"yyyy-MM-dd HH:mm:ss" 或毫秒数）还剩的时间，格式 "时:分:秒"，小时不按天折算，
     * 例如还剩 2 天 1 小时为 "49:00:00"；已过期或无法解析时为 "00:00:00"
     */
    public static String format(String endTime) {
        long left = toMillis(endTime) - System.currentTimeMillis();
        if (left < 0) {
            left = 0;
        }
        // Example: left = 3725999 ms gives 3725 seconds, which is 1 hour, 2 minutes and 5 seconds,
        // so "01:02:05". The remaining 999 ms is dropped.
        long seconds = left / 1000;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    private static long toMillis(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        String text = time.trim();
        if (TextUtils.isDigitsOnly(text)) {
            return Long.parseLong(text);
        }
        try {
            Date date = new SimpleDateFormat(DATE_PATTERN, Locale.CHINA).parse(text);
            return date == null ? 0 : date.getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
