package com.ap.common.sso;

import com.ap.common.sso.entity.SsoLoginEntity;
import com.ufo.common.UFOException;
import com.ufo.common.UFORequest;
import com.ufo.common.base.UFOBaseDAO;
import com.ufo.common.utility.DAOHelper;
import com.ufo.common.utility.LoginHelper;
import com.ufo.member.entity.MemberMstEntity;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class SsoLoginDAO extends UFOBaseDAO {
	
	/**
	 * SITE_MEMBER INSERT
	 * @param info {p_Request : HttpServletRequst 정보 }
	 * @return int 성공실패여부
	 * @throws UFOException
	 */
	public int insertSiteMember(UFORequest info) throws UFOException {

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
		strSql.append("\n").append(" \t\t\t ?, ?, TO_CHAR(SYSDATE,'YYYYMMDD'), 0, NULL, ?\t\t\t\t");
		strSql.append("\n").append(" \t\t\t , SYSDATE, ?, SYSDATE, ?\t\t\t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("\t\t)\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");

		try {
			pstmt = con.prepareStatement(strSql.toString());
			int index = 1;
			
			pstmt.setString( index++, info.getString("siteCd") );					//사이트 코드
			pstmt.setString( index++, info.getString("cstmId") );					//회원ID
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

		PreparedStatement pstmt = null;

		ResultSet rs = null;
		
		int result = 0;

		StringBuffer strSql = new StringBuffer();

		strSql.append("\n").append(" \t\t\t SELECT /* MEMBER_ADD_INFO_COUNT */\t\t");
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

		int result = 0;
		
		PreparedStatement pstmt = null;

		StringBuffer strSql = new StringBuffer();


		strSql.append("\n").append("\tUPDATE KCTR01MT_DAMO SET SECPSWD2 = ?\t\t\t\t");
		strSql.append("\n").append("\t,\tSECPSWDFLAG = 'Y'\t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("\t,\tFNLMODDATE = SYSDATE\t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("\t,\tSECPSWD1 = ''\t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("\t,\tSECPSWD = ''\t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("\t,\tMODID = ?\t\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("\t\tWHERE CSTMID = ?\t\t\t\t\t\t\t\t\t");

		try {
			pstmt = con.prepareStatement(strSql.toString(), ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
			int index = 1;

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
	
	
}
