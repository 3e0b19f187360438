/*
 * Checks CheckUtil's helpers: null or empty lists and null or whitespace-only strings count as
 * blank, a string with any other character does not, and listToString joins items with 、, giving
 * an empty string for an empty list.
 */
package com.yg.algo.base_data_check_api.util;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CheckUtilTest {
	@Test
	public void blanksAndJoins() {
		assertTrue(CheckUtil.isBlankList(null));
		assertTrue(CheckUtil.isBlankList(new ArrayList<Integer>()));
		assertFalse(CheckUtil.isBlankList(Arrays.asList(1)));
		assertTrue(CheckUtil.isBlankString(null));
		assertTrue(CheckUtil.isBlankString(" \t"));
		assertFalse(CheckUtil.isBlankString(" a"));
		assertEquals("1、2、3", CheckUtil.listToString(Arrays.asList(1, 2, 3)));
		assertEquals("", CheckUtil.listToString(new ArrayList<Integer>()));
	}
}
