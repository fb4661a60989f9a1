/*
 * Gives each test a connection to one shared in-memory H2 database. The scripts load only on the
 * first test in the JVM, and the eight tables are emptied before every test. Helpers run SQL, seed
 * members and sessions, build login entities and page requests, and hash text. Subclasses mix
 * direct SQL checks with calls to the code under test, which reaches the same database through
 * ufo.db.url.
 */
package com.ap.common.sso;

import com.ap.common.sso.entity.SsoLoginEntity;
import com.ufo.common.UFORequest;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HexFormat;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.springframework.mock.web.MockHttpServletRequest;

/** The database as the tests find it: H2 in Oracle mode with the stubs' SQL and schema.sql, emptied before each test. */
abstract class SsoDbTest {

	static final String URL = "jdbc:h2:mem:sso;MODE=Oracle;DB_CLOSE_DELAY=-1";
	static final String SITE = "APM";
	static final String IP = "10.0.0.7";
	/**
	 * Static so the scripts run only once; later tests rely on the schema surviving, because
	 * DB_CLOSE_DELAY=-1 keeps the database open between connections.
	 */
	static boolean loaded;

	Connection con;
	MockHttpServletRequest request;

	@BeforeEach
	void openDatabase() throws Exception {
		System.setProperty("ufo.db.url", URL);
		con = DriverManager.getConnection(URL);
		if (!loaded) {
			sql("RUNSCRIPT FROM 'classpath:oracle-stubs.sql'");
			sql("RUNSCRIPT FROM 'classpath:schema.sql'");
			loaded = true;
		}
		// Rows are deleted instead of reloading the scripts. A table that a test seeds but that is
		// missing from this list would leak rows into the next test.
		for (String table : new String[] {"USSO01MT", "KCTR01MT_DAMO", "KCTR02MT", "KCTR04DT", "KCTR14DT", "KINN05MT", "KPOT01MT", "KPOT05MT"}) {
			sql("DELETE FROM " + table);
		}
		request = new MockHttpServletRequest();
		request.setRemoteAddr(IP);
	}

	@AfterEach
	void closeDatabase() throws Exception {
		con.close();
	}

	int sql(String sql, Object... values) throws Exception {
		try (PreparedStatement pstmt = con.prepareStatement(sql)) {
			// Values bind in order to the ? placeholders, starting at index 1; the same helper
			// runs scripts, deletes and inserts.
			for (int i = 0; i < values.length; i++) pstmt.setObject(i + 1, values[i]);
			return pstmt.executeUpdate();
		}
	}

	String one(String sql, Object... values) throws Exception {
		try (PreparedStatement pstmt = con.prepareStatement(sql)) {
			for (int i = 0; i < values.length; i++) pstmt.setObject(i + 1, values[i]);
			ResultSet rs = pstmt.executeQuery();
			// Gives only the first column of the first row, as text; no row gives null, so tests
			// can assertNull a missing record.
			return rs.next() ? rs.getString(1) : null;
		}
	}

	/** A member on the given sites, with a SECPSWDFLAG, SECPSWD2 and SECPSWD1. */
	void member(String cstmId, String flag, String secPswd2, String secPswd1, String... sites) throws Exception {
		sql("INSERT INTO KCTR01MT_DAMO (CSTMID, CSTMNM, RESLNO1, SEC_RESLNO2, SECPSWDFLAG, SECPSWD2, SECPSWD1) VALUES (?, ?, '900101', DAMO.ENC_VARCHAR_PE('WEBDBA', 'KCTR01MT', 'RESLNO2', '1234567890'), ?, ?, ?)",
				cstmId, "name of " + cstmId, flag, secPswd2, secPswd1);
		// Adds one KCTR02MT row per site, each with login count 0; passing no sites leaves the
		// member on none.
		for (String site : sites) sql("INSERT INTO KCTR02MT (SITECD, CSTMID, LOGINCNT) VALUES (?, ?, 0)", site, cstmId);
	}

	void session(String sessionKey, String cstmId, String ip) throws Exception {
		// A fixed old FNLMODDATE lets tests see whether a call touched the session.
		sql("INSERT INTO USSO01MT (SESSIONKEY, CSTMID, IP, FNLMODDATE) VALUES (?, ?, ?, DATE '2000-01-01')", sessionKey, cstmId, ip);
	}

	/** What a page sends to log in: a session key, this site, the request's IP, act "login" and the member's id and password. */
	SsoLoginEntity login(String sessionKey, String cstmId, String pswd) {
		SsoLoginEntity entity = new SsoLoginEntity();
		entity.sessionKey = sessionKey;
		entity.siteCd = SITE;
		entity.ip = IP;
		entity.act = "login";
		entity.mst.cstmId = cstmId;
		entity.mst.pswd = pswd;
		return entity;
	}

	static String sha256(String text) throws Exception {
		return hex("SHA-256", text);
	}

	static String hex(String algorithm, String text) throws Exception {
		return HexFormat.of().formatHex(MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8)));
	}

	UFORequest page(Object... keyValues) {
		UFORequest info = new UFORequest(request);
		// Takes alternating names and values; an odd count throws on the missing value.
		for (int i = 0; i < keyValues.length; i += 2) info.put((String) keyValues[i], keyValues[i + 1]);
		return info;
	}
}
