package com.ap.common.sso;

import com.ap.common.sso.entity.SsoLoginEntity;
import com.ufo.common.UFOException;
import com.ufo.common.base.UFOBaseDAO;
import com.ufo.common.utility.DAOHelper;
import com.ufo.member.entity.MemberMstEntity;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * <p>Title: ::SSO ( Single Sign-On ) Login관련 ::</p>
 * <p>Description: 회원관련</p>
 *
 */
public class SsoLoginDAO extends UFOBaseDAO{

	/**
	 * Keeps the given connection for every query below; no method here closes it, so the caller
	 * owns its lifetime and any transaction on it.
	 */
	public SsoLoginDAO(Connection con) {
		super(con);
	}

	/**
	 * Looks up one SSO session row by key and client IP together. A key stored under a different
	 * IP yields no row, even when the key itself exists.
	 */
	public SsoLoginEntity getLoginSessionKey(String sessKey, String ip) throws UFOException {

    PreparedStatement   pstmt   = null;
    ResultSet           rs      = null;

    SsoLoginEntity result = new SsoLoginEntity();

    StringBuffer strSql = new StringBuffer();
	 // Each fragment starts with a newline so the pieces never fuse into one token; the padding
	 // spaces and tabs are only whitespace to the database.
	 strSql.append("\n"   ).append("    SELECT                     " );
	 strSql.append("\n"   ).append("             SESSIONKEY        " );
	 strSql.append("\n"   ).append("           , CSTMID            " );
	 strSql.append("\n"   ).append("           , FSTREGDATE        " );
	 strSql.append("\n"   ).append("           , FNLMODDATE        " );
	 strSql.append("\n"   ).append("           , IP                " );
	 strSql.append("\n"   ).append("    FROM USSO01MT              " );
	 // "1 = 1" is always true and lets every real condition start with AND, so conditions can be
	 // added or removed without touching the WHERE keyword.
	 strSql.append("\n"   ).append("    WHERE 1 = 1                " );
	 strSql.append("\n"   ).append("    AND   SESSIONKEY = ?       " );
	 strSql.append("\n"   ).append("    AND   IP = ?       \t\t   " );


    try {
		// Every SQL text is fixed and values travel only through the ? markers below.
		pstmt = con.prepareStatement(strSql.toString(), ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);

      int index = 1;


			// Binding is positional: the session key fills the first marker (SESSIONKEY) and the
			// IP the second. Reordering the AND lines means reordering these calls.
			pstmt.setString(index++,sessKey);
			pstmt.setString(index++,ip);


      rs = pstmt.executeQuery();

      SsoLoginEntity tmp = new SsoLoginEntity();
			// The returned entity is whatever makeEntity builds from the rows, replacing the empty
			// one made before the try block.
			result  = (SsoLoginEntity)DAOHelper.makeEntity(rs,  tmp);
    } catch(SQLException sqlEx) {
      // The SQLException catch must stay ahead of the Exception catch; in the other order Java
      // rejects it as unreachable. Callers only ever see UFOException: "SQL-0100" carries the
      // method name, "ETC-0100" an empty text.
      throw new UFOException(this.getClass().getName(), "SQL-0100", "[DAO]SsoLoginDAO.getLoginSessionKey", sqlEx);
    } catch(Exception etcEx)  {
      throw new UFOException(this.getClass().getName(), "ETC-0100", "", etcEx);
    } finally {
      // Runs on success and on failure; pstmt or rs may still be null here if prepare or execute
      // threw first.
      closePreparedStatement(pstmt);
      closeResultSet(rs);
    }
    return result;
  }

  /**
   * Loads member data for a session key, limited to one site code. TC narrows USSO01MT to the
   * given key, TA and TB join to it on CSTMID, and TB must carry the site code, so a session whose
   * customer has no KCTR02MT row for that site returns no row.
   */
  public SsoLoginEntity getLoginSessionInfo(String sessKey, String siteCd) throws UFOException {

    PreparedStatement   pstmt   = null;
    ResultSet           rs      = null;

    SsoLoginEntity result = new SsoLoginEntity();

    StringBuffer strSql = new StringBuffer();
	 strSql.append("\n"   ).append("    SELECT  /* getLoginSessionInfo  */\t\t\t" );
	 strSql.append("\n"   ).append("\t\tTC.SessionKey\t\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.CstmId\t\t\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.CstmNm\t\t\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.ReslNo1\t\t\t\t\t\t\t" );
	 // SUBSTRB counts bytes, not characters, so the value is cut to at most its first 7 bytes. The
	 // quoted "SEC_RESLNO2" is matched exactly as written, case included. The alias gives the
	 // computed value the plain column name ReslNo2.
	 strSql.append("\n"   ).append("\t\t, SUBSTRB( DAMO.DEC_VARCHAR_PE( 'WEBDBA', 'KCTR01MT', 'RESLNO2', \"SEC_RESLNO2\" ), 1, 7 ) ReslNo2\t" );
	 strSql.append("\n"   ).append("\t\t, TA.Sex\t\t\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.BrthDate\t\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.BrthDateTp\t\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.Gnrt\t\t\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.HomeZip1\t\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.HomeZip2\t\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.HomeAddr1\t\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.HomeAddr2\t\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.CmpyZip1\t\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.CmpyZip2\t\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.CmpyAddr1\t\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.CmpyAddr2\t\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.HomePhoneNo1\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.HomePhoneNo2\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.HomePhoneNo3\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.CmpyPhoneNo1\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.CmpyPhoneNo2\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.CmpyPhoneNo3\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.MobileNo1\t\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.MobileNo2\t\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.MobileNo3\t\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.Email1\t\t\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.Email2\t\t\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.MainContpt\t\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.DmRcvFl\t\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.WedFl\t\t\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.WedDate\t\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.RealNameFl\t\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.Pswd\t\t\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.SecPswd\t\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.SkinTp\t\t\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.SkinTrb\t\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.JobCd\t\t\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.OthBrandCd\t\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.OthBrandUpdDt\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.UskinTp\t\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.UskinTrb\t\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.UcstmId\t\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.CstmCardNo\t\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.EaiFl\t\t\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.CstmEngNm\t\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.GradeCd\t\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.IntAprvFl\t\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.RnmAuthDate\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.IpinAuthFl\t\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.IpinAuthDate\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.IpinAuthDi\t\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.IpinAuthCi\t\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.badFl\t\t\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.secPswd2\t\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.secPswdFlag\t\t\t\t\t\t" );

	 strSql.append("\n"   ).append("\t\t, TA.secPswd1\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TB.SiteCd\t\t\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t,TC.FSTREGDATE                \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
	 strSql.append("\n"   ).append("\t\t,TC.FNLMODDATE                \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
	 strSql.append("\n"   ).append("\t\t,TC.IP                       \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
	 // Comma joins: the join conditions live in the outer WHERE, so dropping one of them turns the
	 // join into a cross product.
	 strSql.append("\n"   ).append("    FROM KCTR01MT_DAMO TA,  KCTR02MT TB,(                    \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
	 strSql.append("\n"   ).append("                                      SELECT                 \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
	 strSql.append("\n"   ).append("                                        SESSIONKEY           \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
	 strSql.append("\n"   ).append("                                      , CSTMID               \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
	 strSql.append("\n"   ).append("                                      , FSTREGDATE            \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
	 strSql.append("\n"   ).append("                                      , FNLMODDATE            \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
	 strSql.append("\n"   ).append("                                      , IP                   \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
	 strSql.append("\n"   ).append("                                      FROM USSO01MT          \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
	 strSql.append("\n"   ).append("                                      WHERE 1 = 1            \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
	 // The session key is filtered inside the subquery, which makes it the first marker in the
	 // text even though the site code filter sits lower in the statement.
	 strSql.append("\n"   ).append("                                      AND SESSIONKEY = ?     \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
	 strSql.append("\n"   ).append("                                   ) TC                      \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
	 strSql.append("\n"   ).append("    WHERE 1 = 1                             \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
	 strSql.append("\n"   ).append("    AND TC.CSTMID = TA.CSTMID                     \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
	 strSql.append("\n"   ).append("    AND TC.CSTMID = TB.CSTMID                     \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
	 strSql.append("\n"   ).append("    AND TB.SITECD = ?                             \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");


    try {

		pstmt = con.prepareStatement(strSql.toString(), ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);

      int index = 1;

      // Order follows the markers in the SQL text: session key first (subquery), site code second
      // (outer WHERE).
      pstmt.setString(index++, sessKey);
      pstmt.setString(index++, siteCd);

	  rs = pstmt.executeQuery();
      SsoLoginEntity tmp = new SsoLoginEntity();
      result  = (SsoLoginEntity)DAOHelper.makeEntity(rs,  tmp);

    } catch(SQLException sqlEx) {
      throw new UFOException(this.getClass().getName(), "SQL-0100", "[DAO]SsoLoginDAO.getLoginSessionInfo", sqlEx);
    } catch(Exception etcEx)  {
      throw new UFOException(this.getClass().getName(), "ETC-0100", "", etcEx);
    } finally {
      closePreparedStatement(pstmt);
      closeResultSet(rs);
    }
    return result;
  }

  /**
   * Same query as the String overload, but the row goes into a MemberMstEntity held in mst, and
   * the request fields are carried over from infoEntity instead of being read from the result.
   */
  public SsoLoginEntity getLoginSessionInfo(SsoLoginEntity infoEntity) throws UFOException {

    PreparedStatement   pstmt   = null;
    ResultSet           rs      = null;

    SsoLoginEntity resultEntity = new SsoLoginEntity();

	StringBuffer strSql = new StringBuffer();
	 strSql.append("\n"   ).append("    SELECT  /* getLoginSessionInfo */\t\t");
	 strSql.append("\n"   ).append("\t\tTC.SessionKey\t\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.CstmId\t\t\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.CstmNm\t\t\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.ReslNo1\t\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, SUBSTRB( DAMO.DEC_VARCHAR_PE( 'WEBDBA', 'KCTR01MT', 'RESLNO2', \"SEC_RESLNO2\" ), 1, 7 ) ReslNo2\t" );
	 strSql.append("\n"   ).append("\t\t, TA.Sex\t\t\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.BrthDate\t\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.BrthDateTp\t\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.Gnrt\t\t\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.HomeZip1\t\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.HomeZip2\t\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.HomeAddr1\t\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.HomeAddr2\t\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.CmpyZip1\t\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.CmpyZip2\t\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.CmpyAddr1\t\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.CmpyAddr2\t\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.HomePhoneNo1\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.HomePhoneNo2\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.HomePhoneNo3\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.CmpyPhoneNo1\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.CmpyPhoneNo2\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.CmpyPhoneNo3\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.MobileNo1\t\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.MobileNo2\t\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.MobileNo3\t\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.Email1\t\t\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.Email2\t\t\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.MainContpt\t\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.DmRcvFl\t\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.WedFl\t\t\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.WedDate\t\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.RealNameFl\t\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.Pswd\t\t\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.SecPswd\t\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.SkinTp\t\t\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.SkinTrb\t\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.JobCd\t\t\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.OthBrandCd\t\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.OthBrandUpdDt\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.UskinTp\t\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.UskinTrb\t\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.UcstmId\t\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.CstmCardNo\t\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.EaiFl\t\t\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.CstmEngNm\t\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.GradeCd\t\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.IntAprvFl\t\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.RnmAuthDate\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.IpinAuthFl\t\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.IpinAuthDate\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.IpinAuthDi\t\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.IpinAuthCi\t\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TB.SiteCd\t\t\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.badFl\t\t\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.secPswd2\t\t\t\t\t\t\t" );
	 strSql.append("\n"   ).append("\t\t, TA.secPswdFlag\t\t\t\t\t\t" );

	 strSql.append("\n"   ).append("\t\t, TA.secPswd1\t\t\t\t\t\t" );

	 strSql.append("\n"   ).append("\t\t,TC.FSTREGDATE               \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
	 strSql.append("\n"   ).append("\t\t,TC.FNLMODDATE                \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
	 strSql.append("\n"   ).append("\t\t,TC.IP\t\t\t\t\t\t  \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
	 strSql.append("\n"   ).append("    FROM KCTR01MT_DAMO TA,  KCTR02MT TB,(                        \t\t\t\t\t\t\t\t\t\t\t\t\t\t");
	 strSql.append("\n"   ).append("                                      SELECT                \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
	 strSql.append("\n"   ).append("                                        SESSIONKEY          \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
	 strSql.append("\n"   ).append("                                      , CSTMID              \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
	 strSql.append("\n"   ).append("                                      , FSTREGDATE           \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
	 strSql.append("\n"   ).append("                                      , FNLMODDATE           \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
	 strSql.append("\n"   ).append("                                      , IP                  \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
	 strSql.append("\n"   ).append("                                      FROM USSO01MT         \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
	 strSql.append("\n"   ).append("                                      WHERE 1 = 1           \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
	 strSql.append("\n"   ).append("                                      AND SESSIONKEY = ?    \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
	 strSql.append("\n"   ).append("                                   ) TC                     \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
	 strSql.append("\n"   ).append("    WHERE 1 = 1                                  \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
	 strSql.append("\n"   ).append("    AND TC.CSTMID = TA.CSTMID                    \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
	 strSql.append("\n"   ).append("    AND TC.CSTMID = TB.CSTMID                    \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
	 strSql.append("\n"   ).append("    AND TB.SITECD = ?                            \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
	
    try {
		pstmt = con.prepareStatement(strSql.toString(), ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
 
      int index = 1;
      // Only sessionKey and siteCd from infoEntity reach the query; the IP plays no part in the
      // match here, unlike getLoginSessionKey.
      pstmt.setString(index++, infoEntity.sessionKey);
      pstmt.setString(index++, infoEntity.siteCd);
	  rs = pstmt.executeQuery();
	  
      // The row is mapped into a new entity named by its class string; the string must stay in
      // step with the cast and the import.
      resultEntity.mst = (MemberMstEntity)DAOHelper.makeEntity(rs,  "com.ufo.member.entity.MemberMstEntity");
	  // These five fields are copied from the input, not from the database, so the result reflects
	  // the caller's values for session key, site code, IP, isLogin and act.
	  resultEntity.sessionKey = infoEntity.sessionKey;
	  resultEntity.siteCd = infoEntity.siteCd;
	  resultEntity.ip = infoEntity.ip;
	  resultEntity.isLogin = infoEntity.isLogin;
	  resultEntity.act = infoEntity.act;
    } catch(SQLException sqlEx) {
	  throw new UFOException(this.getClass().getName(), "SQL-0100", "[DAO]SsoLoginDAO.getLoginSessionInfo", sqlEx);
    } catch(Exception etcEx)  {
	  throw new UFOException(this.getClass().getName(), "ETC-0100", "", etcEx);
    } finally {
	  closePreparedStatement(pstmt);
	  closeResultSet(rs);
    }
    return resultEntity;
  }

}
