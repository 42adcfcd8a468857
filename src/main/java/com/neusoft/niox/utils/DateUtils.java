/*
 * Converts between Date, Calendar and compact yyyyMMdd or yyyyMMddHHmmss strings, and builds
 * localized display text from them: a person's age for a health card and a relative time for a
 * consulting detail view. Static fields hold an application Context and its Resources, which setUp
 * stores. getInstance creates the shared instance only after setUp has supplied a Context, and
 * toDate and the consulting-detail formatter read their strings through the stored Resources. Most
 * helpers swallow parse or format failures and fall back to null, empty text or a placeholder,
 * while toDate throws. Both age and relative-time text rely on getDiff, which splits a millisecond
 * gap into day, hour, minute and second parts.
 */
package com.neusoft.niox.utils;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.neusoft.niox.R;
import com.telralor.logic.utils.LogUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期类型相关工具类。
 */
public class DateUtils {

    private static LogUtils    logger         = LogUtils.getLog();
    /**
     * Shared instance, created lazily by getInstance and only once setUp has stored a Context.
     */
    private static DateUtils   instance       = null;
    /**
     * getInstance reads this as its sign that setUp has run.
     */
    private static Context     appContext     = null;
    /**
     * Resources of the stored Context; toDate and getDisplayTimeForConsultingDetail read strings
     * through it, so both need setUp to have run first.
     */
    private static Resources   resources      = null;

    /**
     * Selectors telling getDiff which component of the split difference to return; any other value
     * makes getDiff return -1.
     */
    public static final int    SECOND         = 0;
    public static final int    MINUTE         = 1;
    public static final int    HOUR           = 2;
    public static final int    DAY            = 3;

    /**
     * Parses with the default locale; on a mismatch it prints the stack trace and returns null, so
     * every caller must handle a null result.
     */
    private Date               parseDate(String src, String pattern) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        Date date = null;
        try {
            date = simpleDateFormat.parse(src);
        }
        catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Counts whole years from birthday to now: a null birthday gives 0 and a future birthday gives
     * -1. The year difference drops by one when today's day of year is still before the birth day
     * of year; for example, born on day 200 of year Y and checked on day 150 of year Y+24 gives 24
     * - 1 = 23.
     */
    public static int getAge(Date birthday) {
        int age = 0;
        Calendar born = Calendar.getInstance();
        Calendar now = Calendar.getInstance();
        if (birthday != null) {
            now.setTime(new Date());
            born.setTime(birthday);
            if (born.after(now)) {
                return -1;
            }
            age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
            int nowDayOfYear = now.get(Calendar.DAY_OF_YEAR);
            int bornDayOfYear = born.get(Calendar.DAY_OF_YEAR);
            if (nowDayOfYear < bornDayOfYear) {
                age--;
            }
        }
        logger.d("DateUtils", "in getAge(), age=" + age);
        return age;
    }

    /**
     * Returns null until setUp has been called with a Context, and the same instance on every call
     * after that; synchronized so concurrent first calls create a single instance.
     */
    public synchronized static DateUtils getInstance() {
        if (instance == null && appContext != null) {
            instance = new DateUtils();
        }
        return instance;
    }

    /**
     * Must run before getInstance, toDate and the consulting-detail formatter; context must not be
     * null because getResources is called on it, and a later call replaces both stored values.
     */
    public static synchronized void setUp(Context context) {
        appContext = context;
        resources = context.getResources();
    }

    /**
     * 意译法计算年龄
     *
     * @param birthday yyyyMMdd
     */
    public String getAge4HealthCard(String birthday, Context context) {
        // Fallback text, returned unchanged when any step below throws.
        String age = context.getString(R.string.unknown_date);

        // An empty or unparsable birthday gives null here, so getAge returns 0 and the infant
        // branch runs; setTime(null) then throws and the fallback text is returned.
        Date birth = getDateByYYYYMMDDString(birthday);
        int ageInt = getAge(birth);
        try {
            // 婴儿的年龄显示需要特殊处理：计算年龄和月份
            if (2 < ageInt) {
                // 大于2岁，按【几岁】显示
                age = String.format(context.getString(R.string.personal_age_year), ageInt);
            }
            else {
                // 小于等于2岁，按【几岁几个月】或者【几个月（零几天）】显示，0岁0个月的按【几天】显示
                Calendar calStart = Calendar.getInstance();
                calStart.setTime(birth);
                int birthYear = calStart.get(Calendar.YEAR);
                int birthMonth = calStart.get(Calendar.MONTH);
                int birthDate = calStart.get(Calendar.DAY_OF_YEAR);
                int birthDayOfMonth = calStart.get(Calendar.DATE);

                Calendar calEnd = Calendar.getInstance();
                int endYear = calEnd.get(Calendar.YEAR);
                int endMonth = calEnd.get(Calendar.MONTH);
                int endDate = calEnd.get(Calendar.DAY_OF_YEAR);
                int endDayOfMonth = calEnd.get(Calendar.DATE);

                // Counts calendar months from birth to now, less one if today's day of month is
                // still before the birth day of month; for example, birth month index 3 of last
                // year and current month index 1 gives 1 - 3 + 12 = 10, or 9 when the birth day of
                // month is 20 and today is the 5th.
                int diffMonths = endMonth - birthMonth + (endYear - birthYear) * 12;
                if (birthDayOfMonth > endDayOfMonth) {
                    --diffMonths;// 如果当月没到生日，减一个月
                }
                // Moves the birth calendar forward by the completed months so that getDiff returns
                // only the leftover days. A MONTH above 11 rolls over in the lenient Calendar:
                // birth month index 10 plus 5 months sets MONTH to 15, which is read as month
                // index 3 of the following year.
                calStart.set(Calendar.YEAR, birthYear + diffMonths / 12);
                calStart.set(Calendar.MONTH, birthMonth + diffMonths % 12);
                long diffDays = getDiff(calEnd, calStart, DAY);
                logger.d("DateUtils", "in getAge4HealthCard(), age =" + ageInt + ", diffMonths ="
                        + diffMonths + ", diffDays =" + diffDays);
                if (11 < diffMonths) {
                    // 超过1年，按【几岁几个月】显示；如果【几个月】部分是零，按【几岁1个月】显示
                    String agePattern = context.getString(R.string.personal_age_year_month);
                    // With 12 or more months, ageInt is 1 or 2 and supplies the year part. For
                    // example, 27 months shows 2 years 3 months, and 24 months shows 2 years 1
                    // month.
                    diffMonths = diffMonths % 12;
                    diffMonths = 1 > diffMonths ? 1 : diffMonths;
                    age = String.format(agePattern, ageInt, diffMonths);
                }
                else {
                    if (0 < diffMonths) {
                        // 小于一年大于1个月，按【几个月（零几天）】显示；如果零几天部分是零，按【几个月1天】显示
                        String agePattern = context.getString(R.string.personal_age_month_day_date);
                        diffDays = 1L > diffDays ? 1L : diffDays;
                        age = String.format(agePattern, diffMonths, diffDays);
                    }
                    else {
                        // 几月内，按【几天】显示；如果【几天】部分是0，按【1天】显示
                        String agePattern = context.getString(R.string.personal_age_day);
                        diffDays = 1L > diffDays ? 1L : diffDays;
                        age = String.format(agePattern, diffDays);
                    }
                }
            }
        }
        catch (Exception e) {
            logger.d("DateUtils", "in getAge4HealthCard(), ERROR !!", e);
        }

        return age;
    }

    /**
     * Empty or unparsable yyyyMMddHHmmss text gives empty text instead of a formatted date.
     */
    public String getChineseDateFormat(String time, Context context) {
        Date date = getDateByYYYYMMDDHHMMSSString(time);
        if (date == null) {
            return "";
        }
        return getChineseDateFormat(date, context);
    }

    /**
     * Formats with a pattern read from the given Context's resources; a null Context gives empty
     * text.
     */
    public String getChineseDateFormat(Date date, Context context) {
        String result = "";
        if (context != null) {
            Resources res = context.getResources();
            String pattern = res.getString(R.string.inhosptials_done_time_format);
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            result = sdf.format(date);
        }
        return result;
    }

    /**
     * Returns null for an empty input and for text that does not match the source pattern.
     */
    public String getDateByCustom(String date, String sourcePattern, String destPattern) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        // Both formats use the default locale; parse only needs a prefix of date to match and
        // ignores any trailing text.
        SimpleDateFormat format = new SimpleDateFormat(sourcePattern);
        SimpleDateFormat destFormat = new SimpleDateFormat(destPattern);
        Date date1 = null;

        try {
            date1 = format.parse(date);
        }
        catch (ParseException ex) {
            ex.printStackTrace();
            return null;
        }
        return destFormat.format(date1);
    }

    /**
     * Empty input gives null without parsing; text that does not match also gives null, through
     * parseDate.
     */
    public Date getDateByYYYYMMDDHHMMSSString(String date) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        return parseDate(date, "yyyyMMddHHmmss");
    }

    /**
     * Empty input gives null without parsing; text that does not match also gives null, through
     * parseDate.
     */
    public Date getDateByYYYYMMDDString(String date) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        return parseDate(date, "yyyyMMdd");
    }

    /**
     * Counts calendar days between the two dates in either argument order, ignoring the time of
     * day. Within one year it is the difference in day of year; across years it adds the length of
     * each year from the earlier year up to the later one. For example, day 360 of a 365-day year
     * to day 5 of the next year gives 5 - 360 + 365 = 10.
     */
    public int getDaysBetween(Calendar d1, Calendar d2) {
        if (d1.after(d2)) {
            Calendar swap = d1;
            d1 = d2;
            d2 = swap;
        }
        int days = d2.get(Calendar.DAY_OF_YEAR) - d1.get(Calendar.DAY_OF_YEAR);
        int y2 = d2.get(Calendar.YEAR);
        if (d1.get(Calendar.YEAR) != y2) {
            // The clone lets the year be stepped without changing the caller's Calendar.
            d1 = (Calendar) d1.clone();
            do {
                days += d1.getActualMaximum(Calendar.DAY_OF_YEAR);
                d1.add(Calendar.YEAR, 1);
            }
            while (d1.get(Calendar.YEAR) != y2);
        }
        return days;
    }

    /**
     * Takes the absolute millisecond gap between the two calendars in either order and splits it
     * into whole days plus the leftover hours, minutes and seconds. Only the part selected by
     * whichPart is returned. Each part is a remainder, not a total: a gap of 1 day 3 hours 20
     * minutes gives DAY 1, HOUR 3 and MINUTE 20.
     */
    public long getDiff(Calendar start, Calendar end, int whichPart) {
        if (start.after(end)) {
            Calendar swap = start;
            start = end;
            end = swap;
        }
        long startTime;
        long endTime;

        startTime = start.getTime().getTime();
        endTime = end.getTime().getTime();

        // 相差毫秒数
        long diff = endTime - startTime;
        long nd = 1000L * 24L * 60L * 60L;
        long nh = 1000L * 60L * 60L;
        long nm = 1000L * 60L;
        long nDays = diff / nd;
        long nHours = diff % nd / nh;
        long nMin = diff % nd % nh / nm;
        long nSec = diff % nd % nh % nm / 1000L;

        long result = -1L;
        switch (whichPart) {
            case DAY:
                result = nDays;
                break;
            case HOUR:
                result = nHours;
                break;
            case MINUTE:
                result = nMin;
                break;
            case SECOND:
                result = nSec;
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Goes through the yyyyMMddHHmmss text and the string overload, so anything below one second
     * is dropped.
     */
    public String getDisplayTimeForConsultingDetail(long mills) {
        Date date = new Date(mills);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
        String source = simpleDateFormat.format(date);
        return getDisplayTimeForConsultingDetail(source);
    }

    /**
     * Chooses the form by distance from now. A different year shows the full date and time, and
     * two or more calendar days shows the resource date pattern. One calendar day shows yesterday
     * with HH:mm. Later the same day, an hour or more ago shows am/pm with 12-hour time, under a
     * minute shows just now, and anything else shows the minute count. Any failure returns empty
     * text.
     */
    public String getDisplayTimeForConsultingDetail(String timeSrc) {
        String result = "";
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss",
                    Locale.CHINA);
            Date date = simpleDateFormat.parse(timeSrc);

            // source
            Calendar srcCal = Calendar.getInstance();
            srcCal.setTime(date);

            // today
            SimpleDateFormat daySdf = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
            Calendar todayCal = Calendar.getInstance();
            todayCal.setTime(daySdf.parse(daySdf.format(todayCal.getTime())));

            // current
            Calendar current = Calendar.getInstance();
            logger.d("DateUtils", "in getDisplayTimeForConsultingDetail(), current="
                    + current.getTime());

            // The year is checked first, so a time on the last day of the previous year shows the
            // full form rather than yesterday.
            if (current.get(Calendar.YEAR) != srcCal.get(Calendar.YEAR)) {
                result = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
            }
            else {
                if (1 < getDaysBetween(srcCal, current)) {
                    result = new SimpleDateFormat(resources.getString(R.string.date_format),
                            Locale.CHINA).format(date);
                }
                else if (0 < getDaysBetween(srcCal, current)) {
                    result = resources.getString(R.string.date_yesterday) + " "
                            + String.format("%02d", srcCal.get(Calendar.HOUR_OF_DAY)) + ":"
                            + String.format("%02d", srcCal.get(Calendar.MINUTE));
                }
                else {
                    // On the same calendar day the gap is under one day, so a positive HOUR
                    // remainder means at least one hour apart.
                    if (0 < getDiff(srcCal, current, HOUR)) {
                        String amOrPm = 0 == srcCal.get(Calendar.AM_PM) ? resources
                                .getString(R.string.date_am) : resources
                                .getString(R.string.date_pm);
                        // Calendar.HOUR runs from 0 to 11, so noon and midnight both show as 00.
                        result = amOrPm + " "
                                + String.format("%02d", srcCal.get(Calendar.HOUR)) + ":"
                                + String.format("%02d", srcCal.get(Calendar.MINUTE));
                    }
                    else if (1 > getDiff(srcCal, current, MINUTE)) {
                        result = resources.getString(R.string.just_now);
                    }
                    else {
                        // For example, a gap of 25 minutes shows 25 followed by the minute suffix.
                        long minutes = getDiff(srcCal, current, MINUTE);
                        result = minutes + resources.getString(R.string.date_minute_hip);
                    }
                }
            }

        }
        catch (ParseException e) {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Null gives empty text; otherwise shows the 24-hour hour and minute.
     */
    public String getHHMMString(Date date) {
        if (null == date) {
            return "";
        }
        return getStringFromeDateByFormat(date, "HH:mm");
    }

    /**
     * @param src yyyyMMdd
     */
    public String getMonthAndDate(String src, Context context) {
        // Takes the month from the fifth and sixth characters and the day from the seventh and
        // eighth without parsing them. Text shorter than 8 characters gives the unknown-date
        // string, and a null Context gives empty text.
        String result = "";
        if (context != null) {
            Resources res = context.getResources();
            String pattern = res.getString(R.string.recipe_date_format);
            try {
                result = String.format(pattern, src.substring(4, 6), src.substring(6, 8));
            }
            catch (IndexOutOfBoundsException ae) {
                result = res.getString(R.string.unknown_date);
            }
        }
        return result;
    }

    /**
     * Any failure, including a null date or an invalid pattern, prints the stack trace and gives
     * empty text.
     */
    public String getStringFromeDateByFormat(Date date, String pattern) {
        String result = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            result = sdf.format(date);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Null gives empty text rather than reaching the formatter.
     */
    public String getYYYYMMDDHHMMSSString(Date date) {
        if (null == date) {
            return "";
        }
        return getStringFromeDateByFormat(date, "yyyyMMddHHmmss");
    }

    public String getYYYYMMDDString(Date date) {
        if (null == date) {
            return "";
        }
        return getStringFromeDateByFormat(date, "yyyyMMdd");
    }

    /**
     * Picks a pattern from resource strings by length: 8 characters uses the 8-character server
     * format, 14 uses the 14-character one, and any other length throws IllegalArgumentException.
     * Empty or null input throws NullPointerException with a resource message, and text that does
     * not match throws ParseException.
     */
    public Date toDate(String source) throws ParseException {
        if (TextUtils.isEmpty(source)) {
            throw new NullPointerException(resources.getString(R.string.empty_source));
        }
        int length = source.length();
        SimpleDateFormat simpleDateFormat;
        if (8 == length) {
            String simpleDateFormatString = resources.getString(R.string.server_date_format_8);
            simpleDateFormat = new SimpleDateFormat(simpleDateFormatString, Locale.getDefault());
        }
        else if (14 == length) {
            String simpleDateFormatString = resources.getString(R.string.server_date_format_14);
            simpleDateFormat = new SimpleDateFormat(simpleDateFormatString, Locale.getDefault());
        }
        else {
            throw new IllegalArgumentException(resources.getString(R.string.unknown_date_format));
        }

        return simpleDateFormat.parse(source);
    }
}
