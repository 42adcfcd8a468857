/*
 * Finds an enum constant by its IdNameEnumable id by scanning all constants and throws
 * IllegalArgumentException when none matches; with duplicate ids, the first constant in
 * declaration order wins.
 */
package com.neusoft.niox.utils;

import java.util.EnumSet;

/**
 * 当枚举型实现了IdNameEnumable接口后，就可以用此工具类，通过id来获取相应的enum实例。
 */

public class EnumUtils {
    private EnumUtils() {

    }

    public static <E extends Enum<E> & IdNameEnumable> Enum<E> parseById(int id, Class<E> eClass) {
        for (IdNameEnumable iEnum : EnumSet.allOf(eClass)) {
            if (iEnum.getId() == id) {
                return (Enum<E>) iEnum;
            }
        }
        throw new IllegalArgumentException("Illegal argument id:" + id);
    }
}
