/*
 * Returns true when both strings are null or TextUtils.equals matches them.
 */
package com.galvivo.weather.utils;

import android.text.TextUtils;

public class StringUtil
{
	public static boolean equalsNullSafe(String s1, String s2)
	{
		if (s1==null && s2==null)
			return true;
		
		return TextUtils.equals(s1, s2);
	}
}
