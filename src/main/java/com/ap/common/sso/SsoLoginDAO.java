/*
 * Runs the SQL behind single sign-on logins on a JDBC connection that the caller supplies. Session
 * rows in USSO01MT are inserted, read, touched and deleted. A session key, sometimes together with
 * an IP or a stored secPswd value, is resolved through USSO01MT to the KCTR01MT_DAMO member row
 * joined with that member's KCTR02MT row for one site code. Other methods read or update per-site
 * rows, additional-info rows, point balances, status rows and password columns. The class holds no
 * fields of its own, and nothing here commits, rolls back or closes con, so transaction control
 * and closing the connection stay with the caller.
 */
package com.ap.common.sso;

import com.ap.common.sso.entity.SsoLoginEntity;
import com.ufo.common.UFOException;
import com.ufo.common.UFORequest;
import com.ufo.common.base.UFOBaseDAO;
import com.ufo.common.utility.DAOHelper;
import com.ufo.common.utility.LoginHelper;
import com.ufo.member.entity.MemberMstEntity;
import com.ufo.member.entity.SiteMemberEntity;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * <p>Title: ::SSO ( Single Sign-On ) Login관련 ::</p>
 * <p>Description: 회원관련</p>
 *
 * Looks up member login information for SSO sessions, using a session key,
 * site code, IP address or stored secret password.
 *
 * DAO for member lookups and for login session rows in USSO01MT, run on the inherited connection
 * con. Every method wraps failures in UFOException: SQL-0100 for SQLException and ETC-0100 for
 * anything else.
 *
 * DAO for member login. Each method builds its SQL, binds values in placeholder order and wraps
 * any failure in a UFOException. An SQLException gets code SQL-0100 and a tag naming the query.
 * Anything else gets ETC-0100 with an empty message.
 *
 * <pre>
 * 회원인증 관련 데이터 처리 클래스
 * </pre>
 *
 * Data access for single sign-on session lookups: each method resolves a session key from USSO01MT
 * to the member row in KCTR01MT_DAMO joined with KCTR02MT for one site code.
 *
 * Data access for single sign-on lookups on the inherited connection con. Each method builds its
 * SQL, binds parameters in placeholder order, maps the cursor through DAOHelper.makeEntity and
 * wraps every failure in a UFOException.
 */
public class SsoLoginDAO extends UFOBaseDAO{

	/**
	 * The connection goes to UFOBaseDAO and is reached by every method through the inherited field
	 * con. Each method prepares its own statement on it and closes that statement in finally, but
	 * the connection itself is left open. The same instance can therefore run several calls in one
	 * transaction, in whatever order the caller chooses.
	 */
	public SsoLoginDAO(Connection con) {
		super(con);
	}

	/**
	 * Finds the USSO01MT row whose SESSIONKEY and IP both equal the arguments and maps its five
	 * columns into a new SsoLoginEntity through DAOHelper.makeEntity. A key presented from an IP
	 * other than the stored one does not match, so this lookup also ties the session to its client
	 * address.
	 */
	public SsoLoginEntity getLoginSessionKey(String sessKey, String ip) throws UFOException {

    PreparedStatement   pstmt   = null;
    ResultSet           rs      = null;

    // This entity is replaced by whatever makeEntity returns after the query runs. The initial
    // instance matters only until the try block completes, because an exception leaves the method
    // without returning anything.
    SsoLoginEntity result = new SsoLoginEntity();

    StringBuffer strSql = new StringBuffer();
	 strSql.append("\n"   ).append("    SELECT                     " );
	 strSql.append("\n"   ).append("             SESSIONKEY        " );
	 strSql.append("\n"   ).append("           , CSTMID            " );
	 strSql.append("\n"   ).append("           , FSTREGDATE        " );
	 strSql.append("\n"   ).append("           , FNLMODDATE        " );
	 strSql.append("\n"   ).append("           , IP                " );
	 strSql.append("\n"   ).append("    FROM USSO01MT              " );
	 strSql.append("\n"   ).append("    WHERE 1 = 1                " );
	 // Equality on both columns means a null sessKey or ip can never match, because SQL NULL is
	 // not equal to anything. In that case the cursor comes back empty and the result depends on
	 // how makeEntity handles an empty cursor.
	 strSql.append("\n"   ).append("    AND   SESSIONKEY = ?       " );
	 strSql.append("\n"   ).append("    AND   IP = ?       \t\t   " );


    try {
		// A scrollable, read-only cursor is requested here, as in most queries of this class. Rows
		// are only read and never updated through the cursor, so CONCUR_READ_ONLY covers every use
		// in this method.
		pstmt = con.prepareStatement(strSql.toString(), ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);

      // Placeholders are bound through one running index, so the setString calls must follow the
      // order in which ? appears in the SQL text. Here sessKey fills the SESSIONKEY slot (1) and
      // ip fills the IP slot (2); swapping them would compare each value against the wrong column.
      int index = 1;


			pstmt.setString(index++,sessKey);
			pstmt.setString(index++,ip);


      rs = pstmt.executeQuery();

			result  = (SsoLoginEntity)DAOHelper.makeEntity(rs,  new SsoLoginEntity());
    } catch(SQLException sqlEx) {
      throw new UFOException(this.getClass().getName(), "SQL-0100", "[DAO]SsoLoginDAO.getLoginSessionKey", sqlEx);
    } catch(Exception etcEx)  {
      throw new UFOException(this.getClass().getName(), "ETC-0100", "", etcEx);
    } finally {
      // Statement and cursor are closed in finally, so they are released whether the query
      // succeeds, the mapping fails or a UFOException is thrown. The connection stays open for
      // further calls.
      closePreparedStatement(pstmt);
      closeResultSet(rs);
    }
    return result;
  }

  /**
   * Resolves a session key to the full member row for one site. An inline view TC picks the
   * USSO01MT row by SESSIONKEY alone, without checking the IP. That row is joined to KCTR01MT_DAMO
   * (TA) and KCTR02MT (TB) on CSTMID, keeping only the TB row whose SITECD equals siteCd. One
   * result row combines TC session columns, TA member columns and TB.SiteCd, and makeEntity maps
   * it into a fresh SsoLoginEntity.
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
	 // The ReslNo2 column is not read directly. It is the value DAMO.DEC_VARCHAR_PE returns for
	 // SEC_RESLNO2, cut by Oracle SUBSTRB to bytes 1 to 7. For example, a 13-byte return value
	 // yields its first 7 bytes. Because SUBSTRB counts bytes, a multibyte character can be split
	 // at the cut. The alias keeps the column name ReslNo2 for the entity mapping.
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
	 // Three sources are joined with commas, and the join conditions sit in the WHERE clause
	 // below. Removing one of the CSTMID equalities would turn that join into a cross product and
	 // multiply the result rows.
	 strSql.append("\n"   ).append("    FROM KCTR01MT_DAMO TA,  KCTR02MT TB,(                    \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
	 strSql.append("\n"   ).append("                                      SELECT                 \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
	 strSql.append("\n"   ).append("                                        SESSIONKEY           \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
	 strSql.append("\n"   ).append("                                      , CSTMID               \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
	 strSql.append("\n"   ).append("                                      , FSTREGDATE            \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
	 strSql.append("\n"   ).append("                                      , FNLMODDATE            \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
	 strSql.append("\n"   ).append("                                      , IP                   \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
	 strSql.append("\n"   ).append("                                      FROM USSO01MT          \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
	 strSql.append("\n"   ).append("                                      WHERE 1 = 1            \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
	 // Only the session key filters USSO01MT here. A session therefore resolves from any client
	 // address, unlike getLoginSessionKey and getLoginSession, which also require the IP to match.
	 strSql.append("\n"   ).append("                                      AND SESSIONKEY = ?     \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
	 strSql.append("\n"   ).append("                                   ) TC                      \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
	 strSql.append("\n"   ).append("    WHERE 1 = 1                             \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
	 strSql.append("\n"   ).append("    AND TC.CSTMID = TA.CSTMID                     \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
	 strSql.append("\n"   ).append("    AND TC.CSTMID = TB.CSTMID                     \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
	 // A member who has a session but no KCTR02MT row for this siteCd produces no result row, so
	 // the same session can resolve for one site and not for another.
	 strSql.append("\n"   ).append("    AND TB.SITECD = ?                             \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");


    try {

		pstmt = con.prepareStatement(strSql.toString(), ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);

      int index = 1;

      // sessKey is bound first because the inline view's placeholder comes before TB.SITECD = ? in
      // the SQL text. Binding follows textual order, not the logical order of the filters.
      pstmt.setString(index++, sessKey);
      pstmt.setString(index++, siteCd);

	  rs = pstmt.executeQuery();
      // This overload of makeEntity receives an SsoLoginEntity instance rather than a class name,
      // so the session and member columns are mapped onto the SsoLoginEntity itself and not into a
      // separate MemberMstEntity.
      result  = (SsoLoginEntity)DAOHelper.makeEntity(rs,  new SsoLoginEntity());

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
   * Runs the same session-to-member join as the String overload, but with the key and site code
   * read from infoEntity. Only the member part of the row is mapped, into resultEntity.mst. The
   * session-related fields of the result are then copied from infoEntity, not from the selected TC
   * columns.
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
      // infoEntity must be non-null. A null would raise NullPointerException here, inside the try,
      // and it would reach the caller as a UFOException with code ETC-0100 instead of SQL-0100.
      pstmt.setString(index++, infoEntity.sessionKey);
      pstmt.setString(index++, infoEntity.siteCd);
	  rs = pstmt.executeQuery();
	  
      // Mapping by class name produces a MemberMstEntity. The TC.SessionKey, FSTREGDATE,
      // FNLMODDATE and IP columns are still selected, but nothing from TC is copied onto
      // resultEntity below.
      resultEntity.mst = (MemberMstEntity)DAOHelper.makeEntity(rs,  "com.ufo.member.entity.MemberMstEntity");
	  // These five assignments carry the caller's values through unchanged. For example,
	  // resultEntity.ip is the ip the caller supplied, not the IP stored in USSO01MT. They run
	  // only after the query and mapping succeed, because any exception before this point leaves
	  // the method.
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


	/**
	 * <pre>
	 * 개요	: 회원 로그인 처리
	 * </pre>
	 */
	public MemberMstEntity getLoginSession( SsoLoginEntity infoEntity, String ip ) throws UFOException {
		// Returns the member for a session only when the key was registered from the given ip and
		// the member has a KCTR02MT row for infoEntity.siteCd. The key and site code come from
		// infoEntity, but the IP comes from the separate ip argument; infoEntity.ip is not read.
		PreparedStatement pstmt = null;
	    ResultSet rs = null;

	    String sessKey = infoEntity.sessionKey;
	    String siteCd = infoEntity.siteCd;
	    
	    // The SsoLoginEntity serves only as a holder for mst. The method returns result.mst
	    // itself, so callers receive a MemberMstEntity, or whatever makeEntity yields when no row
	    // matches.
	    SsoLoginEntity result = new SsoLoginEntity();
	    
        StringBuffer strSql = new StringBuffer();
        strSql.append( "\n" ).append( "\tSELECT  /* getLoginSession */\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\tTA.CstmId\t\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.CstmNm\t\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.ReslNo1\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, SUBSTRB( DAMO.DEC_VARCHAR_PE( 'WEBDBA', 'KCTR01MT', 'RESLNO2', \"SEC_RESLNO2\" ), 1, 7 ) ReslNo2\t" );
        strSql.append( "\n" ).append( "\t\t, TA.Sex\t\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.BrthDate\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.BrthDateTp\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.Gnrt\t\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.HomeZip1\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.HomeZip2\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.HomeAddr1\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.HomeAddr2\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.CmpyZip1\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.CmpyZip2\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.CmpyAddr1\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.CmpyAddr2\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.HomePhoneNo1\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.HomePhoneNo2\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.HomePhoneNo3\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.CmpyPhoneNo1\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.CmpyPhoneNo2\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.CmpyPhoneNo3\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.MobileNo1\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.MobileNo2\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.MobileNo3\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.Email1\t\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.Email2\t\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.MainContpt\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.DmRcvFl\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.WedFl\t\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.WedDate\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.RealNameFl\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.Pswd\t\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.SecPswd\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.SkinTp\t\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.SkinTrb\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.JobCd\t\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.OthBrandCd\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.OthBrandUpdDt\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.UskinTp\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.UskinTrb\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.UcstmId\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.CstmCardNo\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.EaiFl\t\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.CstmEngNm\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.GradeCd\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.IntAprvFl\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.RnmAuthDate\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.IpinAuthFl\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.IpinAuthDate\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.IpinAuthDi\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.IpinAuthCi\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.badFl\t\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.secPswd2\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.secPswdFlag\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.secPswd1\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TB.SiteCd\t\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\tFROM KCTR01MT_DAMO TA,  KCTR02MT TB                  \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\tWHERE 1 = 1                                     \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\tAND TA.CSTMID = TB.CSTMID                       \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\tAND TB.SITECD = ?                               \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t" );
        // A scalar subquery compared with = must produce at most one row. If several USSO01MT rows
        // share this session key and IP, Oracle raises ORA-01427, which arrives as a UFOException
        // with SQL-0100. If none match, the comparison is NULL and the outer query returns no
        // rows.
        strSql.append( "\n" ).append( "\t\tAND TA.CSTMID = (                               \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t                    SELECT                      \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t                    CSTMID                      \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t                    FROM USSO01MT               \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t                    WHERE 1 = 1                 \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t                    AND SESSIONKEY = ?          \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t                    AND IP = ?          \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t                )                               \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t" );
        
        try {
            pstmt = con.prepareStatement(strSql.toString(), ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
            int index = 1;
            // Placeholders appear in the order TB.SITECD, then SESSIONKEY and IP inside the
            // subquery, so the values are bound as siteCd, sessKey, ip. Passing the key first, as
            // the other session methods do, would compare it against SITECD.
            pstmt.setString( index++, siteCd );
            pstmt.setString( index++, sessKey );
            pstmt.setString( index++, ip );
            rs = pstmt.executeQuery();
            result.mst = (MemberMstEntity)DAOHelper.makeEntity(rs, MemberMstEntity.class.getName());
            // When makeEntity yields a member, its cstmId is written to standard output. A null
            // mst skips the print, and the method returns null.
            if(result.mst != null) {
            	System.out.println("result.mst.cstmId - "+result.mst.cstmId);
            }
        } catch (SQLException sqlEx) { 
	    	throw new UFOException(this.getClass().getName(), "SQL-0100", "[DAO]SsoLoginDAO.getLoginSession", sqlEx);
        } catch (Exception etcEx) {
			throw new UFOException(this.getClass().getName(), "ETC-0100", "", etcEx);
        } finally {
        	closePreparedStatement(pstmt);
        	closeResultSet(rs);
        }
        return result.mst;
	}

	/**
	 * Matches the session key's member against a stored secPswd value. The member must have a
	 * USSO01MT row for infoEntity.sessionKey, a TA.secPswd equal to infoEntity.mst.secPswd and a
	 * KCTR02MT row for infoEntity.siteCd. Unlike getLoginSession, the IP is not checked. The
	 * result wraps the mapped member in a new SsoLoginEntity whose other fields stay at their
	 * defaults.
	 */
	public SsoLoginEntity getLoginSessionPass( SsoLoginEntity infoEntity ) throws UFOException {
		PreparedStatement pstmt = null;
	    ResultSet rs = null;
	    
	    SsoLoginEntity result = new SsoLoginEntity();
	    
        StringBuffer strSql = new StringBuffer();
        strSql.append( "\n" ).append( "\tSELECT  /* getLoginSessionPass */\t\t\t" );
        strSql.append( "\n" ).append( "\t\tTA.CstmId\t\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.CstmNm\t\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.ReslNo1\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, SUBSTRB( DAMO.DEC_VARCHAR_PE( 'WEBDBA', 'KCTR01MT', 'RESLNO2', \"SEC_RESLNO2\" ), 1, 7 ) ReslNo2\t" );
        strSql.append( "\n" ).append( "\t\t, TA.Sex\t\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.BrthDate\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.BrthDateTp\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.Gnrt\t\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.HomeZip1\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.HomeZip2\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.HomeAddr1\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.HomeAddr2\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.CmpyZip1\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.CmpyZip2\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.CmpyAddr1\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.CmpyAddr2\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.HomePhoneNo1\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.HomePhoneNo2\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.HomePhoneNo3\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.CmpyPhoneNo1\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.CmpyPhoneNo2\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.CmpyPhoneNo3\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.MobileNo1\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.MobileNo2\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.MobileNo3\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.Email1\t\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.Email2\t\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.MainContpt\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.DmRcvFl\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.WedFl\t\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.WedDate\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.RealNameFl\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.Pswd\t\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.SecPswd\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.SkinTp\t\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.SkinTrb\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.JobCd\t\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.OthBrandCd\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.OthBrandUpdDt\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.UskinTp\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.UskinTrb\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.UcstmId\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.CstmCardNo\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.EaiFl\t\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.CstmEngNm\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.GradeCd\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.IntAprvFl\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.RnmAuthDate\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.IpinAuthFl\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.IpinAuthDate\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.IpinAuthDi\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.IpinAuthCi\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.badFl\t\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.secPswd2\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.secPswdFlag\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.secPswd1\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TB.SiteCd\t\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\tFROM KCTR01MT_DAMO TA,  KCTR02MT TB                  \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\tWHERE 1 = 1                                     \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "        AND TA.CSTMID = TB.CSTMID                       \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t" );
        // Equality with a bound value means a null secPswd never matches, either in the argument
        // or in the column. After updateSha512Pswd sets SECPSWD to '', which Oracle stores as
        // NULL, this query can no longer find that member.
        strSql.append( "\n" ).append( "        AND TA.secPswd = ?                              \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "        AND TB.SITECD = ?                               \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "        AND TA.CSTMID = (                               \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "                            SELECT                      \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "                            CSTMID                      \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "                            FROM USSO01MT               \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "                            WHERE 1 = 1                 \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "                            AND SESSIONKEY = ?          \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "                        )                               \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t" );
        
        try {
            pstmt = con.prepareStatement(strSql.toString(), ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
            int index = 1;
            // infoEntity.mst must be non-null before this call, or NullPointerException is raised
            // and wrapped as ETC-0100. Bind order secPswd, siteCd, sessionKey follows the textual
            // order of the three placeholders.
            pstmt.setString( index++, infoEntity.mst.secPswd );
            pstmt.setString( index++, infoEntity.siteCd );
            pstmt.setString( index++, infoEntity.sessionKey );
            rs = pstmt.executeQuery();
            result.mst = (MemberMstEntity)DAOHelper.makeEntity(rs, MemberMstEntity.class.getName());
        } catch (SQLException sqlEx) { 
	    	throw new UFOException(this.getClass().getName(), "SQL-0100", "[DAO]SsoLoginDAO.getLoginSessionPass", sqlEx);
        } catch (Exception etcEx) {
			throw new UFOException(this.getClass().getName(), "ETC-0100", "", etcEx);
        } finally {
        	closePreparedStatement(pstmt);
        	closeResultSet(rs);
        }
        // The whole wrapper is returned, not result.mst, so callers read the member through
        // result.mst and see their own sessionKey, siteCd and ip absent from it.
        return result;
	}


	/**
	 * 사이트 채널에 등록된 회원정보를 조회해 온다.
	 * @param cstmId 회원의 아이디
	 * @param siteCd 사이트 코드
	 * @return MemberMstEntity 회원 엔터티
	 * @throws UFOException
	 */
	public MemberMstEntity getMemberInfo (String cstmId, String siteCd) throws UFOException {		
		// Reads the member row joined with its KCTR02MT row for one site code and returns the
		// mapped MemberMstEntity. No session is involved: the member is identified directly by
		// cstmId. A member who is not registered for siteCd yields no row.
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		// The SsoLoginEntity is only a container for mst. The method returns result.mst directly.
		SsoLoginEntity result = new SsoLoginEntity();		
		StringBuffer strSql = new StringBuffer();					
		
		strSql.append("\n").append("\tSELECT  /* getMemberInfo */\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("             TB.CSTMID                       \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("             ,CSTMNM                         \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("             ,GRADECD   \t     \t\t\t \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("             ,RESLNO1                        \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("             , SUBSTRB( DAMO.DEC_VARCHAR_PE( 'WEBDBA', 'KCTR01MT', 'RESLNO2', \"SEC_RESLNO2\" ), 1, 7 ) RESLNO2\t");
		strSql.append("\n").append("             ,DMRCVFL                        \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("             ,HOMEZIP1                       \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("             ,HOMEZIP2                       \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("             ,HOMEADDR1                      \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("             ,HOMEADDR2                      \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("             ,CMPYZIP1                       \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("             ,CMPYZIP2                       \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("             ,CMPYADDR1                      \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("             ,CMPYADDR2                      \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("             ,MOBILENO1                      \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("             ,MOBILENO2                      \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("             ,MOBILENO3                      \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("             ,SKINTP            \t             \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("             ,SKINTRB             \t\t           \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("             ,TB.UCSTMID       \t           \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("             ,TA.SITECD    \t                  \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("\t\t\t\t,TB.BADFL\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
		// In this query the aliases are reversed compared with the session queries: TA is KCTR02MT
		// and TB is KCTR01MT_DAMO. TB.CSTMID, TB.UCSTMID and TB.BADFL therefore come from
		// KCTR01MT_DAMO, and TA.SITECD from KCTR02MT. Check the alias before adding a qualified
		// column.
		strSql.append("\n").append("\tFROM KCTR02MT TA, KCTR01MT_DAMO TB   \t\t\t\t\t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("\tWHERE 1 = 1                     \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
		// Bind order is siteCd, then cstmId, matching TA.SITECD = ? before TA.CSTMID = ?. The
		// third condition has no placeholder and joins the two tables.
		strSql.append("\n").append("             AND TA.SITECD = ?               \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("             AND TA.CSTMID = ?               \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("             AND TA.CSTMID = TB.CSTMID       \t\t\t\t\t\t\t\t\t\t\t\t\t\t");

		try{
			pstmt =con.prepareStatement(strSql.toString(), ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
			int index = 1;
			pstmt.setString(index++, siteCd);
			pstmt.setString(index++, cstmId);
			rs = pstmt.executeQuery();
			result.mst = (MemberMstEntity)DAOHelper.makeEntity(rs, "com.ufo.member.entity.MemberMstEntity");
		} catch(SQLException sqlEx){
			// The stack trace is printed to standard error before wrapping, so this method logs
			// failures twice: once here and once wherever the UFOException is handled.
			sqlEx.printStackTrace();
			throw new UFOException(this.getClass().getName(), "SQL-0100", "[DAO]SsoLoginDAO.getMemberInfo", sqlEx);					
		} catch(Exception etcEx){
			etcEx.printStackTrace();
			throw new UFOException(this.getClass().getName(), "ETC-0100", "", etcEx);		
		} finally {
			 closePreparedStatement(pstmt);
			 closeResultSet(rs);
		}	
		
		return result.mst;
	}

	/**
	 * 회원정보를 조회해 온다. 보안 비밀번호가 주어지면 함께 비교한다.
	 * @param siteCd 사이트 코드
	 * @param cstmId 회원의 아이디
	 * @param secPswd 보안 비밀번호 (null 또는 빈 값이면 비교하지 않음)
	 * @return MemberMstEntity 회원 엔터티
	 * @throws UFOException
	 */
	public MemberMstEntity getMemberInfoPass (String siteCd, String cstmId, String secPswd) throws UFOException {		
		// Reads one member row from KCTR01MT_DAMO by cstmId alone. When secPswd is non-null and
		// non-empty, it also requires SECPSWD to equal it, so a mismatch returns no member. The
		// select list includes the password columns secPswd2, secPswdFlag and secPswd1.
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		SsoLoginEntity result = new SsoLoginEntity();		
		StringBuffer strSql = new StringBuffer();					
		strSql.append("\n").append("\tSELECT  /* getMemberInfoPass */\t\t\t\t");
		strSql.append("\n").append("\t\tTA.CstmId\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("\t\t, TA.CstmNm\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("\t\t, TA.ReslNo1\t\t\t\t\t\t\t");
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
		strSql.append("\n").append("\t\t, TA.secPswd2\t\t\t\t\t\t\t");
		strSql.append("\n").append("\t\t, TA.secPswdFlag\t\t\t\t\t\t");
		strSql.append("\n").append("\t\t, TA.secPswd1\t\t\t\t\t\t");
		strSql.append("\n").append("\tFROM KCTR01MT_DAMO TA   \t\t\t\t\t");
		strSql.append("\n").append("\tWHERE 1 = 1                    \t\t\t\t");
		strSql.append("\n").append("             AND CSTMID  = ?             \t\t");
		// The SECPSWD condition is appended and later bound under the same test. For example,
		// cstmId "m1" with secPswd "" gives one placeholder bound to "m1", and with secPswd "x" it
		// gives two, bound "m1" then "x". Both tests must stay identical, or the number of bound
		// values would no longer match the number of ? marks and execution would fail.
		if(secPswd != null && !"".equals(secPswd)){
			strSql.append("\n").append("         AND  SECPSWD = ?             \t\t");
		}
		
		try{
			pstmt =con.prepareStatement(strSql.toString(), ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
			int index = 1;			
			pstmt.setString(index++, cstmId);
			if(secPswd != null && !"".equals(secPswd)){
				pstmt.setString(index++, secPswd);
			}
			rs = pstmt.executeQuery();
				result.mst = (MemberMstEntity)DAOHelper.makeEntity(rs, "com.ufo.member.entity.MemberMstEntity");
		} catch(SQLException sqlEx){
			sqlEx.printStackTrace();
			throw new UFOException(this.getClass().getName(), "SQL-0100", "[DAO]SsoLoginDAO.getMemberInfoPass", sqlEx);					
		} catch(Exception etcEx){
			etcEx.printStackTrace();
			throw new UFOException(this.getClass().getName(), "ETC-0100", "", etcEx);
		} finally {
			 closePreparedStatement(pstmt);
			 closeResultSet(rs);
		}
		
		return result.mst;
	}
	
	/**
	 * 사이트 채널에 등록된 회원의 건수를 구한다.
	 * @param info siteCd, cstmId 를 담은 요청 정보
	 * @throws UFOException
	 */
	public int getSiteChannelCnt (UFORequest info) throws UFOException {		
		// Counts the KCTR02MT rows for one site code and member id, both read from info under the
		// keys siteCd and cstmId. A result of 0 means the member is not registered for that site.
		int result = 0;
		PreparedStatement pstmt = null;		
		ResultSet rs = null;
		
		StringBuffer strSql = new StringBuffer();					
		// COUNT always returns exactly one row, even when nothing matches, so getScalarInt
		// receives a row holding 0 rather than an empty cursor. Counting SITECD skips NULLs, but
		// the SITECD = ? filter already excludes them.
		strSql.append("\n").append("\tSELECT  COUNT(SITECD)\t\t");
		strSql.append("\n").append("\tFROM KCTR02MT\t\t\t\t");
		strSql.append("\n").append("\tWHERE SITECD = ?\t\t\t");
		strSql.append("\n").append("\tAND CSTMID = ?\t\t\t\t");

		try{
			pstmt = con.prepareStatement(strSql.toString(), ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
			int index = 1;
			pstmt.setString(index++, info.getString("siteCd"));
			pstmt.setString(index++, info.getString("cstmId"));
			rs = pstmt.executeQuery();			
			result = DAOHelper.getScalarInt(rs);						
		} catch(SQLException e){
			e.printStackTrace();
			throw new UFOException(this.getClass().getName(), "SQL-0100", "[DAO]SsoLoginDAO.getSiteChannelCnt", e);
		} catch(Exception e){
			e.printStackTrace();
			throw new UFOException(this.getClass().getName(), "ETC-0100", "", e);		
		} finally {
			closePreparedStatement(pstmt);
			closeResultSet(rs);			 
		}
		return result; 
	}	
	
	/**
	 * 사용자 아이디로  kinnis 약관동의 정보를 가져온다.
	 * @param cstmId 회원의 아이디
	 * @throws UFOException
	 */
	public Vector getInnisAgree (String cstmId) throws UFOException {		
		// Returns the kinn05mt rows for one member as a Vector built by DAOHelper.makeVector, each
		// carrying cstmid, regip and regdate. Several rows for the same id are all returned, in no
		// specified order because the query has no ORDER BY.
		PreparedStatement pstmt = null;		
		ResultSet rs = null;
		Vector result = null;
		
		StringBuffer strSql = new StringBuffer();					
		strSql.append("\n").append("\tSELECT cstmid, regip, regdate\t");
		strSql.append("\n").append("\t  FROM kinn05mt\t\t\t\t\t");
		strSql.append("\n").append("\t WHERE cstmid = ?\t\t\t\t");

		try{
			pstmt = con.prepareStatement(strSql.toString(), ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
			int index = 1;
			pstmt.setString(index++, cstmId);
			rs = pstmt.executeQuery();
			result = DAOHelper.makeVector(rs);
		} catch(SQLException sqlEx){
			throw new UFOException(this.getClass().getName(), "SQL-0100", "[DAO]SsoLoginDAO.getInnisAgree", sqlEx);
		} catch(Exception etcEx){
			throw new UFOException(this.getClass().getName(), "ETC-0100", "", etcEx);		
		} finally {
			 closePreparedStatement(pstmt);
			 closeResultSet(rs);		 
		}	
		
		return result;
	}	
	
	/**
	 * 멤버 로그인 세션을 저장한다.
	 * @param entity 세션키, 회원정보, IP 를 담은 엔터티
	 * @return int 저장된 건수
	 * @throws UFOException
	 */
	public int setLoginSession(SsoLoginEntity entity) throws UFOException {		
		// Registers a session by inserting SESSIONKEY, CSTMID and IP into USSO01MT. The session
		// methods above read it back: getLoginSessionKey and getLoginSession by key and IP, and
		// the getLoginSessionInfo methods by key alone. deleteLoginSession, deleteLoginSessionFnc
		// and deleteLoginSessionProc remove it again.
		PreparedStatement pstmt = null;
		int insertCNT =0;
		
		StringBuffer strSql = new StringBuffer();					
		strSql.append("\n").append("\tINSERT INTO USSO01MT (\t\t\t\t");
		// Only three columns are given. FSTREGDATE and FNLMODDATE, which the session queries
		// select, receive whatever the table definition supplies for omitted columns, and
		// updateLoginSession later sets FNLMODDATE to SYSDATE.
		strSql.append("\n").append("\t\tSESSIONKEY, CSTMID, IP\t\t\t");
		strSql.append("\n").append("\t) VALUES (\t\t\t\t\t\t\t");
		strSql.append("\n").append("\t\t?,        ?,      ?\t\t\t\t");
		strSql.append("\n").append("\t)\t\t\t\t\t\t\t\t\t");

		try{
			pstmt =con.prepareStatement(strSql.toString(), ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
			int index = 1;
			pstmt.setString(index++, entity.sessionKey);
			// entity.mst must be non-null, because the member id is taken from it rather than from
			// a field of entity itself. A null mst raises NullPointerException, reported as
			// ETC-0100.
			pstmt.setString(index++, entity.mst.cstmId);
			pstmt.setString(index++, entity.ip);			
			// executeUpdate returns the number of inserted rows, which is 1 for this single-row
			// INSERT when it succeeds. A database error, such as a rejected duplicate key, arrives
			// as a UFOException with SQL-0100 instead of a 0 count.
			insertCNT = pstmt.executeUpdate();
		} catch(SQLException sqlEx){
			throw new UFOException(this.getClass().getName(), "SQL-0100", "[DAO]SsoLoginDAO.setLoginSession", sqlEx);					
		} catch(Exception etcEx){
			throw new UFOException(this.getClass().getName(), "ETC-0100", "", etcEx);		
		} finally {
			 closePreparedStatement(pstmt);
		}	
		
		return insertCNT;
	}

	/**
	 * 세션키에 해당하는 사용자 로그인 세션을 삭제한다.
	 * @param SESSIONKEY 세션키
	 * @return int 삭제된 건수
	 * @throws UFOException
	 */
	public int deleteLoginSession(String SESSIONKEY) throws UFOException {		
		// Deletes every USSO01MT row with the given session key and returns how many were removed.
		// An unknown key is not an error and returns 0.
		PreparedStatement pstmt = null;
		int deleteCNT =0;
		
		StringBuffer strSql = new StringBuffer();					
		strSql.append("\n").append("    DELETE FROM USSO01MT       ");		
		strSql.append("\n").append("    WHERE SESSIONKEY = ?       ");

		try{
			pstmt =con.prepareStatement(strSql.toString(), ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
			int index = 1;
			pstmt.setString(index++, SESSIONKEY);
						
			deleteCNT = pstmt.executeUpdate();
		} catch(SQLException sqlEx){
			throw new UFOException(this.getClass().getName(), "SQL-0100", "[DAO]SsoLoginDAO.deleteLoginSession", sqlEx);					
		} catch(Exception etcEx){
			throw new UFOException(this.getClass().getName(), "ETC-0100", "", etcEx);		
		} finally {
			 closePreparedStatement(pstmt);
		}	
		
		return deleteCNT;
	}
	
	/**
	 * 사용자 로그인 세션을 삭제한다. function 사용
	 * @param SESSIONKEY 세션키
	 * @return int 삭제된 건수
	 * @throws UFOException
	 */
	public int deleteLoginSessionFnc(String SESSIONKEY) throws UFOException {		
		// Removes a session through the database function F_SSODELETE, called in a SELECT from
		// DUAL so that its return value comes back as the single column CNT. That value is parsed
		// as the count returned to the caller.
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		
		int deleteCNT =0;
		
		StringBuffer strSql = new StringBuffer();					
		strSql.append("\n").append("    SELECT F_SSODELETE( ? ) CNT     ");								
		strSql.append("\n").append("    FROM DUAL                       ");

		try{
			pstmt =con.prepareStatement(strSql.toString(), ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
			int index = 1;
			pstmt.setString(index++, SESSIONKEY);
						
			rs = pstmt.executeQuery();			
			// The scalar arrives as a String and Integer.parseInt converts it. A null or
			// non-numeric value raises NumberFormatException, reported as ETC-0100 rather than
			// SQL-0100. A value outside the int range fails the same way.
			deleteCNT = Integer.parseInt(DAOHelper.getScalarString(rs));
		} catch(SQLException sqlEx){
			throw new UFOException(this.getClass().getName(), "SQL-0100", "[DAO]SsoLoginDAO.deleteLoginSessionFnc", sqlEx);					
		} catch(Exception etcEx){
			throw new UFOException(this.getClass().getName(), "ETC-0100", "", etcEx);		
		} finally {
			 closePreparedStatement(pstmt);
			 closeResultSet(rs);
		}	
		
		return deleteCNT;
	}
	
	/**
	 * 사용자 로그인 세션을 삭제한다. procedure 사용
	 * @param SESSIONKEY 세션키
	 * @return int 삭제된 건수
	 * @throws UFOException
	 */
	public int deleteLoginSessionProc(String SESSIONKEY) throws UFOException {		
		// Removes a session through the stored procedure P_DEL_USSO01MT. Parameter 1 takes the
		// session key, parameter 2 returns the deleted count and parameter 3 returns an error
		// message. A non-blank message is turned into an SQLException, so the caller receives a
		// UFOException with SQL-0100 and that message as its cause.
		CallableStatement cstmt = null;
		
		int deleteCNT =0;
		String errMsg ="";
		
		try{
			// The JDBC escape {call ...} lets the driver translate the call into the database's
			// own syntax. The three ? marks are positional, so parameters are addressed by number
			// below rather than through a running index.
			cstmt = con.prepareCall("{call P_DEL_USSO01MT( ?, ?, ?)}");
		 	cstmt.setString(1, SESSIONKEY); 
				
	        // Out parameters must be registered with their SQL types before the statement
	        // executes. NUMERIC suits the count read by getInt, and VARCHAR suits the message read
	        // by getString.
	        cstmt.registerOutParameter(2, java.sql.Types.NUMERIC);  
	        cstmt.registerOutParameter(3, java.sql.Types.VARCHAR);  
	        
			// 쿼리 실행
			cstmt.executeQuery();
			// Out parameters can only be read after execution. getInt returns 0 when parameter 2
			// is SQL NULL. A message in parameter 3 reports that the procedure failed.
			deleteCNT = cstmt.getInt(2);
			errMsg	  = cstmt.getString(3);
			// trim() is applied before the emptiness test, so a message of spaces only, such as "
			// ", is treated as success and deleteCNT is returned. The thrown SQLException is
			// caught by the SQLException handler of this same try.
			if (errMsg != null && !"".equals(errMsg.trim())) {
				throw new SQLException(errMsg);
			}
		} catch(SQLException sqlEx){
			throw new UFOException(this.getClass().getName(), "SQL-0100", "[DAO]SsoLoginDAO.deleteLoginSessionProc", sqlEx);					
		} catch(Exception etcEx){
			throw new UFOException(this.getClass().getName(), "ETC-0100", "", etcEx);		
		} finally {
			 // CallableStatement extends PreparedStatement, so the inherited
			 // closePreparedStatement can release it. No ResultSet is kept from executeQuery here,
			 // so there is nothing else to close.
			 closePreparedStatement(cstmt);
		}	
		
		return deleteCNT;
	}
	
	/**
	 * 사용자 로그인 세션의 최종 수정 시각을 갱신한다.
	 * @param infoEntity 세션키를 담은 엔터티
	 * @return int 갱신된 건수
	 * @throws UFOException
	 */
	public int updateLoginSession(SsoLoginEntity infoEntity) throws UFOException {		
		// Refreshes a session by setting FNLMODDATE to the database clock for the USSO01MT row of
		// infoEntity.sessionKey. It returns the number of rows touched, which is 0 if the key is
		// unknown.
		PreparedStatement pstmt = null;
		
		int updateCNT =0;
		
		StringBuffer strSql = new StringBuffer();					
		strSql.append("\n").append("    UPDATE USSO01MT SET        ");		
		// SYSDATE is evaluated by the database server, so the stored time follows the database
		// clock and not the application server's clock.
		strSql.append("\n").append("    FNLMODDATE = SYSDATE        ");
		strSql.append("\n").append("    WHERE SESSIONKEY = ?       ");
		try{
			pstmt =con.prepareStatement(strSql.toString(), ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
			int index = 1;
			pstmt.setString(index++, infoEntity.sessionKey);
						
			updateCNT = pstmt.executeUpdate();
		} catch(SQLException sqlEx){
			throw new UFOException(this.getClass().getName(), "SQL-0100", "[DAO]SsoLoginDAO.updateLoginSession", sqlEx);					
		} catch(Exception etcEx){
			throw new UFOException(this.getClass().getName(), "ETC-0100", "", etcEx);		
		} finally {
			 closePreparedStatement(pstmt);
		}	
		
		return updateCNT;
	} 


	// 회원정보 조회
    public MemberMstEntity selectMember( UFORequest info ) throws UFOException {
    	// Looks up a member in KCTR01MT_DAMO by cstmId, by the pair reslNo1 and reslNo2, or by all
    	// three together. Each value is read from info. Both filters are combined with AND when
    	// all three are present, so they must describe the same member. The method returns null
    	// without querying when neither key is usable.
    	PreparedStatement pstmt = null;
    	ResultSet rs = null;
    	MemberMstEntity result = null;
		StringBuffer strSql = new StringBuffer();

		strSql.append("\n").append("\tSELECT /* MEMBER_SELECT */\t\t\t\t\t");
		strSql.append("\n").append("\t\tTA.CstmId\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("\t\t, TA.CstmNm\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("\t\t, TA.ReslNo1\t\t\t\t\t\t\t");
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
		strSql.append("\n").append("\t\t, TA.BadFl\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("\t\t, TA.secPswd2\t\t\t\t\t\t\t");
		strSql.append("\n").append("\t\t, TA.secPswdFlag\t\t\t\t\t\t");
		strSql.append("\n").append("\t\t, TA.secPswd1\t\t\t\t\t\t");
		strSql.append("\n").append("\tFROM KCTR01MT_DAMO TA                \t\t");
		// WHERE 1 = 1 lets every optional condition below start with AND, whichever of them are
		// present. With neither key given there is no member to match.
		if( info.isSpace( "cstmId" ) && ( info.isSpace( "reslNo1" ) || info.isSpace( "reslNo2" ) ) ) {
			// This return happens after the select list is built but before any statement is
			// prepared, so nothing needs closing. For example, a blank cstmId with reslNo1 "a" and
			// a blank reslNo2 returns null. Supplying only one of reslNo1 or reslNo2 never counts
			// as a usable key.
			return null;
		}
		strSql.append("\n").append("\tWHERE 1 = 1                                 ");

		//고객ID 조회
		if( !info.isSpace( "cstmId" ) ) {
			strSql.append("\n").append("\t\tAND TA.CstmId = ?                      ");
		}
		//주민번호 조회
		if( !info.isSpace( "reslNo1" ) && !info.isSpace( "reslNo2" ) ) {
			strSql.append("\n").append("\t\tAND TA.ReslNo1 = ?                     ");
			// The raw reslNo2 value is bound and passed through DAMO.ENC_VARCHAR_PE inside the
			// database, and the outcome is compared with SEC_RESLNO2. No transformation happens in
			// Java before binding.
			strSql.append("\n").append("\t\tAND TA.SEC_RESLNO2 = \"DAMO\".\"ENC_VARCHAR_PE\"( 'WEBDBA', 'KCTR01MT', 'RESLNO2',  ?)\t\t\t");
		}

    	try {
    		pstmt = con.prepareStatement( strSql.toString(), ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY );

    		int index = 1;

    		//고객ID 조회시
    		if ( !info.isSpace( "cstmId" ) ) {
				// Values are bound under the same tests that appended their conditions, in the
				// same order: cstmId first, then reslNo1 and reslNo2. For example, with all three
				// present the indexes are 1, 2 and 3; with only the resident-number pair they are
				// 1 and 2.
				pstmt.setString(index++, info.getString( "cstmId" ) );
    		}

			//주민번호 조회시
    		if( !info.isSpace( "reslNo1" ) && !info.isSpace( "reslNo2" ) ) {
				pstmt.setString(index++, info.getString( "reslNo1" ) );
				pstmt.setString(index++, info.getString( "reslNo2" ) );
			}

    		rs = pstmt.executeQuery();

    		// Mapping uses the MemberMstEntity class name. Several matching rows are possible only
    		// through the resident-number filter, and which of them makeEntity maps is decided
    		// inside DAOHelper.
    		result = (MemberMstEntity) DAOHelper.makeEntity(rs, "com.ufo.member.entity.MemberMstEntity");

    	} catch( SQLException sqlEx ) {
    		throw new UFOException( this.getClass().getName(), "SQL-0100", "[DAO]SsoLoginDAO.selectMember", sqlEx );
    	} catch( Exception etcEx ) {
    		throw new UFOException( this.getClass().getName(), "ETC-0100", "", etcEx );
    	}finally {
    		closePreparedStatement( pstmt );
    		closeResultSet( rs );
		}

    	return result;
    }

    // 브랜드사별 회원정보 조회
    public SiteMemberEntity selectSiteMember( UFORequest info ) throws UFOException {
    	// Reads a member's KCTR02MT row for one site, joined with the member's KCTR01MT_DAMO
    	// columns, into a SiteMemberEntity. siteCd and cstmId come from info. A member without a
    	// row for the site yields no result row.
    	PreparedStatement pstmt = null;
    	ResultSet rs = null;

    	SiteMemberEntity result = null;
		StringBuffer strSql = new StringBuffer();

		strSql.append("\n").append("             SELECT /* SITE_MEMBER_SELECT */                        \t\t\t\t\t\t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("                    A.SiteCd                                                                \t\t\t\t\t\t\t\t");
		strSql.append("\n").append("                    , A.CstmId                                                          \t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("            \t\t  , B.GRADECD   \t     \t\t\t \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("                    , B.ReslNo1                                                         \t\t\t\t\t\t\t\t\t");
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
		// FnlLoginDate is turned into an eight-character YYYYMMDD string by Oracle TO_CHAR, so the
		// time of day is dropped. For example, a login at 21:30 on the last day of a month reads
		// as that day's date only.
		strSql.append("\n").append("                    , TO_CHAR(A.FnlLoginDate, 'YYYYMMDD') AS FnlLoginDate   \t\t\t\t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("                    , A.IP                                                              \t\t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("                    , B.UCSTMID                   \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("\t\t\t\t\t, B.BadFl\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("\t\t\t\t\t, B.secPswd2 \t\t\t\t\t\t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("\t\t\t\t\t, B.secPswdFlag\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("\t\t\t\t\t, B.secPswd1\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("              FROM KCTR02MT A, KCTR01MT_DAMO B   \t\t\t\t\t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("             WHERE A.CstmId = B.CstmId                                             \t\t\t\t\t\t\t");
		strSql.append("\n").append("                AND A.SiteCd = ?                                                            \t\t\t\t\t\t\t");
		strSql.append("\n").append("                AND A.CstmId = ?                                                            \t\t\t\t\t\t\t");

		try {
    		pstmt = con.prepareStatement(strSql.toString(), ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY );

    		int index = 1;

    		pstmt.setString(index++, info.getString( "siteCd" ) );
    		pstmt.setString(index++, info.getString( "cstmId" ) );

    		rs = pstmt.executeQuery();

    		result = (SiteMemberEntity) DAOHelper.makeEntity(rs, "com.ufo.member.entity.SiteMemberEntity");

    	} catch( SQLException sqlEx ) {
    		// The tag names the SQL comment SITE_MEMBER_SELECT rather than the method, and
    		// selectSiteMemberOld uses the same tag, so a logged failure cannot tell the two
    		// methods apart.
    		throw new UFOException( this.getClass().getName(), "SQL-0100", "[DAO]SITE_MEMBER_SELECT", sqlEx );
    	} catch( Exception etcEx ) {
    		throw new UFOException( this.getClass().getName(), "ETC-0100", "", etcEx );
    	}finally {
    		closePreparedStatement( pstmt );
    		closeResultSet( rs );
		}

    	return result;
    }

    // 회원정보 업데이트(로그인 성공)
    public int updateSiteMember( UFORequest info ) throws UFOException {
    	// Records a successful login on the member's KCTR02MT row for one site: it increments
    	// LoginCnt and stamps FnlLoginDate, ip, FnlModDate and ModId. It returns the number of
    	// rows updated. A result of 0 means no row exists for that site and member, the case
    	// insertSiteMember covers by creating one with LoginCnt 0.
    	PreparedStatement pstmt = null;
    	int result = 0;
		StringBuffer strSql = new StringBuffer();

		strSql.append("\n").append("         UPDATE /* SITE_MEMBER_UPDATE */ KCTR02MT SET ");
		// The increment happens inside the UPDATE, so two concurrent logins each add one, moving a
		// count from 4 to 6, rather than both writing 5. If LoginCnt is NULL, the sum stays NULL
		// in SQL.
		strSql.append("\n").append("                LoginCnt        = LoginCnt + 1                              ");
		strSql.append("\n").append("                , FnlLoginDate  = SYSDATE                                   ");
		strSql.append("\n").append("                , ip            = ?                                         ");
		strSql.append("\n").append("                , FnlModDate    = SYSDATE                                   ");
		strSql.append("\n").append("                , ModId         = ?                                         ");
		strSql.append("\n").append("             WHERE 1 = 1                                                    ");
		strSql.append("\n").append("                AND SiteCd = ?                                              ");
		strSql.append("\n").append("                AND CstmId = ?                                              ");
    	try {
    		pstmt = con.prepareStatement( strSql.toString() );

    		int index = 1;

    		// Binding follows the four placeholders in textual order: ip and ModId from the SET
    		// list, then SiteCd and CstmId from the WHERE clause. The IP is the request's address
    		// from info.getIPAddr(), not a request parameter.
    		pstmt.setString(index++, info.getIPAddr() );
    		// ModId records the id of the currently logged-in user taken from the servlet request,
    		// which can differ from the cstmId being updated. insertSiteMember instead records
    		// cstmId itself as RegId and ModId.
    		pstmt.setString(index++, LoginHelper.getCurLoginId( info.getRequest() ) );
    		pstmt.setString(index++, info.getString( "siteCd" ) );
    		pstmt.setString(index++, info.getString( "cstmId" ) );

    		result = pstmt.executeUpdate();

    	} catch( SQLException sqlEx ) {
    		throw new UFOException( this.getClass().getName(), "SQL-0100", "[DAO]SITE_MEMBER_UPDATE", sqlEx );
    	} catch( Exception etcEx ) {
    		throw new UFOException( this.getClass().getName(), "ETC-0100", "", etcEx );
    	}finally {
    		closePreparedStatement( pstmt );
		}

    	return result;
    }


    //	==================================  뷰티온 시작   ==========================================
	/**
	 * [Method] selectBeautyOnPoint
	 * [용  도] 뷰티온 포인트 조회
	 * @param info
	 * @return
	 * @throws UFOException
	 */
	public String selectBeautyOnPoint( UFORequest info ) throws UFOException {

		// Reads remainpoint from kpot05mt for the currently logged-in member and returns it as a
		// String through DAOHelper.getScalarString. The member id is taken from the servlet
		// request through LoginHelper, not from info's parameters, so this method always reflects
		// the session's own user.
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String result="0";

		StringBuffer strSql = new StringBuffer();

		strSql.append("\n").append("\t\tSELECT remainpoint\t\t\t\t");
		strSql.append("\n").append("\t\t FROM kpot05mt\t\t\t\t\t");
		strSql.append("\n").append("\t\t WHERE cstmid = ?\t\t\t\t");

		try {
			pstmt = con.prepareStatement(strSql.toString());

			// One placeholder is bound: the current login id from info.getRequest(). If several
			// kpot05mt rows share that cstmid, which value is returned is decided inside
			// getScalarString.
			int index=1;

			// Variables
			pstmt.setString( index++ , LoginHelper.getCurLoginId( info.getRequest() ) );
		    rs = pstmt.executeQuery();

		    result = DAOHelper.getScalarString(rs);

		} catch (SQLException e) {
			throw new UFOException(this.getClass().getName(), "SQL-0100", "[DAO]selectBeautyOnPoint",e);
		} catch (Exception e) {
			throw new UFOException(this.getClass().getName(), "ETC-0100", "",e);
		}finally {
			closePreparedStatement(pstmt);
    		closeResultSet(rs);
		}
		return result;
	}

	/**
	 * [Method] selectBeautyPoint
	 * [용  도] 뷰티온 전체 포인트 조회
	 * @param info
	 * @return
	 * @throws UFOException
	 */
	public String selectBeautyPoint( UFORequest info ) throws UFOException {

		// Reads TOTREMAINPT from kpot01mt for the currently logged-in member and returns it as a
		// String. Like selectBeautyOnPoint, it takes the member id from the request's login state
		// through LoginHelper, not from a parameter in info.
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String result="0";

		StringBuffer strSql = new StringBuffer();

		strSql.append("\n").append("\t\tSELECT TOTREMAINPT\t\t\t");
		strSql.append("\n").append("\t\t  FROM kpot01mt\t\t\t\t");
		strSql.append("\n").append("\t\t WHERE cstmid = ?\t\t\t");

		try {
			pstmt = con.prepareStatement(strSql.toString());

			int index=1;

			// Variables
			pstmt.setString( index++ , LoginHelper.getCurLoginId( info.getRequest() ) );
		    rs = pstmt.executeQuery();

		    result = DAOHelper.getScalarString(rs);

		} catch (SQLException e) {
			throw new UFOException(this.getClass().getName(), "SQL-0100", "[DAO]selectBeautyPoint",e);
		} catch (Exception e) {
			throw new UFOException(this.getClass().getName(), "ETC-0100", "",e);
		}finally {
			closePreparedStatement(pstmt);
    		closeResultSet(rs);
		}
		return result;
	}

	//	==================================  뷰티온 끝   ==========================================

    /**
     * [Method] updateAgreeProvision
	 * [용  도] 개인정보 이용약관동의 업데이트
	 * @param info
	 * @return result
	 * @throws Exception
	 */
	public int updateAgreeProvision( UFORequest info ) throws Exception {

		// Sets INTAPRVFL to 'Y' for the member whose id is in info under cstmId and returns the
		// number of rows changed, 0 for an unknown id. The throws clause names Exception, but both
		// catch blocks wrap every failure in a UFOException.
		int result = 0;
		PreparedStatement pstmt = null;
		StringBuffer strSql = new StringBuffer();

		// The value 'Y' is a literal in the SQL, so this method can only set the flag and never
		// clear it. Only the INTAPRVFL column changes; FNLMODDATE and MODID keep their old values.
		strSql.append("\n").append("\tUPDATE KCTR01MT_DAMO SET INTAPRVFL = 'Y'\t\t\t\t");
		strSql.append("\n").append("\t\tWHERE CSTMID = ?\t\t\t\t\t\t\t\t\t");

		try {
			pstmt = con.prepareStatement( strSql.toString() );

			int index = 1;

			/** set statement **/
			pstmt.setString( index++, info.getString( "cstmId" ) );

			result = pstmt.executeUpdate();

		} catch (SQLException sqlEx) {
			throw new UFOException( this.getClass().getName(), "SQL-0100", "[DAO]updateAgreeProvision", sqlEx );
		} catch (Exception etcEx) {
			throw new UFOException( this.getClass().getName(), "ETC-0100", "", etcEx );
		}finally {
			closePreparedStatement( pstmt );
		}

		return result;
	}

	/**
	 * [Method] selectBadMemberStatCd
	 * [용  도] 블랙 회원 최근 상태코드 조회
	 * @param cstmId
	 * @param badTypeCd
	 * @return MemberMstEntity
	 * @throws UFOException
	 */
	public MemberMstEntity selectBadMemberStatCd( String cstmId, String badTypeCd ) throws UFOException {

		// Finds the most recent KCTR14DT status row for one member and one bad-type code and maps
		// BADSTAT and badClsRsnCd into a MemberMstEntity. This method never returns null: when
		// makeEntity yields nothing, an empty MemberMstEntity takes its place, so callers can read
		// fields without a null check.
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		MemberMstEntity result = null;

		StringBuffer strSql = new StringBuffer();

		strSql.append("\n").append(" \t              SELECT /* BAD_MEMBER_STATCD_SELECT  */\t  ");
		strSql.append("\n").append(" \t                    BADSTAT , badClsRsnCd");
		strSql.append("\n").append(" \t\t             FROM                                          ");
		strSql.append("\n").append(" \t\t             ( ");
		// ROW_NUMBER over FSTREGDATE descending gives the newest row number 1. ClsRsnCd is aliased
		// badClsRsnCd so that the column reaches the mapping under that name. When two rows share
		// the newest FSTREGDATE, Oracle numbers them in no defined order, and either one may be
		// chosen.
		strSql.append("\n").append(" \t\t             \tSELECT ROW_NUMBER() OVER (ORDER BY FSTREGDATE DESC) AS NO1 , BADSTAT , ClsRsnCd AS  badClsRsnCd");
		strSql.append("\n").append(" \t\t            \t   FROM KCTR14DT                        ");
		strSql.append("\n").append(" \t\t                 WHERE 1 = 1                                 ");
		strSql.append("\n").append(" \t\t                      AND CSTMID = ?                      ");
		strSql.append("\n").append(" \t\t             \t\t  AND BADTYPECD =  ?              ");
		// The outer WHERE NO1 = 1 is what selects the newest row. This inner ORDER BY does not
		// affect which row gets number 1, since ROW_NUMBER carries its own ordering.
		strSql.append("\n").append(" \t\t                 ORDER BY FSTREGDATE DESC    ");
		strSql.append("\n").append(" \t\t             ) WHERE NO1 =1");

		try {
			pstmt = con.prepareStatement(strSql.toString() , ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY );

			int index=1;

			// Variables
			pstmt.setString(index++, cstmId );
			pstmt.setString(index++, badTypeCd );
		    rs = pstmt.executeQuery();

		    result = (MemberMstEntity) DAOHelper.makeEntity(rs, "com.ufo.member.entity.MemberMstEntity");
		    if( result == null ) {
		    	result = new MemberMstEntity();
			}
		} catch (SQLException sqlEx) {
    		throw new UFOException( this.getClass().getName(), "SQL-0100", "[DAO]BAD_MEMBER_STATCD_SELECT", sqlEx );
    	} catch( Exception etcEx ) {
    		throw new UFOException( this.getClass().getName(), "ETC-0100", "", etcEx );
    	}finally {
    		closePreparedStatement( pstmt );
    		closeResultSet( rs );
		}

		return result;
	}


	/**
	 * SITE_MEMBER INSERT
	 * @param info {p_Request : HttpServletRequst 정보 }
	 * @return int 성공실패여부
	 * @throws UFOException
	 */
	public int insertSiteMember(UFORequest info) throws UFOException {

		// Creates the member's KCTR02MT row for one site with a zero login count. siteCd and
		// cstmId come from info and the IP from the request. It returns the insert count, 1 on
		// success, and a database rejection such as an existing row arrives as SQL-0100.
		PreparedStatement pstmt = null;

		int result = 0;

		StringBuffer strSql = new StringBuffer();

		strSql.append("\n").append(" \t\t INSERT /* SITE_MEMBER_INSERT */ INTO KCTR02MT (");
		strSql.append("\n").append(" \t\t\t\t\tSiteCd\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append(" \t\t\t\t\t, CstmId\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append(" \t\t\t\t\t, JoinDate\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append(" \t\t\t\t\t, LoginCnt\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append(" \t\t\t\t\t, FnlLoginDate\t\t\t\t\t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append(" \t\t\t\t\t, IP\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("\t\t\t\t\t\t, FstRegDate, RegId\t\t\t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("\t\t\t\t\t\t, FnlModDate, ModId\t\t\t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append(" \t\t) VALUES (\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
		// Mixed literals and placeholders fill the ten columns. JoinDate is today's date as a
		// YYYYMMDD string, LoginCnt starts at 0 and FnlLoginDate starts NULL, so
		// updateSiteMember's first increment makes the count 1 and sets the date.
		strSql.append("\n").append(" \t\t\t ?, ?, TO_CHAR(SYSDATE,'YYYYMMDD'), 0, NULL, ?\t\t\t\t");
		strSql.append("\n").append(" \t\t\t , SYSDATE, ?, SYSDATE, ?\t\t\t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("\t\t)\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");

		try {
			pstmt = con.prepareStatement(strSql.toString());
			int index = 1;
			
			pstmt.setString( index++, info.getString("siteCd") );					//사이트 코드
			pstmt.setString( index++, info.getString("cstmId") );					//회원ID
			// Five values are bound in order: siteCd, cstmId, the request IP, then cstmId twice
			// for RegId and ModId. The row is thus recorded as registered and modified by the
			// member itself.
			pstmt.setString( index++, info.getIPAddr() );							//아이피
			pstmt.setString( index++, info.getString("cstmId") );					//회원ID
			pstmt.setString( index++, info.getString("cstmId") );					//회원ID


			result = pstmt.executeUpdate();
		} catch (SQLException sqlEx) {
			throw new UFOException(this.getClass().getName(), "SQL-0100","[DAO]SITE_MEMBER_INSERT", sqlEx);
		} catch (Exception etcEx) {
			throw new UFOException(this.getClass().getName(), "ETC-0100", "", etcEx);
		} finally {
			closePreparedStatement(pstmt);
		}
		return result;
	}
	
	/**
	 * MEMBER_ADD_INFO INSERT
	 * @param info {p_Request : HttpServletRequst 정보 }
	 * @return int 성공실패여부
	 * @throws UFOException
	 */
	public int insertAddInfo(UFORequest info) throws UFOException {

		// Inserts one KCTR04DT row holding a site code, member id, item, reply value and two
		// notes, all taken from info. Registration and modification times are SYSDATE. The method
		// returns the insert count.
		PreparedStatement pstmt = null;

		int result = 0;

		StringBuffer strSql = new StringBuffer();

		strSql.append("\n").append(" \t\t INSERT /* MEMBER_ADD_INFO_INSERT */ INTO KCTR04DT (");
		strSql.append("\n").append(" \t\t\t\t\tSiteCd\t\t\t\t\t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append(" \t\t\t\t\t, CstmId\t\t\t\t\t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append(" \t\t\t\t\t, AddItem\t\t\t\t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append(" \t\t\t\t\t, ReplyVal\t\t\t\t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append(" \t\t\t\t\t, Notes1\t\t\t\t\t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append(" \t\t\t\t\t, Notes2\t\t\t\t\t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("\t\t\t\t\t\t, FstRegDate, RegId\t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("\t\t\t\t\t\t, FnlModDate, ModId\t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append(" \t\t) VALUES (\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
		// The first six placeholders map one-to-one to SiteCd through Notes2, and the last two
		// fill RegId and ModId. That is eight values bound in total, in column order.
		strSql.append("\n").append(" \t\t\t ?, ?, ?, ?, ?, ?\t\t\t\t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append(" \t\t\t , SYSDATE, ?, SYSDATE, ?\t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("\t\t\t)\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");

		try {
			pstmt = con.prepareStatement(strSql.toString());
			int index = 1;
			
			pstmt.setString( index++, info.getString("siteCd") );					//사이트 코드
			pstmt.setString( index++, info.getString("cstmId") );					//회원ID
			pstmt.setString( index++, info.getString("addItem") );					//추가항목
			pstmt.setString( index++, info.getString("replyVal") );					//내용
			pstmt.setString( index++, info.getString("notes1") );					//특이사항1
			pstmt.setString( index++, info.getString("notes2") );					//특이사항2
			// RegId and ModId are both set to the current login id from the request, so an
			// operator acting on another member's row is recorded as the author. insertSiteMember,
			// by contrast, uses cstmId itself.
			pstmt.setString( index++, LoginHelper.getCurLoginId(info.getRequest()));		//작업자id
			pstmt.setString( index++, LoginHelper.getCurLoginId(info.getRequest()));		//작업자id


			result = pstmt.executeUpdate();
		} catch (SQLException sqlEx) {
			throw new UFOException(this.getClass().getName(), "SQL-0100","[DAO]MEMBER_ADD_INFO_INSERT", sqlEx);
		} catch (Exception etcEx) {
			throw new UFOException(this.getClass().getName(), "ETC-0100", "", etcEx);
		} finally {
			closePreparedStatement(pstmt);
		}
		return result;
	}
	
	/**
	 * MEMBER_ADD_INFO SELECT COUNT
	 * @param info {p_Request : HttpServletRequst 정보 }
	 * @return int 건수
	 * @throws UFOException
	 */
	public int selectAddInfoCnt(UFORequest info) throws UFOException {

		// Counts KCTR04DT rows for one site code, member id and item, read from info. A count
		// above 0 means insertAddInfo has already stored that triple. A count of 0 means it has
		// not.
		PreparedStatement pstmt = null;

		ResultSet rs = null;
		
		int result = 0;

		StringBuffer strSql = new StringBuffer();

		strSql.append("\n").append(" \t\t\t SELECT /* MEMBER_ADD_INFO_COUNT */\t\t");
		// COUNT(*) returns a single row even when nothing matches, so getScalarInt always has a
		// row to read and the result is 0 in that case.
		strSql.append("\n").append(" \t\t\t\t\tCOUNT(*) CNT\t\t\t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append(" \t\t\t  FROM KCTR04DT\t\t\t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append(" \t\tWHERE SiteCd\t= ?\t\t\t\t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append(" \t\t   AND CstmId\t= ?\t\t\t\t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append(" \t\t   AND AddItem\t= ?\t\t\t\t\t\t\t\t\t\t\t\t");
		
		try {
			pstmt = con.prepareStatement(strSql.toString(), ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
			int index = 1;
				
			pstmt.setString( index++, info.getString("siteCd") );					//사이트 코드
			pstmt.setString( index++, info.getString("cstmId") );					//회원ID
			pstmt.setString( index++, info.getString("addItem") );					//항목

			rs = pstmt.executeQuery();
			result = DAOHelper.getScalarInt(rs);
		} catch (SQLException sqlEx) {
			throw new UFOException(this.getClass().getName(), "SQL-0100","[DAO]MEMBER_ADD_INFO_COUNT", sqlEx);
		} catch (Exception etcEx) {
			throw new UFOException(this.getClass().getName(), "ETC-0100", "", etcEx);
		} finally {
			closePreparedStatement(pstmt);
			closeResultSet(rs);
		}
		return result;
	}
	
	
	/**
	 * <pre>
	 * Method : updateSha512Pswd
	 * Desc   :  회원 비밀번호 SHA512 업데이트
	 * </pre>
	 * @param info : 비밀번호. 회원아이디
	 * @return int 처리건수
	 * @throws UFOException
	 */
	public int updateSha512Pswd(UFORequest info) throws UFOException {

		// Replaces a member's password columns in one UPDATE. SECPSWD2 gets the value from info,
		// SECPSWDFLAG becomes 'Y', FNLMODDATE becomes SYSDATE, SECPSWD1 and SECPSWD are emptied,
		// and MODID records the member's id. It returns the number of rows changed, 0 for an
		// unknown cstmId.
		int result = 0;
		
		PreparedStatement pstmt = null;

		StringBuffer strSql = new StringBuffer();


		strSql.append("\n").append("\tUPDATE KCTR01MT_DAMO SET SECPSWD2 = ?\t\t\t\t");
		strSql.append("\n").append("\t,\tSECPSWDFLAG = 'Y'\t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("\t,\tFNLMODDATE = SYSDATE\t\t\t\t\t\t\t\t\t");
		// In Oracle an empty string literal is stored as NULL. After this update, any query
		// comparing SECPSWD with a bound value, such as getLoginSessionPass or getMemberInfoPass
		// with a non-empty secPswd, finds no row for this member.
		strSql.append("\n").append("\t,\tSECPSWD1 = ''\t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("\t,\tSECPSWD = ''\t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("\t,\tMODID = ?\t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("\t\tWHERE CSTMID = ?\t\t\t\t\t\t\t\t\t");

		try {
			pstmt = con.prepareStatement(strSql.toString(), ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
			int index = 1;

			// Three values are bound in placeholder order: secPswd2 for SECPSWD2, then cstmId
			// twice, once for MODID and once for the WHERE clause.
			pstmt.setString(index++, info.getString("secPswd2"));
			pstmt.setString(index++, info.getString("cstmId"));
			pstmt.setString(index++, info.getString("cstmId"));

			result = pstmt.executeUpdate();
		} catch (SQLException sqlEx) {
			throw new UFOException(this.getClass().getName(), "SQL-0100","[DAO]MEMBER_UPDATE_SECPSWD2", sqlEx);
		} catch (Exception etcEx) {
			throw new UFOException(this.getClass().getName(), "ETC-0100", "", etcEx);
		} finally {
			closePreparedStatement(pstmt);
		}
		return result;
	}
	
	
	/**
	 * <pre>
	 * Method : getMemberInfoPassOld
	 * Desc   : 회원정보 조회
	 * </pre>
	 * @param siteCd 사이트코드
	 * @param cstmId 회원아이디
	 * @param secPswd 비밀번호 (비어 있으면 조건에서 제외)
	 * @return MemberMstEntity 회원정보
	 * @throws UFOException
	 */
	public MemberMstEntity getMemberInfoPassOld(String siteCd, String cstmId, String secPswd) throws UFOException {


		// Reads one KCTR01MT_DAMO row by cstmId, plus SECPSWD when secPswd is non-empty. It uses
		// the same filter rules as getMemberInfoPass, but its select list ends at badFl, so
		// secPswd2, secPswdFlag and secPswd1 are not read.
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		SsoLoginEntity result = new SsoLoginEntity();

		StringBuffer strSql = new StringBuffer();

		strSql.append("\n").append("\tSELECT  /* getMemberInfoPass */\t\t\t\t");

		strSql.append("\n").append("\t\tTA.CstmId\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("\t\t, TA.CstmNm\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("\t\t, TA.ReslNo1\t\t\t\t\t\t\t");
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
		strSql.append("\n").append("\t\t, TA.badFl\t\t\t\t\t\t\t\t\t");
		
		strSql.append("\n").append("\tFROM KCTR01MT_DAMO TA   \t\t\t\t\t");
		strSql.append("\n").append("\tWHERE 1 = 1                    \t\t\t\t");
		strSql.append("\n").append("             AND CSTMID  = ?             \t\t");

		// Appending and binding are guarded by the same test so the count of ? marks matches the
		// values bound. An empty or null secPswd gives a lookup by cstmId alone.
		if(secPswd != null && !"".equals(secPswd)) {		
			strSql.append("\n").append("         AND  SECPSWD = ?             \t\t");
		}

		try {
			pstmt = con.prepareStatement(strSql.toString(), ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
			int index = 1;
			pstmt.setString( index++, cstmId);		

			if(secPswd != null && !"".equals(secPswd)) {
				pstmt.setString( index++, secPswd);
			}
			rs = pstmt.executeQuery();

			result.mst = (MemberMstEntity)DAOHelper.makeEntity(rs, "com.ufo.member.entity.MemberMstEntity");
			
		}  catch (SQLException sqlEx) {
			sqlEx.printStackTrace();
			// The tag reads getMemberInfoPass_New, not this method's name, so log searches for
			// this failure need that tag.
			throw new UFOException(this.getClass().getName(), "SQL-0100","[DAO]SsoLoginDAO.getMemberInfoPass_New", sqlEx);
		} catch (Exception etcEx) {
			etcEx.printStackTrace();
			throw new UFOException(this.getClass().getName(), "ETC-0100", "", etcEx);
		} finally {
			closePreparedStatement(pstmt);
			closeResultSet( rs );
		}
		
		return result.mst;
	}


	/**
	 * <PRE>
	 * 회원정보
	 * </PRE>
	 *
	 * @param info 요청 정보 (cstmId, reslNo1, reslNo2)
	 * @return MemberMstEntity
	 * @throws UFOException
	 */
	public MemberMstEntity selectMemberOld(UFORequest info) throws UFOException {
		// Applies selectMember's rules: cstmId, the resident-number pair, or both, and null when
		// neither is usable. Its select list ends at BadFl, without the secPswd2, secPswdFlag and
		// secPswd1 columns.
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		MemberMstEntity result = null;
		
		StringBuffer strSql = new StringBuffer();
		strSql.append("\n\t").append("SELECT /* MEMBER_SELECT */					  ");
		strSql.append("\n\t\t").append("TA.CstmId								 "); // 회원번호
		strSql.append("\n\t\t").append(", TA.CstmNm								 "); // 회원이름
		strSql.append("\n\t\t").append(", TA.ReslNo1							 "); // 주민번호 1
		strSql.append("\n\t\t").append(", SUBSTRB( DAMO.DEC_VARCHAR_PE( 'WEBDBA', 'KCTR01MT', 'RESLNO2', \"SEC_RESLNO2\" ), 1, 7 ) ReslNo2	 "); // 주민번호 2


		strSql.append("\n\t\t").append(", TA.Sex								 "); // 성별
		strSql.append("\n\t\t").append(", TA.BrthDate							 "); // 생일
		strSql.append("\n\t\t").append(", TA.BrthDateTp							 "); // 생일 음력, 양력 플래그
		strSql.append("\n\t\t").append(", TA.Gnrt								 "); // 나이
		strSql.append("\n\t\t").append(", TA.HomeZip1							 "); // 우편번호
		strSql.append("\n\t\t").append(", TA.HomeZip2							 "); // 우편번호
		strSql.append("\n\t\t").append(", TA.HomeAddr1							 "); // 주소
		strSql.append("\n\t\t").append(", TA.HomeAddr2							 "); // 상세주소
		strSql.append("\n\t\t").append(", TA.CmpyZip1							 "); // 우편번호 (직장)
		strSql.append("\n\t\t").append(", TA.CmpyZip2							 "); // 우편번호 (직장)
		strSql.append("\n\t\t").append(", TA.CmpyAddr1							 "); // 주소 (직장)
		strSql.append("\n\t\t").append(", TA.CmpyAddr2							 "); // 상세주소 (직장)
		strSql.append("\n\t\t").append(", TA.HomePhoneNo1						 "); // 집전화번호1
		strSql.append("\n\t\t").append(", TA.HomePhoneNo2						 "); // 집전화번호2
		strSql.append("\n\t\t").append(", TA.HomePhoneNo3						 "); // 집전화번호3
		strSql.append("\n\t\t").append(", TA.CmpyPhoneNo1						 "); // 회사전화번호1
		strSql.append("\n\t\t").append(", TA.CmpyPhoneNo2						 "); // 회사전화번호2
		strSql.append("\n\t\t").append(", TA.CmpyPhoneNo3						 "); // 회사전화번호3
		strSql.append("\n\t\t").append(", TA.MobileNo1							 "); // 핸드폰번호1
		strSql.append("\n\t\t").append(", TA.MobileNo2							 "); // 핸드폰번호2
		strSql.append("\n\t\t").append(", TA.MobileNo3							 "); // 핸드폰번호3
		strSql.append("\n\t\t").append(", TA.Email1								 "); // 이메일
		strSql.append("\n\t\t").append(", TA.Email2							 	 "); // 이메일
		strSql.append("\n\t\t").append(", TA.MainContpt							 "); // 연락처 플래그
		strSql.append("\n\t\t").append(", TA.DmRcvFl							 "); // DM수신여부 flag
		strSql.append("\n\t\t").append(", TA.WedFl								 "); // 결혼여부 flag
		strSql.append("\n\t\t").append(", TA.WedDate							 "); // 결혼기념일
		strSql.append("\n\t\t").append(", TA.RealNameFl							 "); // 실명여부 flag
		strSql.append("\n\t\t").append(", TA.Pswd								 "); // 비밀번호
		strSql.append("\n\t\t").append(", TA.SecPswd							 "); // 2차비밀번호
		strSql.append("\n\t\t").append(", TA.SkinTp								 "); // 피부타입
		strSql.append("\n\t\t").append(", TA.SkinTrb							 "); // 피부트러블
		strSql.append("\n\t\t").append(", TA.JobCd								 "); // 직업
		strSql.append("\n\t\t").append(", TA.OthBrandCd							 "); // 사용브랜드
		strSql.append("\n\t\t").append(", TA.OthBrandUpdDt						 "); // 브랜드 갱신일
		strSql.append("\n\t\t").append(", TA.UskinTp							 "); // 피부타입
		strSql.append("\n\t\t").append(", TA.UskinTrb							 "); // 피부트러블
		strSql.append("\n\t\t").append(", TA.UcstmId							 "); // UTEL 회원번호
		strSql.append("\n\t\t").append(", TA.CstmCardNo							 "); // 회원카드 번호
		strSql.append("\n\t\t").append(", TA.EaiFl								 "); // EAI 여부
		strSql.append("\n\t\t").append(", TA.CstmEngNm							 "); // 영문이름
		strSql.append("\n\t\t").append(", TA.GradeCd							 "); // 그레이드 코드
		strSql.append("\n\t\t").append(", TA.IntAprvFl							 "); // 통합회원 전환 여부
		strSql.append("\n\t\t").append(", TA.RnmAuthDate						 "); // 실명인증 일자
		strSql.append("\n\t\t").append(", TA.IpinAuthFl			 				 "); // 아이핀인증 여부
		strSql.append("\n\t\t").append(", TA.IpinAuthDate						 "); // 아이핀 인증일자
		strSql.append("\n\t\t").append(", TA.IpinAuthDi			 				 "); // 아이핀 인증키 DI
		strSql.append("\n\t\t").append(", TA.IpinAuthCi			 				 "); // 아이핀 인증키 CI
		strSql.append("\n\t\t").append(", TA.BadFl			 				 "); // 불량회원여부

		strSql.append("\n\tFROM KCTR01MT_DAMO TA                				");
		
		// WHERE 1 = 1 lets each optional filter be appended with AND. If cstmId is blank and
		// either resident number part is blank, there is no member to match.
		if (info.isSpace("cstmId") && (info.isSpace("reslNo1") || info.isSpace("reslNo2"))) {
			return null;
		}
		strSql.append("\n\tWHERE 1 = 1                                 	");


		if (!info.isSpace("cstmId")) {
			// 회원번호
			strSql.append("\n\t\tAND TA.CstmId = ?                      ");
		}
		
		// The reslNo2 value is bound raw and passed through DAMO.ENC_VARCHAR_PE inside the
		// database before it is compared with SEC_RESLNO2, exactly as in selectMember.
		if (!info.isSpace("reslNo1") && !info.isSpace("reslNo2")) {
			
			// 주민번호1
			strSql.append("\n\t\tAND TA.ReslNo1 = ?                     ");
			
			// 주민번호2 보안컬럼적용
			strSql.append("\n\t\tAND TA.SEC_RESLNO2 = \"DAMO\".\"ENC_VARCHAR_PE\"( 'WEBDBA', 'KCTR01MT', 'RESLNO2',  ?)			 ");
			
		}
		
		try {
			
			pstmt = con.prepareStatement(strSql.toString(),ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY );
			
			int index = 1;
			
			if (!info.isSpace("cstmId")) {
				
				pstmt.setString(index++, info.getString("cstmId"));
				
			}
			
			// The binding tests must repeat the appending tests above so each ? gets exactly one
			// value, in order: cstmId, then reslNo1 and reslNo2.
			if(!info.isSpace("reslNo1") && !info.isSpace("reslNo2")) {
				
				//주민번호1
				pstmt.setString(index++, info.getString("reslNo1")); 
				
				//주민번호2 -> 암호화
				pstmt.setString(index++, info.getString("reslNo2"));
				
			}
			
			rs = pstmt.executeQuery();
			
			result = (MemberMstEntity) DAOHelper.makeEntity(rs, "com.ufo.member.entity.MemberMstEntity");
			
			// Returning inside try still runs finally, so the statement and cursor are closed
			// before the caller receives the entity.
			return result;
			
		} catch (SQLException sqlEx) {
			// This tag is the same one selectMember uses, so a logged failure does not say which
			// of the two methods raised it.
			throw new UFOException(this.getClass().getName(), "SQL-0100", "[DAO]SsoLoginDAO.selectMember", sqlEx);
			
		} catch (Exception etcEx) {
			throw new UFOException(this.getClass().getName(), "ETC-0100", "", etcEx);
			
		} finally {
			closePreparedStatement(pstmt);
			closeResultSet(rs);
		}
	}

	/**
	 * Runs the same session-key, member and site join as getLoginSessionInfo(String, String),
	 * mapped onto a new SsoLoginEntity. The select list has no secPswd2, secPswdFlag or secPswd1
	 * columns. Bind order is sessKey, then siteCd, because the inline view's placeholder comes
	 * first.
	 */
	public SsoLoginEntity getLoginSessionInfoOld(String sessKey ,String siteCd) throws UFOException {
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		SsoLoginEntity result = new SsoLoginEntity();
		
		StringBuffer strSql = new StringBuffer();
		strSql.append("\n").append("    SELECT  /* getLoginSessionInfo  */			");
		strSql.append("\n").append("\t\tTC.SessionKey							 ");
		strSql.append("\n").append("\t\t, TA.CstmId							     ");
		strSql.append("\n").append("\t\t, TA.CstmNm							     ");
		strSql.append("\n").append("\t\t, TA.ReslNo1							 ");
		strSql.append("\n").append("\t\t, SUBSTRB( DAMO.DEC_VARCHAR_PE( 'WEBDBA', 'KCTR01MT', 'RESLNO2', \"SEC_RESLNO2\" ), 1, 7 ) ReslNo2	 "); // 주민번호 2
		strSql.append("\n").append("\t\t, TA.Sex							     ");
		strSql.append("\n").append("\t\t, TA.BrthDate						     ");
		strSql.append("\n").append("\t\t, TA.BrthDateTp					     ");
		strSql.append("\n").append("\t\t, TA.Gnrt							     ");
		strSql.append("\n").append("\t\t, TA.HomeZip1						     ");
		strSql.append("\n").append("\t\t, TA.HomeZip2						     ");
		strSql.append("\n").append("\t\t, TA.HomeAddr1						     ");
		strSql.append("\n").append("\t\t, TA.HomeAddr2						     ");
		strSql.append("\n").append("\t\t, TA.CmpyZip1						     ");
		strSql.append("\n").append("\t\t, TA.CmpyZip2						     ");
		strSql.append("\n").append("\t\t, TA.CmpyAddr1						     ");
		strSql.append("\n").append("\t\t, TA.CmpyAddr2						     ");
		strSql.append("\n").append("\t\t, TA.HomePhoneNo1					     ");
		strSql.append("\n").append("\t\t, TA.HomePhoneNo2					     ");
		strSql.append("\n").append("\t\t, TA.HomePhoneNo3					     ");
		strSql.append("\n").append("\t\t, TA.CmpyPhoneNo1					     ");
		strSql.append("\n").append("\t\t, TA.CmpyPhoneNo2					     ");
		strSql.append("\n").append("\t\t, TA.CmpyPhoneNo3					     ");
		strSql.append("\n").append("\t\t, TA.MobileNo1						     ");
		strSql.append("\n").append("\t\t, TA.MobileNo2						     ");
		strSql.append("\n").append("\t\t, TA.MobileNo3						     ");
		strSql.append("\n").append("\t\t, TA.Email1							     ");
		strSql.append("\n").append("\t\t, TA.Email2						     	 ");
		strSql.append("\n").append("\t\t, TA.MainContpt						     ");
		strSql.append("\n").append("\t\t, TA.DmRcvFl						     ");
		strSql.append("\n").append("\t\t, TA.WedFl							     ");
		strSql.append("\n").append("\t\t, TA.WedDate						     ");
		strSql.append("\n").append("\t\t, TA.RealNameFl						     ");
		strSql.append("\n").append("\t\t, TA.Pswd							     ");
		strSql.append("\n").append("\t\t, TA.SecPswd						     ");
		strSql.append("\n").append("\t\t, TA.SkinTp						     ");
		strSql.append("\n").append("\t\t, TA.SkinTrb						     ");
		strSql.append("\n").append("\t\t, TA.JobCd							     ");
		strSql.append("\n").append("\t\t, TA.OthBrandCd						     ");
		strSql.append("\n").append("\t\t, TA.OthBrandUpdDt					     ");
		strSql.append("\n").append("\t\t, TA.UskinTp						     ");
		strSql.append("\n").append("\t\t, TA.UskinTrb						     ");
		strSql.append("\n").append("\t\t, TA.UcstmId						     ");
		strSql.append("\n").append("\t\t, TA.CstmCardNo						     ");
		strSql.append("\n").append("\t\t, TA.EaiFl							     ");
		strSql.append("\n").append("\t\t, TA.CstmEngNm						     ");
		strSql.append("\n").append("\t\t, TA.GradeCd						     ");
		strSql.append("\n").append("\t\t, TA.IntAprvFl						     ");
		strSql.append("\n").append("\t\t, TA.RnmAuthDate					     ");
		strSql.append("\n").append("\t\t, TA.IpinAuthFl			 			 ");
		strSql.append("\n").append("\t\t, TA.IpinAuthDate				 	     ");
		strSql.append("\n").append("\t\t, TA.IpinAuthDi			 			 ");
		strSql.append("\n").append("\t\t, TA.IpinAuthCi			 			 ");
		strSql.append("\n").append("\t\t, TA.badFl			 			 	 ");
		strSql.append("\n").append("\t\t, TB.SiteCd							 ");
		strSql.append("\n").append("\t\t,TC.FSTREGDATE                		 							         				 ");
		strSql.append("\n").append("\t\t,TC.FNLMODDATE                		 										 				 ");
		strSql.append("\n").append("\t\t,TC.IP                       		 										 				 ");
		strSql.append("\n").append("    FROM KCTR01MT_DAMO TA,  KCTR02MT TB,(                    		    						 ");
		strSql.append("\n").append("                                      SELECT                 										 ");
		strSql.append("\n").append("                                        SESSIONKEY           										 ");
		strSql.append("\n").append("                                      , CSTMID               										 ");
		strSql.append("\n").append("                                      , FSTREGDATE            										 ");
		strSql.append("\n").append("                                      , FNLMODDATE            										 ");
		strSql.append("\n").append("                                      , IP                   										 ");
		strSql.append("\n").append("                                      FROM USSO01MT          										 ");
		strSql.append("\n").append("                                      WHERE 1 = 1            										 ");
		strSql.append("\n").append("                                      AND SESSIONKEY = ?     										 ");
		strSql.append("\n").append("                                   ) TC                      										 ");
		strSql.append("\n").append("    WHERE 1 = 1                             												     ");
		strSql.append("\n").append("    AND TC.CSTMID = TA.CSTMID                     											     ");
		strSql.append("\n").append("    AND TC.CSTMID = TB.CSTMID                     											     ");
		strSql.append("\n").append("    AND TB.SITECD = ?                             											     ");
		
		try {
			pstmt = con.prepareStatement(strSql.toString(),ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY );
			
			int index = 1;
			pstmt.setString(index++, sessKey);
			pstmt.setString(index++, siteCd);
			
		
			rs = pstmt.executeQuery();
			
			result = (SsoLoginEntity) DAOHelper.makeEntity(rs, new SsoLoginEntity());
			
			// The entity is returned from inside try, and finally still closes the statement and
			// cursor first.
			return result;
		} catch (SQLException sqlEx) {
			throw new UFOException(this.getClass().getName(), "SQL-0100", "[DAO]SsoLoginDAO.getLoginSessionInfo", sqlEx);
		} catch (Exception etcEx) {
			throw new UFOException(this.getClass().getName(), "ETC-0100", "", etcEx);
		} finally {
			closePreparedStatement(pstmt);
			closeResultSet(rs);
		}
	}


    /**
     * getLoginSessionInfoOld (getLoginSessionInfo)
     *
     * @return com.ap.common.sso.entity.SsoLoginEntity
     * @param infoEntity com.ap.common.sso.entity.SsoLoginEntity
     * @throws com.ufo.common.UFOException
     */
    public SsoLoginEntity getLoginSessionInfoOld(SsoLoginEntity infoEntity) throws UFOException {

        // Matches getLoginSessionInfo(SsoLoginEntity) with the shorter select list. The member
        // part goes into resultEntity.mst, and the session fields are copied from infoEntity,
        // which must be non-null or the failure is reported as ETC-0100.
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        SsoLoginEntity resultEntity = new SsoLoginEntity();
        StringBuffer strSql = new StringBuffer();

        strSql.append("\n").append("    SELECT  /* getLoginSessionInfo */\t\t");
        strSql.append("\n").append("\t\tTC.SessionKey\t\t\t\t\t\t\t");
        strSql.append("\n").append("\t\t, TA.CstmId\t\t\t\t\t\t\t\t");
        strSql.append("\n").append("\t\t, TA.CstmNm\t\t\t\t\t\t\t\t");
        strSql.append("\n").append("\t\t, TA.ReslNo1\t\t\t\t\t\t\t");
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
        strSql.append("\n").append("\t\t, TB.SiteCd\t\t\t\t\t\t\t\t");
        strSql.append("\n").append("\t\t, TA.badFl\t\t\t\t\t\t\t\t\t");
        strSql.append("\n").append("\t\t,TC.FSTREGDATE               \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
        strSql.append("\n").append("\t\t,TC.FNLMODDATE                \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
        strSql.append("\n").append("\t\t,TC.IP\t\t\t\t\t\t  \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
        strSql.append("\n").append("    FROM KCTR01MT_DAMO TA,  KCTR02MT TB,(                        \t\t\t\t\t\t\t\t\t\t\t\t\t\t");
        strSql.append("\n").append("                                      SELECT                \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
        strSql.append("\n").append("                                        SESSIONKEY          \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
        strSql.append("\n").append("                                      , CSTMID              \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
        strSql.append("\n").append("                                      , FSTREGDATE           \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
        strSql.append("\n").append("                                      , FNLMODDATE           \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
        strSql.append("\n").append("                                      , IP                  \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
        strSql.append("\n").append("                                      FROM USSO01MT         \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
        strSql.append("\n").append("                                      WHERE 1 = 1           \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
        strSql.append("\n").append("                                      AND SESSIONKEY = ?    \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
        strSql.append("\n").append("                                   ) TC                     \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
        strSql.append("\n").append("    WHERE 1 = 1                                  \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
        strSql.append("\n").append("    AND TC.CSTMID = TA.CSTMID                    \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
        strSql.append("\n").append("    AND TC.CSTMID = TB.CSTMID                    \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
        strSql.append("\n").append("    AND TB.SITECD = ?                            \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");

        try {
            pstmt = con.prepareStatement(strSql.toString(), ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);

            int index = 1;

            pstmt.setString(index++, infoEntity.sessionKey);
            pstmt.setString(index++, infoEntity.siteCd);

            rs = pstmt.executeQuery();

            //traversal cursor
            resultEntity.mst = (MemberMstEntity) DAOHelper.makeEntity(rs, "com.ufo.member.entity.MemberMstEntity");

            // The returned sessionKey, siteCd, ip, isLogin and act are the caller's values, not
            // the TC columns selected above.
            resultEntity.sessionKey = infoEntity.sessionKey;
            resultEntity.siteCd = infoEntity.siteCd;
            resultEntity.ip = infoEntity.ip;
            resultEntity.isLogin = infoEntity.isLogin;
            resultEntity.act = infoEntity.act;

        } catch (SQLException sqlEx) {
            throw new UFOException(this.getClass().getName(), "SQL-0100", "[DAO]SsoLoginDAO.getLoginSessionInfo", sqlEx);
        } catch (Exception etcEx) {
            throw new UFOException(this.getClass().getName(), "ETC-0100", "", etcEx);
        } finally {
            closePreparedStatement(pstmt);
            closeResultSet(rs);
        }

        return resultEntity;
    } //getLoginSessionInfoOld


    /**
     * getLoginSessionOld (getLoginSession)
     *
     * @return com.ufo.member.entity.MemberMstEntity
     * @param infoEntity com.ap.common.sso.entity.SsoLoginEntity
     * @param ip java.lang.String
     * @throws com.ufo.common.UFOException
     */
    public MemberMstEntity getLoginSessionOld(SsoLoginEntity infoEntity, String ip) throws UFOException {

        // Repeats getLoginSession with a select list that stops at badFl and TB.SiteCd. The member
        // is returned only when the session key was stored with the given ip and the member has a
        // KCTR02MT row for infoEntity.siteCd.
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String sessKey = infoEntity.sessionKey;
        String siteCd = infoEntity.siteCd;
        SsoLoginEntity result = new SsoLoginEntity();
        StringBuffer strSql = new StringBuffer();

        strSql.append("\n").append("\tSELECT  /* getLoginSession */\t\t\t\t");
        strSql.append("\n").append("\t\tTA.CstmId\t\t\t\t\t\t\t\t");
        strSql.append("\n").append("\t\t, TA.CstmNm\t\t\t\t\t\t\t\t");
        strSql.append("\n").append("\t\t, TA.ReslNo1\t\t\t\t\t\t\t");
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
        strSql.append("\n").append("\tFROM KCTR01MT_DAMO TA,  KCTR02MT TB                  \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
        strSql.append("\n").append("\tWHERE 1 = 1                                     \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
        strSql.append("\n").append("\t\tAND TA.CSTMID = TB.CSTMID                       \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
        strSql.append("\n").append("\t\tAND TB.SITECD = ?                               \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
        strSql.append("\n").append("\t\tAND TA.CSTMID = (                               \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
        strSql.append("\n").append("\t\t                    SELECT                      \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
        strSql.append("\n").append("\t\t                    CSTMID                      \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
        strSql.append("\n").append("\t\t                    FROM USSO01MT               \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
        strSql.append("\n").append("\t\t                    WHERE 1 = 1                 \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
        strSql.append("\n").append("\t\t                    AND SESSIONKEY = ?          \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
        strSql.append("\n").append("\t\t                    AND IP = ?          \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
        strSql.append("\n").append("\t\t                )                               \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");

        try
        {
            pstmt = con.prepareStatement(strSql.toString(), ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);

            int index = 1;
            // The order siteCd, sessKey, ip follows the textual order of the placeholders. The IP
            // comes from the ip argument, not from infoEntity.ip.
            pstmt.setString(index++,    siteCd);
            pstmt.setString(index++,    sessKey);
            pstmt.setString(index++,    ip);
            rs = pstmt.executeQuery();

            //traversal cursor
            result.mst = (MemberMstEntity) DAOHelper.makeEntity(rs, "com.ufo.member.entity.MemberMstEntity");

            // A found member's cstmId is printed to standard output. A null mst is returned
            // without printing.
            if(result.mst != null) {
                System.out.println("result.mst.cstmId - " + result.mst.cstmId);
            }

        } catch (SQLException sqlEx) {
            throw new UFOException(this.getClass().getName(), "SQL-0100", "[DAO]SsoLoginDAO.getLoginSession", sqlEx);
        } catch (Exception etcEx) {
            throw new UFOException(this.getClass().getName(), "ETC-0100", "", etcEx);
        } finally {
            closePreparedStatement(pstmt);
            closeResultSet(rs);
        }

        return result.mst;
    } //getLoginSessionOld


	/**
	 * SessionKey으로 login Pass 체크 및 session정보 획득
	 * 
	 * @param infoEntity
	 * @return SsoLoginEntity
	 * @throws UFOException
	 */
	public SsoLoginEntity getLoginSessionPassOld(SsoLoginEntity infoEntity) throws UFOException {
		// Matches getLoginSessionPass: the session key's member must have TA.secPswd equal to
		// infoEntity.mst.secPswd and a row for infoEntity.siteCd. The select list stops at badFl
		// and TB.SiteCd, and the result is a new wrapper holding only mst.
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		SsoLoginEntity result = new SsoLoginEntity();
		StringBuffer strSql = new StringBuffer();

		strSql.append("\n").append("\tSELECT  /* getLoginSessionPass */\t\t\t");
		strSql.append("\n").append("\t\tTA.CstmId\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("\t\t, TA.CstmNm\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("\t\t, TA.ReslNo1\t\t\t\t\t\t\t");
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
		strSql.append("\n").append("        AND TA.CSTMID = TB.CSTMID                       \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
		// A NULL stored secPswd, including one cleared by updateSha512Pswd, never equals the bound
		// value, so such a member is not found.
		strSql.append("\n").append("        AND TA.secPswd = ?                              \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("        AND TB.SITECD = ?                               \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("        AND TA.CSTMID = (                               \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("                            SELECT                      \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("                            CSTMID                      \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("                            FROM USSO01MT               \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("                            WHERE 1 = 1                 \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("                            AND SESSIONKEY = ?          \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("                        )                               \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");

		int index = 1;
		try {
			pstmt = con.prepareStatement(strSql.toString(), ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);

			// infoEntity.mst must be non-null, or a NullPointerException raised here becomes
			// ETC-0100. The index is declared before try, but it is used only inside it.
			pstmt.setString(index++, infoEntity.mst.secPswd);
			pstmt.setString(index++, infoEntity.siteCd);
			pstmt.setString(index++, infoEntity.sessionKey);

			rs = pstmt.executeQuery();
			result.mst = (MemberMstEntity) DAOHelper.makeEntity(rs, "com.ufo.member.entity.MemberMstEntity");

		} catch (SQLException sqlEx) {
			throw new UFOException(this.getClass().getName(), "SQL-0100", "[DAO]SsoLoginDAO.getLoginSessionPass", sqlEx);
		} catch (Exception etcEx) {
			throw new UFOException(this.getClass().getName(), "ETC-0100", "", etcEx);
		} finally {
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
		// Reads a member's KCTR02MT row for one site joined with KCTR01MT_DAMO, like
		// selectSiteMember. The select list ends at BadFl, so secPswd2, secPswdFlag and secPswd1
		// are not read.
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		SiteMemberEntity result = null;

		StringBuffer strSql = new StringBuffer();
		strSql.append("\n").append("             SELECT /* SITE_MEMBER_SELECT */                        \t\t\t\t\t\t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("                    A.SiteCd                                                                \t\t\t\t\t\t\t\t");
		strSql.append("\n").append("                    , A.CstmId                                                          \t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("            \t\t  , B.GRADECD   \t     \t\t\t \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("                    , B.ReslNo1                                                         \t\t\t\t\t\t\t\t\t");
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
		strSql.append("\n").append("                    , TO_CHAR(A.FnlLoginDate, 'YYYYMMDD') AS FnlLoginDate   \t\t\t\t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("                    , A.IP                                                              \t\t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("                    , B.UCSTMID                   \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
		// The column list ends here, and the FROM clause follows directly, so any column added
		// after this line needs its own leading comma.
		strSql.append("\n").append("\t\t\t\t\t   , B.BadFl\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
		// JOIN
		strSql.append("\n").append("              FROM KCTR02MT A, KCTR01MT_DAMO B   \t\t\t\t\t\t\t\t\t\t\t\t\t");
		// WHERE
		strSql.append("\n").append("             WHERE A.CstmId = B.CstmId                                             \t\t\t\t\t\t\t");
		strSql.append("\n").append("                AND A.SiteCd = ?                                                            \t\t\t\t\t\t\t");
		strSql.append("\n").append("                AND A.CstmId = ?                                                            \t\t\t\t\t\t\t");

		int index = 1;
		try {
			pstmt = con.prepareStatement(strSql.toString(), ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
			// PARAM SET

			pstmt.setString(index++, info.getString("siteCd"));
			pstmt.setString(index++, info.getString("cstmId"));

			rs = pstmt.executeQuery();
			result = (SiteMemberEntity) DAOHelper.makeEntity(rs, "com.ufo.member.entity.SiteMemberEntity");

		} catch (SQLException sqlEx) {
			// The tag is shared with selectSiteMember, so logs do not say which of the two methods
			// failed.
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
