package com.ap.common.sso;

import com.ap.common.sso.entity.SsoLoginEntity;
import com.ufo.common.UFOException;
import com.ufo.common.UFORequest;
import com.ufo.common.base.UFOBaseDAO;
import com.ufo.common.utility.DAOHelper;
import com.ufo.member.entity.MemberMstEntity;
import com.ufo.member.entity.SiteMemberEntity;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Data access for single sign-on lookups on the inherited connection con. Each method builds its
 * SQL, binds parameters in placeholder order, maps the cursor through DAOHelper.makeEntity and
 * wraps every failure in a UFOException.
 */
public class SsoLoginDAO extends UFOBaseDAO {

	/**
	 * SessionKey으로 login Pass 체크 및 session정보 획득
	 * 
	 * @param infoEntity
	 * @return SsoLoginEntity
	 * @throws UFOException
	 */
	public SsoLoginEntity getLoginSessionPassOld(SsoLoginEntity infoEntity) throws UFOException {
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		SsoLoginEntity result = null;
		// result is never null. When no row matches, only result.mst carries whatever makeEntity
		// returns for an empty cursor.
		result = new SsoLoginEntity();
		StringBuffer strSql = new StringBuffer();

		// Each fragment starts with "\n", so adjacent fragments never run together into one token.
		// The trailing tabs and spaces are only whitespace to the parser.
		strSql.append("\n").append("\tSELECT  /* getLoginSessionPass */\t\t\t");
		strSql.append("\n").append("\t\tTA.CstmId\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("\t\t, TA.CstmNm\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("\t\t, TA.ReslNo1\t\t\t\t\t\t\t");
		// SUBSTRB counts bytes, so this keeps the first 7 bytes of the DAMO.DEC_VARCHAR_PE result.
		// With multibyte characters that is fewer than 7 characters.
		strSql.append("\n").append("\t\t, SUBSTRB( DAMO.DEC_VARCHAR_PE( 'WEBDBA', 'KCTR01MT', 'RESLNO2', \"SEC_RESLNO2\" ), 1, 7 ) ReslNo2\t");
		strSql.append("\n").append("\t\t, TA.Sex\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("\t\t, TA.BrthDate\t\t\t\t\t\t\t");
		strSql.append("\n").append("\t\t, TA.BrthDateTp\t\t\t\t\t\t\t");
		strSql.append("\n").append("\t\t, TA.Gnrt\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("\t\t, TA.HomeZip1\t\t\t\t\t\t\t");
		strSql.append("\n").append("\t\t, TA.HomeZip2\t\t\t\t\t\t\t");
		strSql.append("\n").append("\t\t, TA.HomeAddr1\t\t\t\t\t\t\t");
		strSql.append("\n").append("\t\t, TA.HomeAddr2\t\t\t\t\t\t\t");
		strSql.append("\n").append("\t\t, TA.CmpyZip1\t\t\t\t\t\t\t");
		strSql.append("\n").append("\t\t, TA.CmpyZip2\t\t\t\t\t\t\t");
		strSql.append("\n").append("\t\t, TA.CmpyAddr1\t\t\t\t\t\t\t");
		strSql.append("\n").append("\t\t, TA.CmpyAddr2\t\t\t\t\t\t\t");
		strSql.append("\n").append("\t\t, TA.HomePhoneNo1\t\t\t\t\t\t");
		strSql.append("\n").append("\t\t, TA.HomePhoneNo2\t\t\t\t\t\t");
		strSql.append("\n").append("\t\t, TA.HomePhoneNo3\t\t\t\t\t\t");
		strSql.append("\n").append("\t\t, TA.CmpyPhoneNo1\t\t\t\t\t\t");
		strSql.append("\n").append("\t\t, TA.CmpyPhoneNo2\t\t\t\t\t\t");
		strSql.append("\n").append("\t\t, TA.CmpyPhoneNo3\t\t\t\t\t\t");
		strSql.append("\n").append("\t\t, TA.MobileNo1\t\t\t\t\t\t\t");
		strSql.append("\n").append("\t\t, TA.MobileNo2\t\t\t\t\t\t\t");
		strSql.append("\n").append("\t\t, TA.MobileNo3\t\t\t\t\t\t\t");
		strSql.append("\n").append("\t\t, TA.Email1\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("\t\t, TA.Email2\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("\t\t, TA.MainContpt\t\t\t\t\t\t\t");
		strSql.append("\n").append("\t\t, TA.DmRcvFl\t\t\t\t\t\t\t");
		strSql.append("\n").append("\t\t, TA.WedFl\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("\t\t, TA.WedDate\t\t\t\t\t\t\t");
		strSql.append("\n").append("\t\t, TA.RealNameFl\t\t\t\t\t\t\t");
		strSql.append("\n").append("\t\t, TA.Pswd\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("\t\t, TA.SecPswd\t\t\t\t\t\t\t");
		strSql.append("\n").append("\t\t, TA.SkinTp\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("\t\t, TA.SkinTrb\t\t\t\t\t\t\t");
		strSql.append("\n").append("\t\t, TA.JobCd\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("\t\t, TA.OthBrandCd\t\t\t\t\t\t\t");
		strSql.append("\n").append("\t\t, TA.OthBrandUpdDt\t\t\t\t\t\t");
		strSql.append("\n").append("\t\t, TA.UskinTp\t\t\t\t\t\t\t");
		strSql.append("\n").append("\t\t, TA.UskinTrb\t\t\t\t\t\t\t");
		strSql.append("\n").append("\t\t, TA.UcstmId\t\t\t\t\t\t\t");
		strSql.append("\n").append("\t\t, TA.CstmCardNo\t\t\t\t\t\t\t");
		strSql.append("\n").append("\t\t, TA.EaiFl\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("\t\t, TA.CstmEngNm\t\t\t\t\t\t\t");
		strSql.append("\n").append("\t\t, TA.GradeCd\t\t\t\t\t\t\t");
		strSql.append("\n").append("\t\t, TA.IntAprvFl\t\t\t\t\t\t\t");
		strSql.append("\n").append("\t\t, TA.RnmAuthDate\t\t\t\t\t\t");
		strSql.append("\n").append("\t\t, TA.IpinAuthFl\t\t\t\t\t\t\t");
		strSql.append("\n").append("\t\t, TA.IpinAuthDate\t\t\t\t\t\t");
		strSql.append("\n").append("\t\t, TA.IpinAuthDi\t\t\t\t\t\t\t");
		strSql.append("\n").append("\t\t, TA.IpinAuthCi\t\t\t\t\t\t\t");
		strSql.append("\n").append("\t\t, TA.badFl\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("\t\t, TB.SiteCd\t\t\t\t\t\t\t\t");

		// JOIN
		strSql.append("\n").append("\tFROM KCTR01MT_DAMO TA,  KCTR02MT TB                  \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
		// WHERE
		strSql.append("\n").append("\tWHERE 1 = 1                                     \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
		// Joins the customer row to its site rows. The SITECD condition below narrows the result
		// to the one requested site.
		strSql.append("\n").append("        AND TA.CSTMID = TB.CSTMID                       \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("        AND TA.secPswd = ?                              \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("        AND TB.SITECD = ?                               \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
		// The subquery is compared with "=", so it must yield at most one CSTMID for a session
		// key. Two USSO01MT rows with the same key make Oracle raise an error, which surfaces as
		// SQL-0100. With no row the outer query matches nothing.
		strSql.append("\n").append("        AND TA.CSTMID = (                               \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("                            SELECT                      \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("                            CSTMID                      \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("                            FROM USSO01MT               \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
		// "1 = 1" lets every real condition begin with AND, so conditions can be added or removed
		// without special-casing the first one.
		strSql.append("\n").append("                            WHERE 1 = 1                 \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("                            AND SESSIONKEY = ?          \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("                        )                               \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");

		int index = 1;
		try {
			pstmt = con.prepareStatement(strSql.toString(), ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);

			// Binding order must follow the placeholders: secPswd, then siteCd, then sessionKey.
			// Moving a condition in the SQL means moving its setString call too.
			pstmt.setString(index++, infoEntity.mst.secPswd);
			pstmt.setString(index++, infoEntity.siteCd);
			pstmt.setString(index++, infoEntity.sessionKey);

			rs = pstmt.executeQuery();
			result.mst = (MemberMstEntity) DAOHelper.makeEntity(rs, "com.ufo.member.entity.MemberMstEntity");

		} catch (SQLException sqlEx) {
			// SQLException must be caught before Exception, because it is a subclass. Reversing
			// the order does not compile.
			throw new UFOException(this.getClass().getName(), "SQL-0100", "[DAO]SsoLoginDAO.getLoginSessionPass", sqlEx);
		} catch (Exception etcEx) {
			// Any other failure, including one thrown while building the entity, is reported as
			// ETC-0100 with an empty message.
			throw new UFOException(this.getClass().getName(), "ETC-0100", "", etcEx);
		} finally {
			// Runs on success and failure alike. pstmt or rs may still be null here if
			// prepareStatement or executeQuery threw.
			closePreparedStatement(pstmt);
			closeResultSet(rs);
		}

		return result;
	}

	/**
	 * SITE_MEMBER_SELECT
	 * 
	 * @param info
	 * @return SiteMemberEntity
	 * @throws UFOException
	 */
	public SiteMemberEntity selectSiteMemberOld(UFORequest info) throws UFOException {
		// Looks up one customer's membership on one site, using the siteCd and cstmId values of
		// the request.
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		SiteMemberEntity result = null;

		StringBuffer strSql = new StringBuffer();
		strSql.append("\n").append("             SELECT /* SITE_MEMBER_SELECT */                        \t\t\t\t\t\t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("                    A.SiteCd                                                                \t\t\t\t\t\t\t\t");
		strSql.append("\n").append("                    , A.CstmId                                                          \t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("            \t\t  , B.GRADECD   \t     \t\t\t \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("                    , B.ReslNo1                                                         \t\t\t\t\t\t\t\t\t");
		// Same byte-based cut as in getLoginSessionPassOld: at most 7 bytes of the
		// DAMO.DEC_VARCHAR_PE result.
		strSql.append("\n").append("                    , SUBSTRB( DAMO.DEC_VARCHAR_PE( 'WEBDBA', 'KCTR01MT', 'RESLNO2', \"SEC_RESLNO2\" ), 1, 7 ) RESLNO2\t");
		strSql.append("\n").append("                    , B.CstmNm                                                          \t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("                    , B.Sex                                                             \t\t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("                    , B.MobileNo1                                                       \t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("                    , B.MobileNo2                                                       \t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("                    , B.MobileNo3                                                       \t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("                    , B.Email1                                                          \t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("                    , B.Email2                                                          \t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("                    , B.Pswd                                                                \t\t\t\t\t\t\t\t");
		strSql.append("\n").append("                    , B.SecPswd                                                     \t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("                    , B.SkinTp                                                          \t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("                    , B.SkinTrb                                                        \t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("                    , B.JobCd                                                               \t\t\t\t\t\t\t\t");
		strSql.append("\n").append("                    , B.OthBrandCd                                                  \t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("                    , B.OthBrandUpdDt                                               \t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("                    , A.JoinDate                                                            \t\t\t\t\t\t\t\t");
		strSql.append("\n").append("                    , A.LoginCnt                                                            \t\t\t\t\t\t\t\t");
		// Converted in SQL to an eight-digit year-month-day string with no separators, so the
		// entity receives text rather than a date value.
		strSql.append("\n").append("                    , TO_CHAR(A.FnlLoginDate, 'YYYYMMDD') AS FnlLoginDate   \t\t\t\t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("                    , A.IP                                                              \t\t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("                    , B.UCSTMID                   \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("\t\t\t\t\t   , B.BadFl\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
		// JOIN
		strSql.append("\n").append("              FROM KCTR02MT A, KCTR01MT_DAMO B   \t\t\t\t\t\t\t\t\t\t\t\t\t");
		// WHERE
		strSql.append("\n").append("             WHERE A.CstmId = B.CstmId                                             \t\t\t\t\t\t\t");
		// Both keys are bound as strings in this order: siteCd first, then cstmId.
		strSql.append("\n").append("                AND A.SiteCd = ?                                                            \t\t\t\t\t\t\t");
		strSql.append("\n").append("                AND A.CstmId = ?                                                            \t\t\t\t\t\t\t");

		int index = 1;
		try {
			pstmt = con.prepareStatement(strSql.toString(), ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
			// PARAM SET

			pstmt.setString(index++, info.getString("siteCd"));
			pstmt.setString(index++, info.getString("cstmId"));

			rs = pstmt.executeQuery();
			// The returned entity is whatever makeEntity produces for the cursor. This method adds
			// no row-count check of its own.
			result = (SiteMemberEntity) DAOHelper.makeEntity(rs, "com.ufo.member.entity.SiteMemberEntity");

		} catch (SQLException sqlEx) {
			// SQL errors are tagged SQL-0100 with the query name as message. Other errors fall
			// through to ETC-0100 below.
			throw new UFOException(this.getClass().getName(), "SQL-0100", "[DAO]SITE_MEMBER_SELECT", sqlEx);
		} catch (Exception etcEx) {
			throw new UFOException(this.getClass().getName(), "ETC-0100", "", etcEx);
		} finally {
			closePreparedStatement(pstmt);
			closeResultSet(rs);
		}

		return result;
	}

}
