/*
 * Formats and computes calendar values, with every calendar and formatter here set to the
 * Asia/Shanghai zone instead of the device zone. Months follow Calendar and are zero-based both in
 * and out, so getTime and getDate take 0 for January and getMonth returns 0 for it. The week,
 * month, yesterday and now helpers start from the current instant and keep its time of day, while
 * getTime, getStartTime and getEndTime pin it to a day boundary. getDownTime turns a length in
 * seconds into countdown text through the private getTime split.
 */
package com.gardetix.shangkatong.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 日期时间工具类
 *
 */
public class DateUtil {

    /**
     * c.set keeps the current time of day, but only the date part is formatted; month is
     * zero-based, so 11 means December.
     */
    public static String getDate(int year, int month, int dayOfMonth){

        Calendar c = Calendar.getInstance();
        c.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        c.set(year, month, dayOfMonth);
        DateFormat format = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
        format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return format.format(c.getTimeInMillis());
    }

    public static String getDate(long beginTime){

        DateFormat format = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
        format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return format.format(beginTime);
    }

    /**
     * dateType is any SimpleDateFormat pattern; an invalid one makes the constructor throw
     * IllegalArgumentException.
     */
    public static String getDate(long beginTime, String dateType){

        DateFormat format = new SimpleDateFormat(dateType, Locale.getDefault());
        format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return format.format(beginTime);
    }

    /**
     * 时间格式yyyy-MM-dd HH:mm
     */
    public static String getDate1(long beginTime){

        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return format.format(beginTime);
    }

    /**
     * 时间格式yyyy-MM-dd HH:mm:ss
     */
    public static String getDate2(long beginTime){

        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return format.format(beginTime);
    }

    /**
     * 获取时间
     */
    public static long getTime(int year, int month, int day){

        Calendar c = Calendar.getInstance();
        c.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        // Fields are set one by one on the current instant and the clock fields are then cleared,
        // giving midnight at the start of that day in Shanghai.
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month);
        c.set(Calendar.DAY_OF_MONTH, day);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    public static long getStartTime(long date){

        Calendar c = Calendar.getInstance();
        c.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        c.setTimeInMillis(date);
		// Keeps the day of date in Shanghai time and moves to 00:00:00.000; getEndTime moves the
		// same day to 23:59:59.999, so together they bound a whole day inclusively.
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    public static long getEndTime(long date){

        Calendar c = Calendar.getInstance();
        c.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        c.setTimeInMillis(date);
		c.set(Calendar.HOUR_OF_DAY, 23);
		c.set(Calendar.MINUTE, 59);
		c.set(Calendar.SECOND, 59);
		c.set(Calendar.MILLISECOND, 999);
        return c.getTimeInMillis();
    }

    /**
     * 根据时间轴获得当前时间对应年份
     */
    public static int getYear(long time){
        Calendar c = Calendar.getInstance();
        c.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        c.setTimeInMillis(time);
        return c.get(Calendar.YEAR);
    }

    /**
     * 根据时间轴获得当前时间对应月份
     */
    public static int getMonth(long time){
        Calendar c = Calendar.getInstance();
        c.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        c.setTimeInMillis(time);
        // Zero-based: January gives 0.
        return c.get(Calendar.MONTH);
    }

    /**
     * 根据时间轴获得当前时间对应日期
     */
    public static int getDay(long time){
        Calendar c = Calendar.getInstance();
        c.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        c.setTimeInMillis(time);
        return c.get(Calendar.DAY_OF_MONTH);
    }

    public static long getNowTime(){
        Calendar c = Calendar.getInstance();
        c.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        // The zone has no effect on the epoch value, so this is just the current instant in
        // milliseconds.
        return c.getTimeInMillis();
    }

    public static long getYesterday(){
        Calendar c = Calendar.getInstance();
        c.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        // Exactly one calendar day back from now at the same time of day, not the start of
        // yesterday.
        c.add(Calendar.DATE, -1);
        return c.getTimeInMillis();
    }

    /**
     * 获取本周一时间轴
     */
    public static long getFirstOfWeek(){

        Calendar c = Calendar.getInstance();
        c.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        // DAY_OF_WEEK runs from Sunday=1 to Saturday=7, so Monday is reached by adding 2 minus the
        // weekday, e.g. Wednesday (4) adds -2; Sunday counts as the end of the week and moves back
        // 6 days.
        c.add(Calendar.DAY_OF_WEEK, c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ? -6 : 2 - c.get(Calendar.DAY_OF_WEEK));
        return c.getTimeInMillis();
    }

    /**
     * 获取本周日时间轴
     */
    public static long getLastOfWeek(){

        Calendar c = Calendar.getInstance();
        c.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        c.add(Calendar.DAY_OF_WEEK, c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ? -6 : 2 - c.get(Calendar.DAY_OF_WEEK));
        // Six days after that Monday is the Sunday ending the same week, with the current time of
        // day kept.
        c.add(Calendar.DAY_OF_WEEK, 6);
        return c.getTimeInMillis();
    }

    /**
     * 获取本月第一天时间轴
     */
    public static long getFirstOfMonth(){

        Calendar c = Calendar.getInstance();
        c.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        // Keeps the current time of day, so this is not midnight of the first.
        c.set(Calendar.DAY_OF_MONTH, 1);
        return c.getTimeInMillis();
    }

    /**
     * 获取本月最后一日时间轴
     */
    public static long getLastOfMonth(){

        Calendar c = Calendar.getInstance();
        c.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        // getActualMaximum gives the length of the current month in Shanghai, from 28 to 31, and
        // the time of day is kept here too.
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        return c.getTimeInMillis();
    }

    /**
     * time is in seconds: for example 90061 splits into 1 day (86400), 1 hour (3600), 1 minute and
     * 1 second, each returned as an unpadded string.
     */
    private static String[] getTime(long time){

        String[] res = new String[4];
        /*单位换算*/
        final long MIN = 60;//分
        final long HOR = 60 * MIN;//时
        final long DAY = 24 * HOR;//天

        /*时间换算*/
        //天
        res[0] = String.format("%s", (int) (time / DAY));
        //时
        res[1] = String.format("%s", (int) ((time % DAY) / HOR));
        //分
        res[2] = String.format("%s", (int) (((time % DAY) % HOR) / MIN));
        //秒
        res[3] = String.format("%s", (int) (((time % DAY) % HOR) % MIN));

        return res;
    }

    /**
     * The first unit from days down to seconds that is non-zero and has its token in fmt picks the
     * branch, and text before that token is cut off; fmt "dd天hh时mm分ss秒" with 3661 seconds skips
     * days, cuts to "hh时mm分ss秒" and gives "1时1分1秒".
     */
    public static String getDownTime(long time, String fmt){
        String[] times = getTime(time);

        // Tokens are replaced as plain text; with a non-zero day count but no "dd" in fmt, the
        // hours branch is taken and the days are left out, so 90061 with "hh:mm:ss" gives "1:1:1".
        if (Integer.parseInt(times[0]) > 0 && fmt.contains("dd")) {
            return fmt.replace("dd", times[0]).replace("hh", times[1]).replace("mm", times[2]).replace("ss", times[3]);
        } else if (Integer.parseInt(times[1]) > 0 && fmt.contains("hh")) {
            int starIndex = fmt.indexOf("hh");
            if(starIndex > 0){
                fmt = fmt.substring(starIndex);
            }
            return fmt.replace("dd", times[0]).replace("hh", times[1]).replace("mm", times[2]).replace("ss", times[3]);
        } else if (Integer.parseInt(times[2]) > 0 && fmt.contains("mm")) {
            int starIndex = fmt.indexOf("mm");
            if(starIndex > 0){
                fmt = fmt.substring(starIndex);
            }
            return fmt.replace("dd", times[0]).replace("hh", times[1]).replace("mm", times[2]).replace("ss", times[3]);
        } else if (Integer.parseInt(times[3]) > 0 && fmt.contains("ss")) {
            int starIndex = fmt.indexOf("ss");
            if(starIndex > 0){
                fmt = fmt.substring(starIndex);
            }
            return fmt.replace("dd", times[0]).replace("hh", times[1]).replace("mm", times[2]).replace("ss", times[3]);
        }

        // Zero or negative time, or a format without the token of any non-zero unit, yields an
        // empty string.
        return "";
    }
}
