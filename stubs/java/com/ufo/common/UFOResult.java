/* Stand-in for the UFO framework's UFOResult: the values a call hands back to the page, by name. */
package com.ufo.common;

import java.util.HashMap;

public class UFOResult extends HashMap<String, Object> {
}
