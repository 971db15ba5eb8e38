package com.ixnerex.hitster.util;

public class Durations {

    /**
     * Formats a duration in seconds as m:ss, or h:mm:ss from one hour on. For example, 125 gives
     * "2:05" and 3725 gives "1:02:05".
     */
    public static String durationFormat(int seconds) {
        int h = seconds / 3600, m = seconds / 60 % 60, s = seconds % 60;
        return h > 0 ? h + ":" + Strings.leadingZero(m) + ":" + Strings.leadingZero(s)
                : m + ":" + Strings.leadingZero(s);
    }
}
