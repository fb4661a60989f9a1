package com.ap.common.sso;

import com.ap.common.sso.entity.SsoLoginEntity;
import com.ufo.common.UFOException;
import com.ufo.common.UFORequest;
import com.ufo.common.base.UFOBaseDAO;
import com.ufo.common.utility.DAOHelper;
import com.ufo.member.entity.MemberMstEntity;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * <pre>
 * 회원인증 관련 데이터 처리 클래스
 * </pre>
 */
public class SsoLoginDAO extends UFOBaseDAO {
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
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		MemberMstEntity result = null;
		
		StringBuffer strSql = new StringBuffer();
		strSql.append("\n\t").append("SELECT /* MEMBER_SELECT */					  ");
		strSql.append("\n\t\t").append("TA.CstmId								 "); // 회원번호
		strSql.append("\n\t\t").append(", TA.CstmNm								 "); // 회원이름
		strSql.append("\n\t\t").append(", TA.ReslNo1							 "); // 주민번호 1
		// Decrypts SEC_RESLNO2 and keeps only its first 7 bytes, returned under the plain column
		// name ReslNo2.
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
		// either resident number part is blank, no filter is added and every row of KCTR01MT_DAMO
		// is read.
		strSql.append("\n\tWHERE 1 = 1                                 	");


		if (!info.isSpace("cstmId")) {
			// 회원번호
			strSql.append("\n\t\tAND TA.CstmId = ?                      ");
		}
		
		// Both parts are required together; when only one is given, neither condition is added.
		if (!info.isSpace("reslNo1") && !info.isSpace("reslNo2")) {
			
			// 주민번호1
			strSql.append("\n\t\tAND TA.ReslNo1 = ?                     ");
			
			// 주민번호2 보안컬럼적용
			strSql.append("\n\t\tAND TA.SEC_RESLNO2 = \"DAMO\".\"ENC_VARCHAR_PE\"( 'WEBDBA', 'KCTR01MT', 'RESLNO2',  ?)			 ");
			
		}
		
		try {
			
			pstmt = con.prepareStatement(strSql.toString(),ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY );
			
			int index = 1;
			
			// These conditions must stay identical to the ones that appended the placeholders, in
			// the same order, or parameters shift to the wrong '?' and the statement fails or
			// matches the wrong rows.
			if (!info.isSpace("cstmId")) {
				
				pstmt.setString(index++, info.getString("cstmId"));
				
			}
			
			if(!info.isSpace("reslNo1") && !info.isSpace("reslNo2")) {
				
				//주민번호1
				pstmt.setString(index++, info.getString("reslNo1")); 
				
				//주민번호2 -> 암호화
				pstmt.setString(index++, info.getString("reslNo2"));
				
			}
			
			rs = pstmt.executeQuery();
			
			result = (MemberMstEntity) DAOHelper.makeEntity(rs, "com.ufo.member.entity.MemberMstEntity");
			
			return result;
			
		} catch (SQLException sqlEx) {
			throw new UFOException(this.getClass().getName(), "SQL-0100", "[DAO]SsoLoginDAO.selectMember", sqlEx);
			
		} catch (Exception etcEx) {
			throw new UFOException(this.getClass().getName(), "ETC-0100", "", etcEx);
			
		} finally {
			// Under JDBC, closing the statement also closes its current result set. The explicit
			// result set close that follows is therefore a second close.
			closePreparedStatement(pstmt);
			closeResultSet(rs);
		}
	}

	/**
	 * Loads the member joined to a login session and a site. A row comes back only when USSO01MT
	 * holds the session key, KCTR01MT_DAMO holds its CstmId, and KCTR02MT holds that CstmId with
	 * the given site code. Each matching KCTR02MT row yields one joined row.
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
		// Same partial decryption as in selectMemberOld: the first 7 bytes of the decrypted value,
		// exposed as ReslNo2.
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
		// The session table is narrowed to the one key in the inline view before joining to the
		// member and site tables on CSTMID.
		strSql.append("\n").append("    FROM KCTR01MT_DAMO TA,  KCTR02MT TB,(                    		    						 ");
		strSql.append("\n").append("                                      SELECT                 										 ");
		strSql.append("\n").append("                                        SESSIONKEY           										 ");
		strSql.append("\n").append("                                      , CSTMID               										 ");
		strSql.append("\n").append("                                      , FSTREGDATE            										 ");
		strSql.append("\n").append("                                      , FNLMODDATE            										 ");
		strSql.append("\n").append("                                      , IP                   										 ");
		strSql.append("\n").append("                                      FROM USSO01MT          										 ");
		strSql.append("\n").append("                                      WHERE 1 = 1            										 ");
		// This is the first placeholder in the text, so sessKey must be bound at index 1 and
		// siteCd at index 2.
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
			
			SsoLoginEntity tmp =new SsoLoginEntity();
			
			result = (SsoLoginEntity) DAOHelper.makeEntity(rs, tmp);
			
			return result;
		} catch (SQLException sqlEx) {
			throw new UFOException(this.getClass().getName(), "SQL-0100", "[DAO]SsoLoginDAO.getLoginSessionInfo", sqlEx);
		} catch (Exception etcEx) {
			throw new UFOException(this.getClass().getName(), "ETC-0100", "", etcEx);
		} finally {
			// Under JDBC, closing the statement also closes its current result set. The explicit
			// result set close that follows is therefore a second close.
			closePreparedStatement(pstmt);
			closeResultSet(rs);
		}
	}
}
