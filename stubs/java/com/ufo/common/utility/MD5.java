/* Stand-in for the UFO framework's MD5: the MD5 digest of a text, as lowercase hex. */
package com.ufo.common.utility;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;

public class MD5 {

	private String md5 = "";

	public void setMD5(String value) throws NoSuchAlgorithmException {
		MessageDigest digest = MessageDigest.getInstance("MD5");
		md5 = HexFormat.of().formatHex(digest.digest(value.getBytes(StandardCharsets.UTF_8)));
	}

	public String getMD5() {
		return md5;
	}
}
