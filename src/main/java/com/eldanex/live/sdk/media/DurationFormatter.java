/*
 * Writes a duration, read as a count of seconds, into a TextView in one of two styles: NORMAL uses
 * colon-separated clock digits, and DIGIT uses minute and second marks with an h for hours.
 * setDurationText chooses a branch by size, and the two private helpers turn each part into text.
 */
package com.eldanex.live.sdk.media;

import android.widget.TextView;

public class DurationFormatter
{

    public static void setDurationText(long duration, TextView textView, TimeFormat timeFormat)
    {
        // Zero and negative durations both show a zero value in the chosen style.
        if (duration <= 0)
        {
            if (timeFormat == TimeFormat.DIGIT)
            {
                textView.setText("0\"");
            }
            else if(timeFormat == TimeFormat.NORMAL)
            {
                textView.setText("0:00");
            }
            return ;
        }

        final long minutes = duration / 60;
        final long seconds;

        // Under an hour, 125 gives 2:05 in NORMAL and 2'5" in DIGIT, because DIGIT never pads with
        // a zero.
        if (minutes < 60)
        {
            seconds = duration % 60;
            if (timeFormat == TimeFormat.NORMAL)
            {
                textView.setText(toDigits(minutes,timeFormat) + ":" + padTwoDigits(seconds,timeFormat));
            }
            else if(timeFormat == TimeFormat.DIGIT)
            {
                // Durations under a minute show only the seconds, so 45 becomes 45".
                if (minutes <= 0)
                {
                    textView.setText(toDigits(seconds,timeFormat) +"\"");
                }
                else
                {
                    textView.setText(toDigits(minutes,timeFormat) + "'" + padTwoDigits(seconds,timeFormat) + "\"");
                }
            }
        }
        else
        {
            final long hours = minutes / 60;
            // Above 99 hours, a fixed string is shown instead of the computed parts.
            if (hours > 99)
            {
                textView.setText("99:59:59/05:00");
                return ;
            }
            final long remainderMinutes = minutes % 60;
            // Seconds are what is left after the whole hours and minutes: 3725 gives 1 hour, 2
            // minutes and 5 seconds, shown as 01:02:05 in NORMAL or 1h2'5" in DIGIT.
            seconds = duration - (hours * 3600) - (remainderMinutes * 60);
            if (timeFormat == TimeFormat.DIGIT)
            {
                textView.setText(padTwoDigits(hours,timeFormat) + "h" +padTwoDigits(remainderMinutes,timeFormat)+
                        "'"+padTwoDigits(seconds,timeFormat) + "\"");
            }
            else if(timeFormat == TimeFormat.NORMAL)
            {
                textView.setText(padTwoDigits(hours,timeFormat) + ":" + padTwoDigits(remainderMinutes,timeFormat)
                        + ":" + padTwoDigits(seconds,timeFormat));
            }
        }
    }

    private static String toDigits(long data, TimeFormat timeFormat)
    {
        String digit;
        digit =  "" + data;
        return digit;
    }

    /**
     * Adds a leading zero only in NORMAL style and only for values 0 to 9; other values, and every
     * DIGIT value, become plain digits.
     */
    private static String padTwoDigits(long n, TimeFormat timeFormat)
    {
        String digit = null;
        if ((n >= 0) && (n < 10))
        {
            if (timeFormat == TimeFormat.DIGIT)
            {
                digit = "" + n;
            }
            else if(timeFormat == TimeFormat.NORMAL)
            {
                digit = "0" + n;
            }
        }
        else
        {
            digit = "" + n;
        }
        return digit;
    }

    enum TimeFormat
    {
        NORMAL, DIGIT;
    }
}
