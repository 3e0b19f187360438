/*
 * Helpers for emptiness checks and for joining list items into text.
 */
package com.yg.algo.base_data_check_api.util;

import java.util.List;

public class CheckUtil {
	public static <T> boolean isBlankList(List<T> list) {
		if (list == null || list.size() == 0) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean isBlankString(String str) {
		if (str == null || str.trim().length() == 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Joins each item's toString with "、"; an empty list gives "", and a null list throws
	 * NullPointerException in the loop.
	 */
	public static <T> String listToString(List<T> list) {
		String ret = null;
		for (T t : list) {
			if (ret == null) {
				ret = t.toString();
			} else {
				ret += "、" + t.toString();
			}
		}
		return ret == null ? "" : ret;
	}
}
