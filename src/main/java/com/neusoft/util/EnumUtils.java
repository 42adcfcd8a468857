/*
 * Looks up a constant of an id-bearing enum by its numeric id.
 */
package com.neusoft.util;

import java.util.EnumSet;
import java.util.Iterator;

public class EnumUtils {

	private EnumUtils() {
	}

	/**
	 * Scans the constants in declaration order and returns the first matching id, so with
	 * duplicate ids the earlier one wins. The return type is Enum<E>, so callers cast the result.
	 */
	public static <E extends Enum<E> & IdNameEnumable> Enum<E> parseById(int id, Class<E> clazz) {
		EnumSet<E> enums = EnumSet.allOf(clazz);
		Iterator<E> iterator = enums.iterator();
		while (iterator.hasNext()) {
			E e = iterator.next();
			if (e.getId() == id) {
				return e;
			}
		}
		throw new IllegalArgumentException("Illegal argument id:" + id);
	}
}
