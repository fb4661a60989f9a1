package com.ap.common.sso;

import com.ap.common.sso.entity.SsoLoginEntity;
import com.ufo.common.UFOException;
import com.ufo.common.base.UFOBaseDAO;
import com.ufo.common.utility.DAOHelper;
import com.ufo.member.entity.MemberMstEntity;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/*
 * Looks up member login information for SSO sessions, using a session key,
 * site code, IP address or stored secret password.
 */
public class SsoLoginDAO extends UFOBaseDAO {

	/**
	 * <pre>
	 * 개요	: 회원 로그인 처리
	 * </pre>
	 */
	public MemberMstEntity getLoginSession( SsoLoginEntity infoEntity, String ip ) throws UFOException {
		// Returns the member whose SSO session matches the session key, site code and IP address,
		// or whatever makeEntity yields when nothing matches (null included, as the check below
		// allows for). A null infoEntity throws NullPointerException at the next lines, before the
		// try block, so it is not wrapped in UFOException.
		PreparedStatement pstmt = null;
	    ResultSet rs = null;

	    String sessKey = infoEntity.sessionKey;
	    String siteCd = infoEntity.siteCd;
	    
	    // Used only as a holder for mst; the method returns mst alone, not this entity.
	    SsoLoginEntity result = new SsoLoginEntity();
	    
        StringBuffer strSql = new StringBuffer();
        strSql.append( "\n" ).append( "\tSELECT  /* getLoginSession */\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\tTA.CstmId\t\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.CstmNm\t\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\t, TA.ReslNo1\t\t\t\t\t\t\t" );
        // SUBSTRB keeps only the first 7 bytes of the decrypted value, so ReslNo2 never carries
        // more than that into the entity.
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
        // "1 = 1" lets every real condition start with AND, so conditions can be added or removed
        // without touching the WHERE keyword.
        strSql.append( "\n" ).append( "\tWHERE 1 = 1                                     \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "\t\tAND TA.CSTMID = TB.CSTMID                       \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t" );
        // Restricts the join to the one requested site; the member row comes back only if the
        // member is linked to that site in KCTR02MT.
        strSql.append( "\n" ).append( "\t\tAND TB.SITECD = ?                               \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t" );
        // A scalar subquery. If USSO01MT holds more than one row for the same session key and IP,
        // Oracle raises an error, which surfaces as SQL-0100. With no matching row the comparison
        // is against NULL and the query returns nothing.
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
            // Parameters are bound by position, so this order must follow the placeholders in the
            // SQL text: site code, then session key, then IP.
            int index = 1;
            pstmt.setString( index++, siteCd );
            pstmt.setString( index++, sessKey );
            pstmt.setString( index++, ip );
            rs = pstmt.executeQuery();
            result.mst = (MemberMstEntity)DAOHelper.makeEntity(rs, MemberMstEntity.class.getName());
            if(result.mst != null) {
            	System.out.println("result.mst.cstmId - "+result.mst.cstmId);
            }
        } catch (SQLException sqlEx) { 
	    	// Database failures carry SQL-0100 and the method name. Every other exception falls
	    	// through to ETC-0100 with an empty message.
	    	throw new UFOException(this.getClass().getName(), "SQL-0100", "[DAO]SsoLoginDAO.getLoginSession", sqlEx);
        } catch (Exception etcEx) {
			throw new UFOException(this.getClass().getName(), "ETC-0100", "", etcEx);
        } finally {
        	// Runs on success and on failure alike. Either handle may still be null if the failure
        	// came before it was assigned.
        	closePreparedStatement(pstmt);
        	closeResultSet(rs);
        }
        return result.mst;
	}

	/**
	 * Like getLoginSession, but the member is matched by secPswd, site code and session key, with
	 * no IP condition. infoEntity.mst must be set. A null mst throws NullPointerException inside
	 * the try block, and that is reported as ETC-0100, not as an SQL error. Only the mst field of
	 * the returned entity is filled; sessionKey and siteCd are not copied from the input.
	 */
	public SsoLoginEntity getLoginSessionPass( SsoLoginEntity infoEntity ) throws UFOException {
		PreparedStatement pstmt = null;
	    ResultSet rs = null;
	    
	    SsoLoginEntity result = new SsoLoginEntity();
	    
        StringBuffer strSql = new StringBuffer();
        strSql.append( "\n" ).append( "\tSELECT  /* ` */\t\t\t" );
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
        // Compares the stored secPswd column for equality with the bound value, so the caller must
        // pass it in the same form it is stored in.
        strSql.append( "\n" ).append( "        AND TA.secPswd = ?                              \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "        AND TB.SITECD = ?                               \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t" );
        // The same scalar subquery as in getLoginSession, minus the IP condition. Several USSO01MT
        // rows sharing one session key make Oracle raise an error (SQL-0100). No row means no
        // member is returned.
        strSql.append( "\n" ).append( "        AND TA.CSTMID = (                               \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "                            SELECT                      \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "                            CSTMID                      \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "                            FROM USSO01MT               \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "                            WHERE 1 = 1                 \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "                            AND SESSIONKEY = ?          \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t" );
        strSql.append( "\n" ).append( "                        )                               \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t" );
        
        try {
            pstmt = con.prepareStatement(strSql.toString(), ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
            // The bind order is secPswd, site code, session key, matching the placeholder order
            // above. This differs from getLoginSession, so the two methods' binding code cannot be
            // shared as is.
            int index = 1;
            pstmt.setString( index++, infoEntity.mst.secPswd );
            pstmt.setString( index++, infoEntity.siteCd );
            pstmt.setString( index++, infoEntity.sessionKey );
            rs = pstmt.executeQuery();
            result.mst = (MemberMstEntity)DAOHelper.makeEntity(rs, MemberMstEntity.class.getName());
        } catch (SQLException sqlEx) { 
	    	// The method name in this message is the only way to tell this failure apart from
	    	// getLoginSession's, since both use SQL-0100.
	    	throw new UFOException(this.getClass().getName(), "SQL-0100", "[DAO]SsoLoginDAO.getLoginSessionPass", sqlEx);
        } catch (Exception etcEx) {
			throw new UFOException(this.getClass().getName(), "ETC-0100", "", etcEx);
        } finally {
        	closePreparedStatement(pstmt);
        	closeResultSet(rs);
        }
        // The whole holder is returned here, unlike getLoginSession, so callers read the member
        // through result.mst.
        return result;
	}

}
