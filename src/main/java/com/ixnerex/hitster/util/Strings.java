package com.ixnerex.hitster.util;

public class Strings {

    /**
     * "rock" gives "Rock"; an empty string stays empty.
     */
    public static String capitalizeFirstLetter(String s) {
        if (s == null || s.isEmpty()) return s;
        return Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }

    /**
     * Two digits at least: 5 gives "05", 12 gives "12".
     */
    public static String leadingZero(int i) {
        return i < 10 && i >= 0 ? "0" + i : Integer.toString(i);
    }
}
