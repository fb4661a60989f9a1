/*
 * Checks SsoLoginDAO directly on a connection the test owns. The setup has one member, hong, on
 * this site with a second password, and a session key-1 from the test IP. Most lookups come in
 * pairs, a plain and an Old form, checked against the same expectations. Lookups for another site,
 * IP or password come back empty: either null, or an entity with mst null.
 */
package com.ap.common.sso;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.ap.common.sso.entity.SsoLoginEntity;
import com.ufo.common.UFORequest;
import com.ufo.member.entity.MemberMstEntity;
import com.ufo.member.entity.SiteMemberEntity;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The public calls of SsoLoginDAO that SsoLoginWB doesn't reach. */
class SsoLoginDAOTest extends SsoDbTest {

	SsoLoginDAO dao;

	@BeforeEach
	void sessionOfHong() throws Exception {
		member("hong", "Y", "", null, SITE);
		// SECPSWD holds the second password that entity() sends as mst.secPswd.
		sql("UPDATE KCTR01MT_DAMO SET SECPSWD = 'second' WHERE CSTMID = 'hong'");
		session("key-1", "hong", IP);
		dao = new SsoLoginDAO(con);
	}

	SsoLoginEntity entity(String siteCd) {
		// login() would fill cstmId and pswd; blanking them shows that these lookups find the
		// member by session key, not by id.
		SsoLoginEntity entity = login("key-1", "", "");
		entity.siteCd = siteCd;
		entity.mst.secPswd = "second";
		return entity;
	}

	@Test
	void sessionAndMemberForSite() throws Exception {
		for (SsoLoginEntity found : new SsoLoginEntity[] {dao.getLoginSessionInfo("key-1", SITE), dao.getLoginSessionInfoOld("key-1", SITE)}) {
			assertEquals("key-1", found.sessionKey);
			assertEquals(SITE, found.siteCd);
			assertEquals(IP, found.ip);
		}
		assertNull(dao.getLoginSessionInfo("key-1", "MBS"));
		assertNull(dao.getLoginSessionInfoOld("key-1", "MBS"));

		for (SsoLoginEntity found : new SsoLoginEntity[] {dao.getLoginSessionInfo(entity(SITE)), dao.getLoginSessionInfoOld(entity(SITE))}) {
			assertEquals("hong", found.mst.cstmId);
			// reslNo2 was stored encrypted from "1234567890" and is expected back as its first
			// seven characters.
			assertEquals("1234567", found.mst.reslNo2);
			assertEquals("key-1", found.sessionKey);
			assertEquals("login", found.act);
		}
		// With the wrong site the entity itself still comes back, but with mst null.
		assertNull(dao.getLoginSessionInfo(entity("MBS")).mst);
		assertNull(dao.getLoginSessionInfoOld(entity("MBS")).mst);
	}

	@Test
	void memberBySessionKeyAndIp() throws Exception {
		assertEquals("hong", dao.getLoginSession(entity(SITE), IP).cstmId);
		assertEquals("1234567", dao.getLoginSessionOld(entity(SITE), IP).reslNo2);
		// The same key from another IP finds nothing.
		assertNull(dao.getLoginSession(entity(SITE), "10.0.0.8"));
		assertNull(dao.getLoginSessionOld(entity(SITE), "10.0.0.8"));

		assertEquals("key-1", dao.getLoginSessionKey("key-1", IP).sessionKey);
		assertNull(dao.getLoginSessionKey("key-1", "10.0.0.8"));
	}

	@Test
	void memberBySessionKeyAndSecondPassword() throws Exception {
		assertEquals("hong", dao.getLoginSessionPass(entity(SITE)).mst.cstmId);
		assertEquals("1234567", dao.getLoginSessionPassOld(entity(SITE)).mst.reslNo2);

		SsoLoginEntity wrong = entity(SITE);
		wrong.mst.secPswd = "wrong";
		// A wrong second password also leaves mst null rather than returning null.
		assertNull(dao.getLoginSessionPass(wrong).mst);
		assertNull(dao.getLoginSessionPassOld(wrong).mst);
	}

	@Test
	void memberLookups() throws Exception {
		MemberMstEntity info = dao.getMemberInfo("hong", SITE);
		assertEquals("1234567", info.reslNo2);
		assertEquals(SITE, info.siteCd);
		assertNull(dao.getMemberInfo("hong", "MBS"));

		assertEquals("hong", dao.getMemberInfoPassOld(SITE, "hong", "second").cstmId);
		assertEquals("hong", dao.getMemberInfoPassOld(SITE, "hong", "").cstmId);
		assertNull(dao.getMemberInfoPassOld(SITE, "hong", "wrong"));

		UFORequest byResidentNo = new UFORequest();
		byResidentNo.put("reslNo1", "900101");
		byResidentNo.put("reslNo2", "1234567890");
		assertEquals("hong", dao.selectMember(byResidentNo).cstmId);
		assertEquals("1234567", dao.selectMemberOld(byResidentNo).reslNo2);
		byResidentNo.put("reslNo2", "1234567");
		// Only the full ten characters match; the seven that reads return do not.
		assertNull(dao.selectMember(byResidentNo));
		assertNull(dao.selectMemberOld(byResidentNo));
		byResidentNo.remove("reslNo2");
		assertNull(dao.selectMember(byResidentNo));
		assertNull(dao.selectMemberOld(new UFORequest()));

		UFORequest byId = new UFORequest();
		byId.put("cstmId", "hong");
		byId.put("siteCd", SITE);
		assertEquals("hong", dao.selectMemberOld(byId).cstmId);
		SiteMemberEntity site = dao.selectSiteMember(byId);
		// loginCnt is a String, the seeded "0".
		assertEquals("0", site.loginCnt);
		assertEquals("1234567", dao.selectSiteMemberOld(byId).reslNo2);
		byId.put("siteCd", "MBS");
		assertNull(dao.selectSiteMember(byId));
		assertNull(dao.selectSiteMemberOld(byId));
	}

	@Test
	void deleteSessionByStatementOrFunction() throws Exception {
		session("key-2", "hong", IP);

		assertEquals(1, dao.deleteLoginSession("key-1"));
		// Returns the deleted row count, so a second delete of the same key gives 0.
		assertEquals(0, dao.deleteLoginSession("key-1"));
		assertEquals(1, dao.deleteLoginSessionFnc("key-2"));
		// Both forms removed their rows; COUNT(*) comes back as the text "0" through one().
		assertEquals("0", one("SELECT COUNT(*) FROM USSO01MT"));
	}
}
