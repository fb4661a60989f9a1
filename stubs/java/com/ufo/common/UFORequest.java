/* Stand-in for the UFO framework's UFORequest: the values of one page request, by name, over its HttpServletRequest. */
package com.ufo.common;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class UFORequest extends HashMap<String, Object> {

	private HttpServletRequest request;

	public UFORequest() {}

	public UFORequest(HttpServletRequest request) {
		this.request = request;
		for (Map.Entry<String, String[]> param : request.getParameterMap().entrySet()) {
			put(param.getKey(), param.getValue()[0]);
		}
	}

	public String getString(String key) {
		Object value = get(key);
		return value == null ? "" : value.toString();
	}

	public boolean isEquals(String key, String value) {
		return getString(key).equals(value);
	}

	public boolean isSpace(String key) {
		return getString(key).trim().isEmpty();
	}

	public String getIPAddr() {
		return request.getRemoteAddr();
	}

	public HttpServletRequest getRequest() {
		return request;
	}
}
