/*
 * Drives SsoLoginWB through UFORequest maps built by page(), then checks both the returned
 * UFOResult and the rows and session attributes left behind. Login has two routes. setNewLogin and
 * setNewLoginOld answer with a FLAG string. getLoginSession answers with an SsoLoginEntity under
 * SSO_CSTMINFO and stores or resumes a USSO01MT row. Across these cases, FLAG "0" goes with a
 * login, "1" with an unknown id, "2" with a member of another site only, and "3" with a wrong or
 * missing password.
 */
package com.ap.common.sso;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ap.common.sso.entity.SsoLoginEntity;
import com.ufo.common.UFORequest;
import com.ufo.common.UFOResult;
import com.ufo.member.entity.MemberMstEntity;

import java.util.Calendar;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.jupiter.api.Test;

/** The calls of SsoLoginWB, as a page makes them, and the rules they rest on. */
class SsoLoginWBTest extends SsoDbTest {

	UFOResult newLogin(SsoLoginEntity entity, Object... keyValues) throws Exception {
		UFORequest info = page(keyValues);
		info.put("SSO_NEW_LOGIN_INFO", entity);
		// The entity travels under SSO_NEW_LOGIN_INFO; setNewLogin and setNewLoginOld both read it
		// there.
		return new SsoLoginWB().setNewLogin(info);
	}

	UFOResult newLoginOld(SsoLoginEntity entity, Object... keyValues) throws Exception {
		UFORequest info = page(keyValues);
		info.put("SSO_NEW_LOGIN_INFO", entity);
		return new SsoLoginWB().setNewLoginOld(info);
	}

	UFOResult ssoLogin(SsoLoginEntity entity, Object... keyValues) throws Exception {
		UFORequest info = page(keyValues);
		info.put("SSO_LOGIN_INFO", entity);
		// Only this route builds SsoLoginWB with the site code; the entity also carries SITE.
		return new SsoLoginWB(SITE).getLoginSession(info);
	}

	String loginCount(String cstmId, String siteCd) throws Exception {
		return one("SELECT LOGINCNT FROM KCTR02MT WHERE CSTMID = ? AND SITECD = ?", cstmId, siteCd);
	}

	String optIns(String cstmId, String siteCd) throws Exception {
		// Joins the member's opt-in rows on this site into ADDITEM=REPLYVAL pairs sorted by item,
		// such as "letter_yn=N,mail_yn=N,sms_yn=N"; no rows give null.
		return one("SELECT LISTAGG(ADDITEM || '=' || REPLYVAL, ',') WITHIN GROUP (ORDER BY ADDITEM) FROM KCTR04DT WHERE CSTMID = ? AND SITECD = ?", cstmId, siteCd);
	}

	@Test
	void newLoginOnBothHashPaths() throws Exception {
		member("hong", "Y", sha256("hong-pass"), null, SITE);
		member("kim", "N", null, sha256(hex("MD5", "kim-pass")), SITE);

		assertEquals("0", newLogin(login("", "hong", "hong-pass")).get("FLAG"));
		assertEquals("0", newLogin(login("", "kim", "kim-pass")).get("FLAG"));
		// Each accepted login adds 1 to the seeded count of 0.
		assertEquals("1", loginCount("hong", SITE));
		assertEquals("1", loginCount("kim", SITE));
	}

	@Test
	void newLoginRefusals() throws Exception {
		member("hong", "Y", sha256("hong-pass"), null, SITE);
		member("kim", "N", null, sha256(hex("MD5", "kim-pass")), SITE);
		member("nohash", "Y", null, null, SITE);
		member("other", "Y", sha256("other-pass"), null, "MBS");
		member("bad", "Y", sha256("bad-pass"), null, SITE);
		sql("UPDATE KCTR01MT_DAMO SET BADFL = 'Y' WHERE CSTMID = 'bad'");

		assertEquals("1", newLogin(login("", "nobody", "x")).get("FLAG"));
		assertEquals("3", newLogin(login("", "hong", "kim-pass")).get("FLAG"));
		assertEquals("3", newLogin(login("", "kim", "hong-pass")).get("FLAG"));
		// A member with SECPSWDFLAG "Y" but no hash at all is refused like a wrong password, even
		// with an empty one.
		assertEquals("3", newLogin(login("", "nohash", "")).get("FLAG"));
		assertEquals("2", newLogin(login("", "other", "other-pass")).get("FLAG"));
		// A refusal for another site creates no KCTR02MT row for this one.
		assertNull(loginCount("other", SITE));

		SsoLoginEntity bad = login("", "bad", "bad-pass");
		UFOResult result = newLogin(bad);
		// A member with BADFL "Y" gets no FLAG at all, the entity's mst is cleared, and the login
		// count stays at 0.
		assertNull(result.get("FLAG"));
		assertNull(bad.mst);
		assertEquals("0", loginCount("bad", SITE));
	}

	@Test
	void newLoginTakesHashedPasswordsWithIsDEA() throws Exception {
		member("hong", "Y", sha256("hong-pass"), null, SITE);
		member("kim", "N", null, sha256(hex("MD5", "kim-pass")), SITE);

		SsoLoginEntity hong = login("", "hong", "");
		hong.isDEA = true;
		// With isDEA the caller hands over hashes. The "Y" member gets the finished SHA-256 in
		// secPswd2 with an empty password. The "N" member gets the MD5 hex as the password, whose
		// SHA-256 is what is stored.
		hong.mst.secPswd2 = sha256("hong-pass");
		SsoLoginEntity kim = login("", "kim", hex("MD5", "kim-pass"));
		kim.isDEA = true;

		assertEquals("0", newLogin(hong).get("FLAG"));
		assertEquals("0", newLogin(kim).get("FLAG"));
	}

	@Test
	void newLoginJoinsMemberOfAnotherSite() throws Exception {
		member("other", "Y", sha256("other-pass"), null, "MBS");

		// newJoinFl "Y" joins the member to this site in the same call: a site row with count 1,
		// the request IP, and three opt-ins all "N".
		assertEquals("0", newLogin(login("", "other", "other-pass"), "newJoinFl", "Y").get("FLAG"));
		assertEquals("1", loginCount("other", SITE));
		assertEquals("letter_yn=N,mail_yn=N,sms_yn=N", optIns("other", SITE));
		assertEquals(IP, one("SELECT IP FROM KCTR02MT WHERE CSTMID = 'other' AND SITECD = ?", SITE));
	}

	@Test
	void newLoginOnOldPasswordColumns() throws Exception {
		member("md5", "", null, null, SITE);
		member("plain", "", null, null, SITE);
		// These are the old columns: SECPSWD holds the MD5 hex and PSWD the password as typed;
		// SECPSWDFLAG is empty for both members.
		sql("UPDATE KCTR01MT_DAMO SET SECPSWD = ? WHERE CSTMID = 'md5'", hex("MD5", "md5-pass"));
		sql("UPDATE KCTR01MT_DAMO SET PSWD = 'plain-pass' WHERE CSTMID = 'plain'");

		assertEquals("0", newLoginOld(login("", "md5", "md5-pass")).get("FLAG"));
		assertEquals("0", newLoginOld(login("", "plain", "plain-pass")).get("FLAG"));
		assertEquals("1", loginCount("md5", SITE));
		assertEquals("1", loginCount("plain", SITE));
	}

	@Test
	void oldLoginRefusalsAndJoin() throws Exception {
		member("md5", "", null, null, SITE);
		member("plain", "", null, null, "MBS");
		sql("UPDATE KCTR01MT_DAMO SET SECPSWD = ? WHERE CSTMID = 'md5'", hex("MD5", "md5-pass"));
		sql("UPDATE KCTR01MT_DAMO SET PSWD = 'plain-pass' WHERE CSTMID = 'plain'");

		assertEquals("1", newLoginOld(login("", "nobody", "x")).get("FLAG"));
		assertEquals("3", newLoginOld(login("", "md5", "plain-pass")).get("FLAG"));
		assertEquals("3", newLoginOld(login("", "plain", "md5-pass")).get("FLAG"));
		assertEquals("2", newLoginOld(login("", "plain", "plain-pass")).get("FLAG"));
		// The call refused with FLAG "2" just above succeeds once newJoinFl is "Y".
		assertEquals("0", newLoginOld(login("", "plain", "plain-pass"), "newJoinFl", "Y").get("FLAG"));
		assertEquals("1", loginCount("plain", SITE));
		assertEquals("letter_yn=N,mail_yn=N,sms_yn=N", optIns("plain", SITE));
	}

	@Test
	void ssoLoginStoresSessionAndTracks() throws Exception {
		member("hong", "Y", sha256("hong-pass"), null, SITE);

		SsoLoginEntity result = (SsoLoginEntity) ssoLogin(login("key-1", "hong", "hong-pass")).get("SSO_CSTMINFO");

		assertTrue(result.isLogin);
		assertTrue(result.newLogin);
		assertEquals("hong", one("SELECT CSTMID FROM USSO01MT WHERE SESSIONKEY = 'key-1' AND IP = ?", IP));
		// A login also puts the member id in the _TRK_RK session attribute.
		assertEquals("hong", request.getSession().getAttribute("_TRK_RK"));
	}

	@Test
	void ssoLoginFailureGivesFlagAndMessage() throws Exception {
		member("hong", "Y", sha256("hong-pass"), null, SITE);

		UFOResult result = ssoLogin(login("key-1", "hong", "wrong"));

		assertEquals("3", result.get("FLAG"));
		assertFalse(((String) result.get("MESG")).isEmpty());
		SsoLoginEntity entity = (SsoLoginEntity) result.get("SSO_CSTMINFO");
		assertFalse(entity.isLogin);
		assertNull(entity.mst);
		// No session row is written when the password is refused.
		assertNull(one("SELECT CSTMID FROM USSO01MT WHERE SESSIONKEY = 'key-1'"));
	}

	@Test
	void ssoResumeBranches() throws Exception {
		member("hong", "Y", sha256("hong-pass"), null, SITE);
		member("kim", "Y", sha256("kim-pass"), null, "MBS");
		session("key-hong", "hong", IP);
		session("key-kim", "kim", IP);

		// the same member: resumed, session touched, no password needed
		SsoLoginEntity same = (SsoLoginEntity) ssoLogin(login("key-hong", "hong", "")).get("SSO_CSTMINFO");
		assertTrue(same.isLogin);
		assertFalse(same.newLogin);
		// Resuming refreshes FNLMODDATE away from the seeded 2000-01-01.
		assertNotEquals("2000-01-01", one("SELECT TO_CHAR(FNLMODDATE, 'YYYY-MM-DD') FROM USSO01MT WHERE SESSIONKEY = 'key-hong'"));

		// another member's id on this session: no login
		assertFalse(((SsoLoginEntity) ssoLogin(login("key-hong", "kim", "")).get("SSO_CSTMINFO")).isLogin);

		// no member id: the session's member
		SsoLoginEntity anonymous = (SsoLoginEntity) ssoLogin(login("key-hong", "", "")).get("SSO_CSTMINFO");
		assertTrue(anonymous.isLogin);
		assertEquals("hong", anonymous.mst.cstmId);

		// a member of MBS only: not without newJoinFl, joined to this site with it
		assertFalse(((SsoLoginEntity) ssoLogin(login("key-kim", "kim", "")).get("SSO_CSTMINFO")).isLogin);
		assertTrue(((SsoLoginEntity) ssoLogin(login("key-kim", "kim", ""), "newJoinFl", "Y").get("SSO_CSTMINFO")).isLogin);
		// A join by resume leaves the new site row at count 0, while a join through setNewLogin
		// ends at 1.
		assertEquals("0", loginCount("kim", SITE));
		assertEquals("letter_yn=N,mail_yn=N,sms_yn=N", optIns("kim", SITE));
	}

	@Test
	void resumeTracksTheResumingMember() throws Exception {
		member("hong", "Y", sha256("hong-pass"), null, SITE);
		member("kim", "Y", sha256("kim-pass"), null, SITE);
		session("key-kim", "kim", IP);

		assertTrue(((SsoLoginEntity) ssoLogin(login("key-kim", "", "")).get("SSO_CSTMINFO")).isLogin);
		// With no member id in the entity, tracking takes the member from the session row, here
		// kim.
		assertEquals("kim", request.getSession().getAttribute("_TRK_RK"));
	}

	@Test
	void ssoLogout() throws Exception {
		member("hong", "Y", sha256("hong-pass"), null, SITE);
		session("key-1", "hong", IP);
		session("key-2", "hong", IP);

		SsoLoginEntity logout = login("key-1", "hong", "");
		logout.act = "logout";
		assertFalse(((SsoLoginEntity) ssoLogin(logout).get("SSO_CSTMINFO")).isLogin);
		assertNull(one("SELECT CSTMID FROM USSO01MT WHERE SESSIONKEY = 'key-1'"));

		assertTrue(new SsoLoginWB().setLogoutSession(page("sessionKey", "key-2")));
		// Gives true while a row for the key was deleted, and false once none is left.
		assertFalse(new SsoLoginWB().setLogoutSession(page("sessionKey", "key-2")));
	}

	@Test
	void sessionIsLiveForItsKeyAndIp() throws Exception {
		session("key-1", "hong", IP);

		assertTrue(new SsoLoginWB().selectLoginSession(page("SSO_LOGIN_INFO", login("key-1", "", ""))));
		SsoLoginEntity otherIp = login("key-1", "", "");
		otherIp.ip = "10.0.0.8";
		// Key and IP must both match; another IP or an unknown key gives false.
		assertFalse(new SsoLoginWB().selectLoginSession(page("SSO_LOGIN_INFO", otherIp)));
		assertFalse(new SsoLoginWB().selectLoginSession(page("SSO_LOGIN_INFO", login("key-2", "", ""))));
	}

	@Test
	void trackingAttributes() throws Exception {
		member("hong", "Y", "", null, SITE);
		// A birth year of the current year minus 29 gives a Korean age of 30 (the birth year
		// counts as 1), band "D". The first word of HOMEADDR1 becomes _TRK_EC1.
		int year = Calendar.getInstance().get(Calendar.YEAR);
		sql("UPDATE KCTR01MT_DAMO SET SEX = 'M', BRTHDATE = ?, HOMEADDR1 = 'Seoul Gangnam-gu' WHERE CSTMID = 'hong'", (year - 29) + "0101");

		new SsoLoginWB().setLoggingInfo(page("cstmId", "hong"));

		assertEquals("hong", request.getSession().getAttribute("_TRK_RK"));
		assertEquals("M", request.getSession().getAttribute("_TRK_SX"));
		assertEquals("D", request.getSession().getAttribute("_TRK_AG"));
		assertEquals("Seoul", request.getSession().getAttribute("_TRK_EC1"));
	}

	@Test
	void trackingAgeBandsAndAddressFallback() throws Exception {
		int year = Calendar.getInstance().get(Calendar.YEAR);
		int[] ages = {19, 20, 24, 25, 30, 35, 40, 49, 50};
		String bands = "ABBCDEFFG";
		for (int i = 0; i < ages.length; i++) {
			member("m" + i, "Y", "", null, SITE);
			// A birth year of year - age + 1 makes the Korean age exactly ages[i]. The samples map
			// 19 to A, 20 and 24 to B, 25 to C, 30 to D, 35 to E, 40 and 49 to F, and 50 to G.
			sql("UPDATE KCTR01MT_DAMO SET BRTHDATE = ?, CMPYADDR1 = 'Busan Haeundae' WHERE CSTMID = ?", (year - ages[i] + 1) + "1231", "m" + i);
			new SsoLoginWB().setLoggingInfo(page("cstmId", "m" + i));
			assertEquals(bands.substring(i, i + 1), request.getSession().getAttribute("_TRK_AG"), "Korean age " + ages[i]);
		}
		// With no HOMEADDR1, the first word of CMPYADDR1 is used instead.
		assertEquals("Busan", request.getSession().getAttribute("_TRK_EC1"));
	}

	@Test
	void memberInfoForPage() throws Exception {
		member("hong", "Y", "", null, SITE);
		sql("INSERT INTO KINN05MT (CSTMID, REGIP, REGDATE) VALUES ('hong', ?, SYSDATE)", IP);

		UFOResult result = new SsoLoginWB().getMemberInfoPass(page("siteCd", SITE, "cstmId", "hong"));

		MemberMstEntity info = (MemberMstEntity) result.get("INFO");
		assertEquals("name of hong", info.cstmNm);
		assertEquals("1234567", info.reslNo2);
		Vector<?> innis = (Vector<?>) result.get("INNIS");
		assertEquals(1, innis.size());
		// INNIS is a Vector of Hashtables keyed by column name; here it holds the member's single
		// KINN05MT row.
		assertEquals(IP, ((Hashtable<?, ?>) innis.get(0)).get("REGIP"));
	}

	@Test
	void badMemberStatusFillIns() throws Exception {
		String[][] cases = {
			// B1 status, B2 status, expected cls, expected cln
			{"S1", "S2", "S1", "S2"},
			{null, null, "", "C"},
			{null, "S2", "O", "S2"},
			{"S1", null, "S1", "O"},
		};
		for (String[] c : cases) {
			sql("DELETE FROM KCTR01MT_DAMO");
			sql("DELETE FROM KCTR14DT");
			member("bad", "Y", "", null, SITE);
			sql("UPDATE KCTR01MT_DAMO SET BADFL = 'Y' WHERE CSTMID = 'bad'");
			if (c[0] != null) {
				// There are two B1 rows, and the 2020 one wins over the 2001 one, so cls and the
				// reason come from the latest.
				sql("INSERT INTO KCTR14DT VALUES ('bad', 'B1', 'OLD', 'R0', DATE '2001-01-01')");
				sql("INSERT INTO KCTR14DT VALUES ('bad', 'B1', ?, 'R1', DATE '2020-01-01')", c[0]);
			}
			if (c[1] != null) sql("INSERT INTO KCTR14DT VALUES ('bad', 'B2', ?, 'R2', DATE '2020-01-01')", c[1]);

			MemberMstEntity info = (MemberMstEntity) new SsoLoginWB().getMemberInfoPass(page("siteCd", SITE, "cstmId", "bad")).get("INFO");

			// Missing rows are filled in: with neither row, cls is "" and cln is "C"; with only
			// B2, cls is "O"; with only B1, cln is "O".
			assertEquals(c[2], info.badTypeClsCd);
			assertEquals(c[3], info.badTypeClnCd);
			assertEquals(c[0] == null ? "" : "R1", info.badClsRsnCd);
		}
	}

	@Test
	void siteChannelCount() throws Exception {
		member("hong", "Y", "", null, SITE);

		// CHCNT is an Integer: 1 on the member's site and 0 on a site the member lacks.
		assertEquals(1, new SsoLoginWB().getSiteChannelCnt(page("siteCd", SITE, "cstmId", "hong")).get("CHCNT"));
		assertEquals(0, new SsoLoginWB().getSiteChannelCnt(page("siteCd", "MBS", "cstmId", "hong")).get("CHCNT"));
	}

	@Test
	void pointsOfLoggedInMember() throws Exception {
		member("hong", "Y", sha256("hong-pass"), null, SITE);
		sql("INSERT INTO KPOT01MT VALUES ('hong', 1500)");
		sql("INSERT INTO KPOT05MT VALUES ('hong', 300)");

		UFOResult loggedOut = new SsoLoginWB().getMemberPoint(page());
		// Without SSO_CSTMINFO in the session, both point values are the string "0" rather than
		// null.
		assertEquals("0", loggedOut.get("BEAUTYPOINT"));
		assertEquals("0", loggedOut.get("BEAUTYONPOINT"));

		// The logged-in entity is stored on the HTTP session, as a page does; getMemberPoint reads
		// it from there, not from the request map.
		request.getSession().setAttribute("SSO_CSTMINFO", ssoLogin(login("key-1", "hong", "hong-pass")).get("SSO_CSTMINFO"));
		UFOResult points = new SsoLoginWB().getMemberPoint(page());
		assertEquals("1500", points.get("BEAUTYPOINT"));
		assertEquals("300", points.get("BEAUTYONPOINT"));
	}

	@Test
	void agreeToTerms() throws Exception {
		member("hong", "Y", "", null, SITE);

		assertEquals(true, new SsoLoginWB().updateMemberAgree(page("cstmId", "hong")).get("RESULT"));
		assertEquals("Y", one("SELECT INTAPRVFL FROM KCTR01MT_DAMO WHERE CSTMID = 'hong'"));
		// RESULT is a Boolean, false when no member row matched the id.
		assertEquals(false, new SsoLoginWB().updateMemberAgree(page("cstmId", "nobody")).get("RESULT"));
	}

	@Test
	void newPasswordHashLogsIn() throws Exception {
		member("kim", "N", null, sha256(hex("MD5", "kim-pass")), SITE);
		sql("UPDATE KCTR01MT_DAMO SET SECPSWD = 'old' WHERE CSTMID = 'kim'");

		assertEquals(1, new SsoLoginWB().updateSha512Pswd(page("secPswd2", sha256("new-pass"), "cstmId", "kim")));

		assertEquals("Y", one("SELECT SECPSWDFLAG FROM KCTR01MT_DAMO WHERE CSTMID = 'kim'"));
		// NVL gives null only when both SECPSWD1 and the old SECPSWD were cleared.
		assertNull(one("SELECT NVL(SECPSWD1, SECPSWD) FROM KCTR01MT_DAMO WHERE CSTMID = 'kim'"));
		assertEquals("0", newLogin(login("", "kim", "new-pass")).get("FLAG"));
		// After the switch to flag "Y", the old password no longer logs in.
		assertEquals("3", newLogin(login("", "kim", "kim-pass")).get("FLAG"));
	}

	@Test
	void storeAndTouchSession() throws Exception {
		SsoLoginEntity entity = login("key-1", "hong", "");

		// setLoginSession reads the entity under "infoEntity", while updateLoginSession reads it
		// under "SSO_LOGIN_INFO"; each returns the affected row count.
		assertEquals(1, new SsoLoginWB().setLoginSession(page("infoEntity", entity)));
		assertEquals("hong", one("SELECT CSTMID FROM USSO01MT WHERE SESSIONKEY = 'key-1' AND IP = ?", IP));

		sql("UPDATE USSO01MT SET FNLMODDATE = DATE '2000-01-01'");
		assertEquals(1, new SsoLoginWB().updateLoginSession(page("SSO_LOGIN_INFO", entity)));
		assertNotEquals("2000-01-01", one("SELECT TO_CHAR(FNLMODDATE, 'YYYY-MM-DD') FROM USSO01MT"));
	}
}
