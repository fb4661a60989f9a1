package com.ap.common.sso;
import com.ufo.common.UFOException;
import com.ufo.common.UFORequest;
import com.ufo.common.base.UFOBaseDAO;
import com.ufo.common.utility.DAOHelper;
import com.ufo.common.utility.LoginHelper;
import com.ufo.member.entity.MemberMstEntity;
import com.ufo.member.entity.SiteMemberEntity;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * DAO for member login. Each method builds its SQL, binds values in placeholder order and wraps
 * any failure in a UFOException. An SQLException gets code SQL-0100 and a tag naming the query.
 * Anything else gets ETC-0100 with an empty message.
 */
public class SsoLoginDAO extends UFOBaseDAO {

	// 회원정보 조회
    public MemberMstEntity selectMember( UFORequest info ) throws UFOException {
    	PreparedStatement pstmt = null;
    	ResultSet rs = null;
    	MemberMstEntity result = null;
		StringBuffer strSql = new StringBuffer();

		strSql.append("\n").append("\tSELECT /* MEMBER_SELECT */\t\t\t\t\t");
		strSql.append("\n").append("\t\tTA.CstmId\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("\t\t, TA.CstmNm\t\t\t\t\t\t\t\t");
		strSql.append("\n").append("\t\t, TA.ReslNo1\t\t\t\t\t\t\t");
		// Only the first 7 bytes of the DEC_VARCHAR_PE result are returned as ReslNo2. The stored
		// SEC_RESLNO2 column itself is not selected.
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
		// present. With neither key given, the query has no other filter and selects every row.
		strSql.append("\n").append("\tWHERE 1 = 1                                 ");

		//고객ID 조회
		if( !info.isSpace( "cstmId" ) ) {
			strSql.append("\n").append("\t\tAND TA.CstmId = ?                      ");
		}
		//주민번호 조회
		if( !info.isSpace( "reslNo1" ) && !info.isSpace( "reslNo2" ) ) {
			strSql.append("\n").append("\t\tAND TA.ReslNo1 = ?                     ");
			// The bound reslNo2 goes through ENC_VARCHAR_PE so it is compared in the same form as
			// the stored SEC_RESLNO2.
			strSql.append("\n").append("\t\tAND TA.SEC_RESLNO2 = \"DAMO\".\"ENC_VARCHAR_PE\"( 'WEBDBA', 'KCTR01MT', 'RESLNO2',  ?)\t\t\t");
		}

    	try {
    		pstmt = con.prepareStatement( strSql.toString(), ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY );

    		// Binds must follow the order the conditions were appended: cstmId first, then reslNo1
    		// and reslNo2. The isSpace tests here must match the ones used to build the SQL, or
    		// the placeholder count and the bind count differ.
    		int index = 1;

    		//고객ID 조회시
    		if ( !info.isSpace( "cstmId" ) ) {
				pstmt.setString(index++, info.getString( "cstmId" ) );
    		}

			//주민번호 조회시
    		if( !info.isSpace( "reslNo1" ) && !info.isSpace( "reslNo2" ) ) {
				pstmt.setString(index++, info.getString( "reslNo1" ) );
				pstmt.setString(index++, info.getString( "reslNo2" ) );
			}

    		rs = pstmt.executeQuery();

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
		// The last login date comes back as an eight-character YYYYMMDD string, not a date.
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

    		// Bind order is siteCd then cstmId, matching the two placeholders at the end of the
    		// WHERE clause.
    		pstmt.setString(index++, info.getString( "siteCd" ) );
    		pstmt.setString(index++, info.getString( "cstmId" ) );

    		rs = pstmt.executeQuery();

    		result = (SiteMemberEntity) DAOHelper.makeEntity(rs, "com.ufo.member.entity.SiteMemberEntity");

    	} catch( SQLException sqlEx ) {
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
    	PreparedStatement pstmt = null;
    	int result = 0;
		StringBuffer strSql = new StringBuffer();

		strSql.append("\n").append("         UPDATE /* SITE_MEMBER_UPDATE */ KCTR02MT SET ");
		// The count is incremented inside the UPDATE rather than read and written back, so each
		// call adds exactly one to the stored value.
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

    		// Placeholders in order: ip, ModId, siteCd, cstmId. ModId is the login id held by the
    		// current request, not the cstmId being updated.
    		pstmt.setString(index++, info.getIPAddr() );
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

		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String result="0";

		StringBuffer strSql = new StringBuffer();

		strSql.append("\n").append("\t\tSELECT remainpoint\t\t\t\t");
		strSql.append("\n").append("\t\t FROM kpot05mt\t\t\t\t\t");
		strSql.append("\n").append("\t\t WHERE cstmid = ?\t\t\t\t");

		try {
			pstmt = con.prepareStatement(strSql.toString());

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

		int result = 0;
		PreparedStatement pstmt = null;
		StringBuffer strSql = new StringBuffer();

		strSql.append("\n").append("\tUPDATE KCTR01MT_DAMO SET INTAPRVFL = 'Y'\t\t\t\t");
		strSql.append("\n").append("\t\tWHERE CSTMID = ?\t\t\t\t\t\t\t\t\t");

		// Although the method declares Exception, every failure inside is rethrown as a
		// UFOException.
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

		PreparedStatement pstmt = null;
		ResultSet rs = null;
		MemberMstEntity result = null;

		StringBuffer strSql = new StringBuffer();

		strSql.append("\n").append(" \t              SELECT /* BAD_MEMBER_STATCD_SELECT  */\t  ");
		strSql.append("\n").append(" \t                    BADSTAT , badClsRsnCd");
		strSql.append("\n").append(" \t\t             FROM                                          ");
		strSql.append("\n").append(" \t\t             ( ");
		// ROW_NUMBER numbers rows newest first by FSTREGDATE, and the outer NO1 = 1 keeps one row.
		// ROW_NUMBER gives distinct numbers even for equal dates, so when several rows share the
		// latest date, only one of them is returned. ClsRsnCd is renamed badClsRsnCd, and that is
		// the column label the entity is built from.
		strSql.append("\n").append(" \t\t             \tSELECT ROW_NUMBER() OVER (ORDER BY FSTREGDATE DESC) AS NO1 , BADSTAT , ClsRsnCd AS  badClsRsnCd");
		strSql.append("\n").append(" \t\t            \t   FROM KCTR14DT                        ");
		strSql.append("\n").append(" \t\t                 WHERE 1 = 1                                 ");
		strSql.append("\n").append(" \t\t                      AND CSTMID = ?                      ");
		strSql.append("\n").append(" \t\t             \t\t  AND BADTYPECD =  ?              ");
		// This inner ORDER BY does not decide which row is kept. The ORDER BY inside the OVER
		// clause does.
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
		    // Replaces a null from makeEntity with an empty entity, so callers never get null
		    // back.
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
}
