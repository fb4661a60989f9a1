/*
 * Seeds an H2 database with two APM members and points for one, then calls SsoLoginWB as a page
 * would: login, session check, member and point reads, and logout. The seeding connection closes
 * before any of those calls, and they still see the rows because DB_CLOSE_DELAY=-1 keeps the
 * in-memory database alive.
 */
package com.ap.common.sso.example;

import com.ap.common.sso.SsoLoginWB;
import com.ap.common.sso.entity.SsoLoginEntity;
import com.ufo.common.UFORequest;
import com.ufo.common.UFOResult;
import com.ufo.common.utility.CommonUtil;
import com.ufo.common.utility.MD5;
import com.ufo.member.entity.MemberMstEntity;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.UUID;

import org.springframework.mock.web.MockHttpServletRequest;

/**
 * The caller's part, as a page does it: one member logs in by SSO, the page checks the session,
 * reads the member and its points, and logs out. H2 in Oracle mode stands in for the database.
 */
public class SsoLoginExample {

	public static void main(String[] args) throws Exception {
		// Set before any connection opens, because the page-side calls open their own connection
		// from this property.
		System.setProperty("ufo.db.url", "jdbc:h2:mem:sso;MODE=Oracle;DB_CLOSE_DELAY=-1");
		try (Connection con = DriverManager.getConnection(System.getProperty("ufo.db.url"))) {
			con.createStatement().execute("RUNSCRIPT FROM 'classpath:oracle-stubs.sql'");
			con.createStatement().execute("RUNSCRIPT FROM 'classpath:schema.sql'");

			// two members of site APM: one on the SHA-256 hash, one on the SHA-256 of the MD5 hash
			MD5 md5 = new MD5();
			// kim's stored hash is the SHA-256 of the MD5 hex of the password, so the MD5 has to
			// be taken first.
			md5.setMD5("kim-pass");
			PreparedStatement member = con.prepareStatement(
					"INSERT INTO KCTR01MT_DAMO (CSTMID, CSTMNM, SECPSWDFLAG, SECPSWD2, SECPSWD1) VALUES (?, ?, ?, ?, ?)");
			member.setString(1, "hong");
			member.setString(2, "Hong Gildong");
			member.setString(3, "Y");
			member.setString(4, CommonUtil.encodeSha2("hong-pass"));
			member.setString(5, null);
			member.executeUpdate();
			// The statement is reused, so every parameter is set again, nulls included; otherwise
			// hong's values would carry over.
			member.setString(1, "kim");
			member.setString(2, "Kim Cheolsu");
			member.setString(3, "N");
			member.setString(4, null);
			member.setString(5, CommonUtil.encodeSha2(md5.getMD5()));
			member.executeUpdate();
			PreparedStatement site = con.prepareStatement("INSERT INTO KCTR02MT (SITECD, CSTMID, LOGINCNT) VALUES ('APM', ?, 0)");
			site.setString(1, "hong");
			site.executeUpdate();
			site.setString(1, "kim");
			site.executeUpdate();
			PreparedStatement point = con.prepareStatement("INSERT INTO KPOT01MT (CSTMID, TOTREMAINPT) VALUES (?, ?)");
			point.setString(1, "hong");
			point.setInt(2, 1500);
			point.executeUpdate();
		}

		MockHttpServletRequest request = new MockHttpServletRequest();
		// login.ip is copied from this address below. The session row is kept under it, and the
		// later check counts a session live only for the same key and IP.
		request.setRemoteAddr("10.0.0.7");
		UFORequest info = new UFORequest(request);

		SsoLoginEntity login = new SsoLoginEntity();
		login.sessionKey = UUID.randomUUID().toString();
		login.siteCd = "APM";
		login.ip = request.getRemoteAddr();
		login.act = "login";
		login.mst.cstmId = "hong";
		login.mst.pswd = "hong-pass";
		info.put("SSO_LOGIN_INFO", login);

		UFOResult result = new SsoLoginWB().getLoginSession(info);
		SsoLoginEntity member = (SsoLoginEntity) result.get("SSO_CSTMINFO");
		System.out.println("SSO login: isLogin " + member.isLogin);
		// the page keeps the login on its HTTP session
		request.getSession().setAttribute("SSO_CSTMINFO", member);

		System.out.println("session live: " + new SsoLoginWB().selectLoginSession(info));

		info.put("siteCd", "APM");
		info.put("cstmId", "hong");
		MemberMstEntity mst = (MemberMstEntity) new SsoLoginWB().getMemberInfoPass(info).get("INFO");
		System.out.println("member: " + mst.cstmId + " " + mst.cstmNm);

		// Points come from the SSO_CSTMINFO session attribute set above; without it, the tests
		// show both values as "0".
		UFOResult points = new SsoLoginWB().getMemberPoint(info);
		System.out.println("points: " + points.get("BEAUTYPOINT") + ", beauty-on points: " + points.get("BEAUTYONPOINT"));

		// info holds this same entity, so the next call reads act as logout and deletes the
		// session row.
		login.act = "logout";
		new SsoLoginWB().getLoginSession(info);
		System.out.println("after logout, session live: " + new SsoLoginWB().selectLoginSession(info));
	}
}
