/* Stand-in for the UFO framework's CmUtil string helpers. */
package com.ufo.common.utility;

public class CmUtil {

	public static String nullTrim(String value) {
		return value == null ? "" : value.trim();
	}
}
