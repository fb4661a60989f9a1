package com.ap.common.sso;

import com.ap.common.sso.entity.SsoLoginEntity;
import com.ufo.common.UFOException;
import com.ufo.common.base.UFOBaseDAO;
import com.ufo.common.utility.DAOHelper;
import com.ufo.member.entity.MemberMstEntity;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Data access for single sign-on session lookups: each method resolves a session key from USSO01MT
 * to the member row in KCTR01MT_DAMO joined with KCTR02MT for one site code.
 */
public class SsoLoginDAO extends UFOBaseDAO {
    /**
     * getLoginSessionInfoOld (getLoginSessionInfo)
     *
     * @return com.ap.common.sso.entity.SsoLoginEntity
     * @param infoEntity com.ap.common.sso.entity.SsoLoginEntity
     * @throws com.ufo.common.UFOException
     */
    public SsoLoginEntity getLoginSessionInfoOld(SsoLoginEntity infoEntity) throws UFOException {

        // The statement and result set start as null so the finally block can close whatever was
        // opened before a failure.
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        SsoLoginEntity resultEntity = new SsoLoginEntity();
        StringBuffer strSql = new StringBuffer();

        strSql.append("\n").append("    SELECT  /* getLoginSessionInfo */\t\t");
        strSql.append("\n").append("\t\tTC.SessionKey\t\t\t\t\t\t\t");
        strSql.append("\n").append("\t\t, TA.CstmId\t\t\t\t\t\t\t\t");
        strSql.append("\n").append("\t\t, TA.CstmNm\t\t\t\t\t\t\t\t");
        strSql.append("\n").append("\t\t, TA.ReslNo1\t\t\t\t\t\t\t");
        // The column goes through DAMO.DEC_VARCHAR_PE and SUBSTRB keeps only its first 7 bytes,
        // counted in bytes rather than characters. The alias keeps the result column named
        // ReslNo2.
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
        // Plain inner joins: an unknown session key, or a customer with no KCTR02MT row for the
        // given site, yields no row at all. Every TC row for the key joins, so duplicate session
        // rows give duplicate results.
        strSql.append("\n").append("    FROM KCTR01MT_DAMO TA,  KCTR02MT TB,(                        \t\t\t\t\t\t\t\t\t\t\t\t\t\t");
        strSql.append("\n").append("                                      SELECT                \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
        strSql.append("\n").append("                                        SESSIONKEY          \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
        strSql.append("\n").append("                                      , CSTMID              \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
        strSql.append("\n").append("                                      , FSTREGDATE           \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
        strSql.append("\n").append("                                      , FNLMODDATE           \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
        strSql.append("\n").append("                                      , IP                  \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
        strSql.append("\n").append("                                      FROM USSO01MT         \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
        // WHERE 1 = 1 lets every real condition start with AND.
        strSql.append("\n").append("                                      WHERE 1 = 1           \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
        strSql.append("\n").append("                                      AND SESSIONKEY = ?    \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
        strSql.append("\n").append("                                   ) TC                     \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
        strSql.append("\n").append("    WHERE 1 = 1                                  \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
        strSql.append("\n").append("    AND TC.CSTMID = TA.CSTMID                    \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
        strSql.append("\n").append("    AND TC.CSTMID = TB.CSTMID                    \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
        strSql.append("\n").append("    AND TB.SITECD = ?                            \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");

        try {
            // The result set is scrollable and read-only. Each of these methods reads one entity
            // from it and never updates it.
            pstmt = con.prepareStatement(strSql.toString(), ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);

            int index = 1;

            // Placeholders bind in textual order: the session key inside the inline view comes
            // before the site code in the outer WHERE. Reordering the SQL means reordering these
            // calls.
            pstmt.setString(index++, infoEntity.sessionKey);
            pstmt.setString(index++, infoEntity.siteCd);

            // Unlike getLoginSessionOld, this query does not filter on IP. TC.IP is only selected.
            rs = pstmt.executeQuery();

            //traversal cursor
            resultEntity.mst = (MemberMstEntity) DAOHelper.makeEntity(rs, "com.ufo.member.entity.MemberMstEntity");

            // The request fields are echoed into the result whether or not a member row matched,
            // so callers get a non-null entity even on a miss.
            resultEntity.sessionKey = infoEntity.sessionKey;
            resultEntity.siteCd = infoEntity.siteCd;
            resultEntity.ip = infoEntity.ip;
            resultEntity.isLogin = infoEntity.isLogin;
            resultEntity.act = infoEntity.act;

        } catch (SQLException sqlEx) {
            // SQL failures map to SQL-0100 and all other exceptions to ETC-0100. A null infoEntity
            // fails inside the try and surfaces as ETC-0100.
            throw new UFOException(this.getClass().getName(), "SQL-0100", "[DAO]SsoLoginDAO.getLoginSessionInfo", sqlEx);
        } catch (Exception etcEx) {
            throw new UFOException(this.getClass().getName(), "ETC-0100", "", etcEx);
        } finally {
            // Both resources are closed on every path, including the exception paths above.
            closePreparedStatement(pstmt);
            closeResultSet(rs);
        }

        // Never null. A miss shows up only in the mst field.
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

        PreparedStatement pstmt = null;
        ResultSet rs = null;
        // The key and site are read before the try. A null infoEntity therefore throws
        // NullPointerException directly instead of a wrapped UFOException.
        String sessKey = infoEntity.sessionKey;
        String siteCd = infoEntity.siteCd;
        // The wrapper only carries mst. Only that member entity is returned.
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
        // The member is matched against USSO01MT by session key and by the separate ip argument.
        // infoEntity.ip is not used here.
        strSql.append("\n").append("\tFROM KCTR01MT_DAMO TA,  KCTR02MT TB                  \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
        strSql.append("\n").append("\tWHERE 1 = 1                                     \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
        strSql.append("\n").append("\t\tAND TA.CSTMID = TB.CSTMID                       \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
        strSql.append("\n").append("\t\tAND TB.SITECD = ?                               \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
        // This is a scalar subquery. No match gives no row. More than one USSO01MT row for the
        // same key and IP makes the database raise an error, which arrives as SQL-0100.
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
            // Binding order follows the SQL text: site code first, then session key, then IP.
            pstmt.setString(index++,    siteCd);
            pstmt.setString(index++,    sessKey);
            pstmt.setString(index++,    ip);
            rs = pstmt.executeQuery();

            //traversal cursor
            result.mst = (MemberMstEntity) DAOHelper.makeEntity(rs, "com.ufo.member.entity.MemberMstEntity");

            // mst can be null when nothing matched, so the guard keeps the log line from
            // dereferencing it.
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

        // Returns the member entity, which may be null when the session, IP or site did not match.
        return result.mst;
    } //getLoginSessionOld
}
