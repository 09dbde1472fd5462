package com.dalmenia.betdroid_lib.util;

import android.text.format.Time;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class TimeHelper {

    private static final String GMT_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ";
    private static final String UTC_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";

    /**
     * Reads a .NET JSON date such as "/Date(1262304000000)/" or "/Date(1262304000000+0100)/". The
     * number is already UTC milliseconds; a trailing zone offset is ignored.
     */
    public static long decodeDotNetDateToUtcMiliseconds(String dotNetDate) {
        int start = dotNetDate.indexOf('(') + 1;
        int end = start;
        if (end < dotNetDate.length() && dotNetDate.charAt(end) == '-') {
            end++;
        }
        while (end < dotNetDate.length() && Character.isDigit(dotNetDate.charAt(end))) {
            end++;
        }
        return Long.parseLong(dotNetDate.substring(start, end));
    }

    public static Time decodeDotNetDateToTimeObject(String dotNetDate) {
        Time time = new Time();
        time.set(decodeDotNetDateToUtcMiliseconds(dotNetDate));
        return time;
    }

    /**
     * Negative once the start has passed.
     */
    public static long getSecondsToStart(Date startDate) {
        return TimeUnit.MILLISECONDS.toSeconds(startDate.getTime() - System.currentTimeMillis());
    }

    public static boolean isToday(Date date) {
        return isSameDay(date, Calendar.getInstance());
    }

    public static boolean isTomorrow(Date date) {
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        return isSameDay(date, tomorrow);
    }

    private static boolean isSameDay(Date date, Calendar day) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR) == day.get(Calendar.YEAR)
                && calendar.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * ISO date with a numeric zone, e.g. "2020-01-01T00:00:00+0000", in GMT.
     */
    public static DateFormat getGmtDateFormatter() {
        DateFormat dateFormat = new SimpleDateFormat(GMT_DATE_FORMAT, Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        return dateFormat;
    }

    /**
     * ISO date without zone, e.g. "2020-01-01T00:00:00", read as UTC.
     */
    public static DateFormat getUtcDateFormatter() {
        DateFormat dateFormat = new SimpleDateFormat(UTC_DATE_FORMAT, Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return dateFormat;
    }

    /**
     * Sets the calendar to midnight of its day.
     */
    public static void clearTime(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    /**
     * Whole years from first to last, e.g. an age.
     */
    public static int getDiffYears(Date first, Date last) {
        Calendar a = Calendar.getInstance();
        a.setTime(first);
        Calendar b = Calendar.getInstance();
        b.setTime(last);
        int diff = b.get(Calendar.YEAR) - a.get(Calendar.YEAR);
        if (a.get(Calendar.MONTH) > b.get(Calendar.MONTH)
                || (a.get(Calendar.MONTH) == b.get(Calendar.MONTH) && a.get(Calendar.DAY_OF_MONTH) > b.get(Calendar.DAY_OF_MONTH))) {
            diff--;
        }
        return diff;
    }

    public static String getCurrentDateAndTimeInFormat(String format) {
        return new SimpleDateFormat(format, Locale.US).format(new Date());
    }

    /**
     * Whole days from the given date, in the given format, until now.
     */
    public static long getDifferenceInDays(String format, String date) throws ParseException {
        Date from = new SimpleDateFormat(format, Locale.US).parse(date);
        return TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - from.getTime());
    }

    /**
     * True when at least the given number of days has passed since the date, or when the date is
     * missing or cannot be read.
     */
    public static boolean isDifferenceInDays(String format, String date, int days) {
        if (date == null) {
            return true;
        }
        try {
            return getDifferenceInDays(format, date) >= days;
        } catch (ParseException e) {
            return true;
        }
    }

    /**
     * Current time in milliseconds.
     */
    public static long currentUnixTimeStamp() {
        return System.currentTimeMillis();
    }
}
