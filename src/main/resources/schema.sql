-- The SSO library's schema, for H2 in Oracle mode: the tables and columns that SsoLoginDAO's SQL
-- names, the function F_SSODELETE and the procedure P_DEL_USSO01MT.

-- SSO sessions
CREATE TABLE IF NOT EXISTS USSO01MT (
	SESSIONKEY	VARCHAR(100),
	CSTMID		VARCHAR(20),
	FSTREGDATE	DATE DEFAULT SYSDATE,
	FNLMODDATE	DATE DEFAULT SYSDATE,
	IP			VARCHAR(40)
);

-- members; SEC_RESLNO2 holds the second resident number part as DAMO.ENC_VARCHAR_PE encodes it
CREATE TABLE IF NOT EXISTS KCTR01MT_DAMO (
	CSTMID			VARCHAR(20),
	CSTMNM			VARCHAR(100),
	RESLNO1			VARCHAR(6),
	SEC_RESLNO2		VARCHAR(200),
	SEX				VARCHAR(1),
	BRTHDATE		VARCHAR(8),
	BRTHDATETP		VARCHAR(1),
	GNRT			VARCHAR(3),
	HOMEZIP1		VARCHAR(3),
	HOMEZIP2		VARCHAR(3),
	HOMEADDR1		VARCHAR(200),
	HOMEADDR2		VARCHAR(200),
	CMPYZIP1		VARCHAR(3),
	CMPYZIP2		VARCHAR(3),
	CMPYADDR1		VARCHAR(200),
	CMPYADDR2		VARCHAR(200),
	HOMEPHONENO1	VARCHAR(4),
	HOMEPHONENO2	VARCHAR(4),
	HOMEPHONENO3	VARCHAR(4),
	CMPYPHONENO1	VARCHAR(4),
	CMPYPHONENO2	VARCHAR(4),
	CMPYPHONENO3	VARCHAR(4),
	MOBILENO1		VARCHAR(4),
	MOBILENO2		VARCHAR(4),
	MOBILENO3		VARCHAR(4),
	EMAIL1			VARCHAR(100),
	EMAIL2			VARCHAR(100),
	MAINCONTPT		VARCHAR(1),
	DMRCVFL			VARCHAR(1),
	WEDFL			VARCHAR(1),
	WEDDATE			VARCHAR(8),
	REALNAMEFL		VARCHAR(1),
	PSWD			VARCHAR(100),
	SECPSWD			VARCHAR(100),
	SKINTP			VARCHAR(10),
	SKINTRB			VARCHAR(10),
	JOBCD			VARCHAR(10),
	OTHBRANDCD		VARCHAR(100),
	OTHBRANDUPDDT	VARCHAR(8),
	USKINTP			VARCHAR(10),
	USKINTRB		VARCHAR(10),
	UCSTMID			VARCHAR(20),
	CSTMCARDNO		VARCHAR(20),
	EAIFL			VARCHAR(1),
	CSTMENGNM		VARCHAR(100),
	GRADECD			VARCHAR(10),
	INTAPRVFL		VARCHAR(1),
	RNMAUTHDATE		VARCHAR(8),
	IPINAUTHFL		VARCHAR(1),
	IPINAUTHDATE	VARCHAR(8),
	IPINAUTHDI		VARCHAR(100),
	IPINAUTHCI		VARCHAR(100),
	BADFL			VARCHAR(1),
	SECPSWD2		VARCHAR(200),
	SECPSWDFLAG		VARCHAR(1),
	SECPSWD1		VARCHAR(200),
	FNLMODDATE		DATE,
	MODID			VARCHAR(20)
);

-- a member's membership of one site
CREATE TABLE IF NOT EXISTS KCTR02MT (
	SITECD			VARCHAR(10),
	CSTMID			VARCHAR(20),
	JOINDATE		VARCHAR(8),
	LOGINCNT		NUMBER(10),
	FNLLOGINDATE	DATE,
	IP				VARCHAR(40),
	FSTREGDATE		DATE,
	REGID			VARCHAR(20),
	FNLMODDATE		DATE,
	MODID			VARCHAR(20)
);

-- a member's additional items on a site (mail_yn, letter_yn, sms_yn ...)
CREATE TABLE IF NOT EXISTS KCTR04DT (
	SITECD		VARCHAR(10),
	CSTMID		VARCHAR(20),
	ADDITEM		VARCHAR(20),
	REPLYVAL	VARCHAR(100),
	NOTES1		VARCHAR(200),
	NOTES2		VARCHAR(200),
	FSTREGDATE	DATE,
	REGID		VARCHAR(20),
	FNLMODDATE	DATE,
	MODID		VARCHAR(20)
);

-- bad member status history
CREATE TABLE IF NOT EXISTS KCTR14DT (
	CSTMID		VARCHAR(20),
	BADTYPECD	VARCHAR(2),
	BADSTAT		VARCHAR(10),
	CLSRSNCD	VARCHAR(10),
	FSTREGDATE	DATE
);

-- terms agreements
CREATE TABLE IF NOT EXISTS KINN05MT (
	CSTMID	VARCHAR(20),
	REGIP	VARCHAR(40),
	REGDATE	DATE
);

-- points
CREATE TABLE IF NOT EXISTS KPOT01MT (
	CSTMID		VARCHAR(20),
	TOTREMAINPT	NUMBER(15)
);

CREATE TABLE IF NOT EXISTS KPOT05MT (
	CSTMID		VARCHAR(20),
	REMAINPOINT	NUMBER(15)
);

-- deletes the session's rows and returns how many went
CREATE ALIAS IF NOT EXISTS F_SSODELETE AS $$
int ssoDelete(java.sql.Connection conn, String sessionKey) throws java.sql.SQLException {
	try (java.sql.PreparedStatement pstmt = conn.prepareStatement("DELETE FROM USSO01MT WHERE SESSIONKEY = ?")) {
		pstmt.setString(1, sessionKey);
		return pstmt.executeUpdate();
	}
}
$$;

-- the same delete as a procedure: out parameter 2 the count, out parameter 3 the message. H2 reads
-- out parameters from the row the alias returns, and first asks for its columns on a
-- jdbc:columnlist: connection, where it gets no row and nothing is deleted.
CREATE ALIAS IF NOT EXISTS P_DEL_USSO01MT AS $$
java.sql.ResultSet delUsso01mt(java.sql.Connection conn, String sessionKey, java.math.BigDecimal count, String message) throws java.sql.SQLException {
	boolean columnList = conn.getMetaData().getURL().startsWith("jdbc:columnlist:");
	int deleted = 0;
	if (!columnList) {
		java.sql.PreparedStatement pstmt = conn.prepareStatement("DELETE FROM USSO01MT WHERE SESSIONKEY = ?");
		pstmt.setString(1, sessionKey);
		deleted = pstmt.executeUpdate();
		pstmt.close();
	}
	java.sql.PreparedStatement row = conn.prepareStatement("SELECT CAST(? AS VARCHAR(100)) SESSIONKEY, CAST(? AS NUMERIC(10)) CNT, CAST(? AS VARCHAR(200)) MESG FROM DUAL WHERE 1 = ?");
	row.setString(1, sessionKey);
	row.setInt(2, deleted);
	row.setString(3, "");
	row.setInt(4, columnList ? 0 : 1);
	return row.executeQuery();
}
$$;
