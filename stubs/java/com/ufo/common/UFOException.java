/* Stand-in for the UFO framework's UFOException: a checked exception whose message carries the code and the message. */
package com.ufo.common;

public class UFOException extends Exception {

	public UFOException(String className, String code, String message, Exception cause) {
		super("[" + code + "] " + message + " (" + className + ")", cause);
	}
}
