/*
 * List helpers for shallow copying and for splitting strings.
 */
package com.telralor.emart.framework.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NMListUtil {
    public static <T> List<T> clone(List<T> list) {
        List<T> ret = new ArrayList<>();
        for (T item : list) {
            ret.add(item);
        }
        return ret;
    }

    public static List<String> fromString(String value, String separator) {
        // separator is a regular expression and trailing empty parts are dropped, so "a,b,," split
        // on "," gives [a, b]. The list is fixed-size.
        return Arrays.asList(value.split(separator));
    }
}
