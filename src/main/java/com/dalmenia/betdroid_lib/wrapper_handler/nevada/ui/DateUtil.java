package com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Formats the contest service's ISO date-time texts for display. A text that does not parse is
 * shown as it is.
 */
public class DateUtil {
    private static final String[] SERVER_FORMATS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX",
            "yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd'T'HH:mm:ss"};

    private static Date parse(String text) {
        if (text == null) {
            return null;
        }
        for (String format : SERVER_FORMATS) {
            try {
                return new SimpleDateFormat(format, Locale.US).parse(text);
            } catch (ParseException e) {
                // try the next format
            }
        }
        return null;
    }

    /**
     * e.g. "Sun, Sep 7".
     */
    public static String getFormattedDate(String text) {
        Date date = parse(text);
        return date != null ? new SimpleDateFormat("EEE, MMM d", Locale.US).format(date) : text;
    }

    /**
     * e.g. "7:30 PM".
     */
    public static String getFormattedTime(String text) {
        Date date = parse(text);
        return date != null ? new SimpleDateFormat("h:mm a", Locale.US).format(date) : text;
    }

    /**
     * "Today 7:30 PM", "Tomorrow 7:30 PM", else e.g. "Sun, Sep 7 7:30 PM".
     */
    public static String toFriendlyString(String text) {
        Date date = parse(text);
        if (date == null) {
            return text;
        }
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        Calendar today = Calendar.getInstance();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        String time = new SimpleDateFormat("h:mm a", Locale.US).format(date);
        if (isSameDay(day, today)) {
            return "Today " + time;
        }
        if (isSameDay(day, tomorrow)) {
            return "Tomorrow " + time;
        }
        return new SimpleDateFormat("EEE, MMM d", Locale.US).format(date) + " " + time;
    }

    private static boolean isSameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
