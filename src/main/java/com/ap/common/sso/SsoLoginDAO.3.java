package com.ap.common.sso;

import com.ap.common.sso.entity.SsoLoginEntity;
import com.ufo.common.UFOException;
import com.ufo.common.UFORequest;
import com.ufo.common.base.UFOBaseDAO;
import com.ufo.common.utility.DAOHelper;
import com.ufo.member.entity.MemberMstEntity;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * DAO for member lookups and for login session rows in USSO01MT, run on the inherited connection
 * con. Every method wraps failures in UFOException: SQL-0100 for SQLException and ETC-0100 for
 * anything else.
 */
public class SsoLoginDAO extends UFOBaseDAO{
		
	/**
	 * 사이트 채널에 등록된 회원정보를 조회해 온다.
	 * @param cstmId 회원의 아이디
	 * @param siteCd 사이트 코드
	 * @return MemberMstEntity 회원 엔터티
	 * @throws UFOException
	 */
	public MemberMstEntity getMemberInfo (String cstmId, String siteCd) throws UFOException {		
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		// SsoLoginEntity serves only as a holder here. The method returns its mst field.
		SsoLoginEntity result = new SsoLoginEntity();		
		StringBuffer strSql = new StringBuffer();					
		
		strSql.append("\n").append("\tSELECT  /* getMemberInfo */\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("             TB.CSTMID                       \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("             ,CSTMNM                         \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("             ,GRADECD   \t     \t\t\t \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("             ,RESLNO1                        \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
		// SUBSTRB keeps the first 7 bytes of the DAMO.DEC_VARCHAR_PE result. It counts bytes, not
		// characters, so a multibyte value may be cut mid-character. The double quotes make
		// SEC_RESLNO2 a case-sensitive column identifier, not a string literal.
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
		// Joins the site channel table to the member table on CSTMID, so a row comes back only
		// when the member exists in both. SITECD is taken from TA.
		strSql.append("\n").append("\tFROM KCTR02MT TA, KCTR01MT_DAMO TB   \t\t\t\t\t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("\tWHERE 1 = 1                     \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("             AND TA.SITECD = ?               \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("             AND TA.CSTMID = ?               \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("             AND TA.CSTMID = TB.CSTMID       \t\t\t\t\t\t\t\t\t\t\t\t\t\t");

		try{
			pstmt =con.prepareStatement(strSql.toString(), ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
			int index = 1;
			// Bind order follows the placeholders (siteCd, then cstmId), which is the reverse of
			// the method's parameter order.
			pstmt.setString(index++, siteCd);
			pstmt.setString(index++, cstmId);
			rs = pstmt.executeQuery();
			// The entity is built from the scrollable, read-only result set prepared above.
			result.mst = (MemberMstEntity)DAOHelper.makeEntity(rs, "com.ufo.member.entity.MemberMstEntity");
		} catch(SQLException sqlEx){
			sqlEx.printStackTrace();
			throw new UFOException(this.getClass().getName(), "SQL-0100", "[DAO]SsoLoginDAO.getMemberInfo", sqlEx);					
		} catch(Exception etcEx){
			etcEx.printStackTrace();
			throw new UFOException(this.getClass().getName(), "ETC-0100", "", etcEx);		
		} finally {
			 // Runs on success and on failure, so the statement and result set are released even
			 // when an exception is rethrown.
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
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		SsoLoginEntity result = new SsoLoginEntity();		
		StringBuffer strSql = new StringBuffer();					
		strSql.append("\n").append("\tSELECT  /* getMemberInfoPass */\t\t\t\t");
		strSql.append("\n").append("\t\tTA.CstmId\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("\t\t, TA.CstmNm\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("\t\t, TA.ReslNo1\t\t\t\t\t\t\t");
		// Same 7-byte SUBSTRB over DAMO.DEC_VARCHAR_PE as in getMemberInfo. "SEC_RESLNO2" is a
		// quoted, case-sensitive column name.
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
		// The same test guards both the SECPSWD clause and its bind below, so they must stay
		// identical or the placeholder count and the bound values fall out of step. With a null or
		// empty secPswd, the row is matched on CSTMID alone.
		if(secPswd != null && !"".equals(secPswd)){
			strSql.append("\n").append("         AND  SECPSWD = ?             \t\t");
		}
		
		try{
			pstmt =con.prepareStatement(strSql.toString(), ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
			int index = 1;			
			pstmt.setString(index++, cstmId);
			// Binds secPswd only when the SECPSWD clause was appended above, using the same
			// condition.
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
		int result = 0;
		PreparedStatement pstmt = null;		
		ResultSet rs = null;
		
		StringBuffer strSql = new StringBuffer();					
		// COUNT always returns exactly one row, so the result is 0, not an empty set, when the
		// member is not registered on the site. Rows with a null SITECD cannot match SITECD = ?,
		// so this equals the matching row count.
		strSql.append("\n").append("\tSELECT  COUNT(SITECD)\t\t");
		strSql.append("\n").append("\tFROM KCTR02MT\t\t\t\t");
		strSql.append("\n").append("\tWHERE SITECD = ?\t\t\t");
		strSql.append("\n").append("\tAND CSTMID = ?\t\t\t\t");

		try{
			pstmt = con.prepareStatement(strSql.toString(), ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
			int index = 1;
			// Reads the "siteCd" and "cstmId" keys from the request, in placeholder order.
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
			// Holds one entry per agreement row found for the member.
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
		PreparedStatement pstmt = null;
		int insertCNT =0;
		
		StringBuffer strSql = new StringBuffer();					
		strSql.append("\n").append("\tINSERT INTO USSO01MT (\t\t\t\t");
		strSql.append("\n").append("\t\tSESSIONKEY, CSTMID, IP\t\t\t");
		strSql.append("\n").append("\t) VALUES (\t\t\t\t\t\t\t");
		strSql.append("\n").append("\t\t?,        ?,      ?\t\t\t\t");
		strSql.append("\n").append("\t)\t\t\t\t\t\t\t\t\t");

		try{
			pstmt =con.prepareStatement(strSql.toString(), ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
			int index = 1;
			pstmt.setString(index++, entity.sessionKey);
			// entity.mst must be set before this call. A null mst raises NullPointerException,
			// which the Exception branch wraps as ETC-0100.
			pstmt.setString(index++, entity.mst.cstmId);
			pstmt.setString(index++, entity.ip);			
			// The count of inserted rows, which is 1 for this single-row VALUES insert.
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
		PreparedStatement pstmt = null;
		int deleteCNT =0;
		
		StringBuffer strSql = new StringBuffer();					
		strSql.append("\n").append("    DELETE FROM USSO01MT       ");		
		strSql.append("\n").append("    WHERE SESSIONKEY = ?       ");

		try{
			pstmt =con.prepareStatement(strSql.toString(), ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
			int index = 1;
			pstmt.setString(index++, SESSIONKEY);
						
			// 0 when no session has this key. That case is returned as a count, not raised as an
			// error.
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
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		
		int deleteCNT =0;
		
		StringBuffer strSql = new StringBuffer();					
		// F_SSODELETE is called through a SELECT on DUAL so that its return value comes back as a
		// one-row result.
		strSql.append("\n").append("    SELECT F_SSODELETE( ? ) CNT     ");								
		strSql.append("\n").append("    FROM DUAL                       ");

		try{
			pstmt =con.prepareStatement(strSql.toString(), ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
			int index = 1;
			pstmt.setString(index++, SESSIONKEY);
						
			rs = pstmt.executeQuery();			
			// The result is read as a string and parsed. A null or non-numeric value throws
			// NumberFormatException, which is wrapped as ETC-0100.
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
		CallableStatement cstmt = null;
		
		int deleteCNT =0;
		String errMsg ="";
		
		try{
			// Parameter 1 is the session key in. Parameters 2 (NUMERIC) and 3 (VARCHAR) are out
			// parameters and must be registered before execution.
			cstmt = con.prepareCall("{call P_DEL_USSO01MT( ?, ?, ?)}");
		 	cstmt.setString(1, SESSIONKEY); 
				
	        cstmt.registerOutParameter(2, java.sql.Types.NUMERIC);  
	        cstmt.registerOutParameter(3, java.sql.Types.VARCHAR);  
	        
			// 쿼리 실행
			cstmt.executeQuery();
			// Out parameters can only be read after execution. getInt returns 0 when parameter 2
			// is SQL NULL.
			deleteCNT = (int)cstmt.getInt(2);
			errMsg	  = (String)cstmt.getString(3);
		} catch(SQLException sqlEx){
			throw new UFOException(this.getClass().getName(), "SQL-0100", "[DAO]SsoLoginDAO.deleteLoginSessionProc", sqlEx);					
		} catch(Exception etcEx){
			throw new UFOException(this.getClass().getName(), "ETC-0100", "", etcEx);		
		} finally {
			 // CallableStatement extends PreparedStatement, so the same close helper applies.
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
		PreparedStatement pstmt = null;
		
		int updateCNT =0;
		
		StringBuffer strSql = new StringBuffer();					
		strSql.append("\n").append("    UPDATE USSO01MT SET        ");		
		// SYSDATE is the database server's clock, not the application server's.
		strSql.append("\n").append("    FNLMODDATE = SYSDATE        ");
		strSql.append("\n").append("    WHERE SESSIONKEY = ?       ");
		try{
			pstmt =con.prepareStatement(strSql.toString(), ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
			int index = 1;
			pstmt.setString(index++, infoEntity.sessionKey);
						
			// 0 when no session row has this key, for example after it was deleted.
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
	
}
