/*
 * Stand-in for the UFO framework's LoginHelper: the id of the member logged in on a request's
 * HTTP session, which the page keeps there under SSO_CSTMINFO as getLoginSession returned it.
 */
package com.ufo.common.utility;

import com.ap.common.sso.entity.SsoLoginEntity;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class LoginHelper {

	public static String getCurLoginId(HttpServletRequest request) {
		HttpSession session = request.getSession(false);
		Object login = session == null ? null : session.getAttribute("SSO_CSTMINFO");
		if (login instanceof SsoLoginEntity && ((SsoLoginEntity) login).isLogin) {
			return ((SsoLoginEntity) login).mst.cstmId;
		}
		return "";
	}
}
