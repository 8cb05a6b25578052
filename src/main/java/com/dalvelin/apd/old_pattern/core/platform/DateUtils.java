/*
 * Date parsing and formatting helpers that build a new SimpleDateFormat on each call, so no
 * formatter is shared between threads. The WithDefaults variants take a bit mask that swaps chosen
 * arguments for fixed defaults, then delegate to parseDate or formatDate. Parsing and formatting
 * default to different time zones: UTC when parsing and the device default when formatting.
 */
package com.dalvelin.apd.old_pattern.core.platform;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class DateUtils {

    public static final Date parseDate(
            final String string, final String pattern,
            final Locale locale, final TimeZone timeZone,
            final Function0<? extends Date> defaultValue)
    {
        Intrinsics.checkNotNullParameter(string, "string");
        Intrinsics.checkNotNullParameter(pattern, "pattern");
        Intrinsics.checkNotNullParameter(locale, "locale");
        Intrinsics.checkNotNullParameter(timeZone, "timeZone");

        final SimpleDateFormat formatter = new SimpleDateFormat(pattern, locale);
        formatter.setTimeZone(timeZone);

        // parse reads from the start of the string and can stop before its end, so trailing text
        // does not cause a failure. A string with no parsable prefix throws ParseException.
        try {
            return formatter.parse(string);
        } catch (ParseException e) {
            // On failure the supplier's value is returned; with no supplier the result is null.
            if (defaultValue != null) {
                return defaultValue.invoke();
            } else {
                return null;
            }
        }
    }

    public static Date parseDateWithDefaults(
            String string, String pattern, Locale locale, TimeZone timeZone, Function0 defaultValue,
            final int mask, final Object marker
    ) {
        // Mask bits follow parameter order: 2 replaces the pattern, 4 the locale, 8 the time zone
        // and 16 the default value. For example, mask 0x1E parses with the built-in pattern, the
        // default locale and UTC, and returns null on failure.
        if ((mask & 2) != 0) {
            pattern = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
        }
        if ((mask & 4) != 0) {
            locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "Locale.getDefault()");
        }
        if ((mask & 8) != 0) {
            timeZone = TimeZone.getTimeZone("UTC");
            Intrinsics.checkNotNullExpressionValue(timeZone, "TimeZone.getTimeZone(\"UTC\")");
        }

        // Bit 16 replaces the passed default with null, so a parse failure then yields null.
        return parseDate(string, pattern, locale, timeZone, (mask & 0x10) != 0 ? null : defaultValue);
    }

    public static final String formatDate(
            final Date date, final String pattern,
            final Locale locale, final TimeZone timeZone)
    {
        Intrinsics.checkNotNullParameter(date, "$this$formatted");
        Intrinsics.checkNotNullParameter(pattern, "pattern");
        Intrinsics.checkNotNullParameter(locale, "locale");
        Intrinsics.checkNotNullParameter(timeZone, "timeZone");

        final SimpleDateFormat formatter = new SimpleDateFormat(pattern, locale);
        formatter.setTimeZone(timeZone);
        String format = formatter.format(date);
        Intrinsics.checkNotNullExpressionValue(format, "format.format(this)");
        return format;
    }

    public static String formatDateWithDefaults(
            Date date, String pattern, Locale locale, TimeZone timeZone,
            final int mask, final Object marker
    ) {
        // Here the bits are 1 for pattern, 2 for locale and 4 for time zone. For example, mask 5
        // formats with the built-in pattern and the device time zone but keeps the passed locale.
        if ((mask & 1) != 0) {
            pattern = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
        }
        if ((mask & 2) != 0) {
            locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "Locale.getDefault()");
        }
        if ((mask & 4) != 0) {
            timeZone = TimeZone.getDefault();
            Intrinsics.checkNotNullExpressionValue(timeZone, "TimeZone.getDefault()");
        }

        return formatDate(date, pattern, locale, timeZone);
    }

    /**
     * Uses the device locale and the default time zone, so the same millis print differently on
     * devices in different zones.
     */
    public static final String formatMillis(final long millis, final String dateFormat) {
        Intrinsics.checkNotNullParameter(dateFormat, "dateFormat");
        SimpleDateFormat sdFormat = new SimpleDateFormat(dateFormat, Locale.getDefault());
        Calendar cal = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(cal, "calendar");
        cal.setTimeInMillis(millis);
        return sdFormat.format(cal.getTime());
    }
}
