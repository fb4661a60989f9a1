/*
 * Manages single sign-on login sessions and member lookups, with each public method opening a DAO
 * on the connection from the base class, running its queries and turning failures into a
 * UFOException tagged "SQL-0100". getLoginSession is the main entry: for the "login" action it
 * matches the stored session key and IP, then either refreshes that session or falls back to
 * setNewLogin, which checks the password and site membership before setLoginSession writes a new
 * session row. After a successful login, setLoggingInfo copies tracking fields (customer id, sex,
 * age band, first address word) into the HTTP session. The callers share state through the
 * UFORequest map: keys such as "cstmId", "siteCd", "addItem" and "replyVal" are written in one
 * step and read by the DAO calls that follow, so the order of the puts matters.
 */
package com.ap.common.sso;

import com.ap.common.sso.entity.SsoLoginEntity;
import com.ufo.common.UFOException;
import com.ufo.common.UFORequest;
import com.ufo.common.UFOResult;
import com.ufo.common.base.UFOBaseWB;
import com.ufo.common.utility.CmUtil;
import com.ufo.common.utility.CommonUtil;
import com.ufo.common.utility.MD5;
import com.ufo.member.entity.MemberMstEntity;
import com.ufo.member.entity.SiteMemberEntity;

import java.sql.Connection;
import java.util.Calendar;

import javax.servlet.http.HttpSession;

public class SsoLoginWB extends UFOBaseWB {

	public SsoLoginWB() {}

	public SsoLoginWB(String siteCd) {
		super(siteCd);
	}

	public SsoLoginWB(String siteCd, Connection conn) {
		super(siteCd, conn);
	}

	public SsoLoginWB(Connection conn) {
		super(conn);
	}

	/**
	 * 로그아웃
	 *
	 * @param info
	 */
	public boolean setLogoutSession(UFORequest info) throws UFOException {
		boolean result = false;
		String sessionKey = info.getString("sessionKey");
		try {
			SsoLoginDAO dao = new SsoLoginDAO(getConnection(this));
			if (dao.deleteLoginSessionProc(sessionKey) > 0)
				result = true;

		} catch (Exception etcEx) {
			throw new UFOException(this.getClass().getName(), "SQL-0100", "[WB]SSOLOGIN.setLogoutSession", etcEx);
		} finally {
			closeConnection();
		}
		return result;
	}

	/**
	 * 로그인
	 *
	 * @param info
	 */
	public int setLoginSession(UFORequest info) throws UFOException {
		int result = 0;
		SsoLoginEntity infoEntity = (SsoLoginEntity) info.get("infoEntity");
		try {
			SsoLoginDAO dao = new SsoLoginDAO(getConnection(this));
			result = dao.setLoginSession(infoEntity);
		} catch (Exception etcEx) {
			throw new UFOException(this.getClass().getName(), "SQL-0100", "[WB]SSOLOGIN.setLoginSession", etcEx);
		} finally {
			closeConnection();
		}
		return result;
	}

	/**
	 *  로그인 회원의 트래킹용 개인정보를 세션에 설정
	 * @param info
	 */
	public void setLoggingInfo(UFORequest info) throws UFOException {
		try {
			// 회원정보를 가져온다.
			MemberMstEntity entity = new SsoLoginDAO(getConnection(this)).selectMember(info);

			if(entity != null) {
				// 나이
				String _TRK_AG = entity.brthDate;
				String _TRK_EC1 = entity.homeAddr1;
				// When the home address is null or empty, the company address is used instead.
				if (_TRK_EC1 == null || "".equals(_TRK_EC1)){
					_TRK_EC1 = entity.cmpyAddr1;
				}

				// _TRK_AG : 연령대. A: ~19, B: 20~24, C: 25~29, D: 30~34, E: 35~39, F: 40~49, G: 50~
				if (_TRK_AG != null && !"".equals(_TRK_AG)) {
					Calendar cal = Calendar.getInstance();    // 현재 날짜/시간 등의 각종 정보 얻기
					int curYear = cal.get(Calendar.YEAR);    // curYear는 현재 년도

					// 현재 년도에서 생년월일을 뺀 나이 +1(우리나라나이)
					int year = Integer.parseInt(_TRK_AG.substring(0,4));
					int age = (curYear - year) + 1;
					// Each branch repeats the lower bound of the band above it, so the bands are
					// checked from the youngest up and any age of 50 or more, or an unexpected
					// value, falls to G.
					if (20 > age){
						_TRK_AG = "A";
					}
					else if (19 < age && 25 > age){
						_TRK_AG = "B";
					}
					else if (24 < age && 30 > age){
						_TRK_AG = "C";
					}
					else if (29 < age && 35 > age){
						_TRK_AG = "D";
					}
					else if (34 < age && 40 > age){
						_TRK_AG = "E";
					}
					else if (39 < age && 50 > age){
						_TRK_AG = "F";
					}
					else {
						_TRK_AG = "G";
					}
				}
				// 주소의 첫 단어만 거주지로 사용
				if (_TRK_EC1 != null && !"".equals(_TRK_EC1)){
					// For example, "A B C" keeps "A". A leading space would make the first token
					// empty, and that empty string is what gets stored.
					String [] arrEC = _TRK_EC1.split(" ");
					if (arrEC != null && arrEC.length > 0){
						_TRK_EC1 = arrEC[0];
					}
				}
				HttpSession session = info.getRequest().getSession();
				session.setAttribute("_TRK_RK",entity.cstmId);
				session.setAttribute("_TRK_SX",entity.sex);
				session.setAttribute("_TRK_AG",_TRK_AG);
				session.setAttribute("_TRK_EC1",_TRK_EC1);
			}
		} catch (Exception e) {
			throw new UFOException(this.getClass().getName(), "SQL-0100", "[WB]SSOLOGIN.setLoggingInfo", e);
		}
	}

	/**
	 * Returns true when the SSO_LOGIN_INFO entity's session key and IP match a stored session
	 * whose key is non-empty, and returns false when the request has no SSO_LOGIN_INFO entity at
	 * all.
	 */
	public boolean selectLoginSession(UFORequest info) throws UFOException {
		boolean result = false;
		try {
			SsoLoginEntity ssoLoginEntity = (SsoLoginEntity) info.get("SSO_LOGIN_INFO");
			if(ssoLoginEntity != null) {
				SsoLoginDAO dao = new SsoLoginDAO(getConnection(this));
				ssoLoginEntity = dao.getLoginSessionKey(ssoLoginEntity.sessionKey, ssoLoginEntity.ip);
				if(ssoLoginEntity != null && !"".equals(ssoLoginEntity.sessionKey)) result = true;
			}
		} catch(Exception e) {
			e.printStackTrace();
			throw new UFOException(this.getClass().getName(), "SQL-0100", "[WB]selectLoginSession", e);
		} finally {
			closeConnection();
		}
		return result;
	}

	/**
	 * Any action other than "login" logs out by deleting the session key. The login action has
	 * three paths: a stored session with a customer id is verified against that id; a stored
	 * session without an id is resolved from the session row itself; no stored session but a
	 * customer id goes through the full password check in setNewLogin. The SSO_LOGIN_INFO entity
	 * is updated in place (isLogin, mst, newLogin) and returned under "SSO_CSTMINFO".
	 */
	public UFOResult getLoginSession(UFORequest info) throws UFOException {
		UFOResult resultLogin = new UFOResult();
		SsoLoginEntity infoEntity = (SsoLoginEntity) info.get("SSO_LOGIN_INFO");

		boolean newJoinFl = false;

		try {
			SsoLoginDAO dao = new SsoLoginDAO(getConnection(this));
			SsoLoginEntity entity = new SsoLoginEntity();

			if("login".equals(infoEntity.act)) {
				// A non-null entity with a non-empty session key means this session key is already
				// registered for this IP.
				entity = dao.getLoginSessionKey(infoEntity.sessionKey, infoEntity.ip);
				if(entity != null && !"".equals(entity.sessionKey)) {
					// 회원 세션정보가 넘어온 경우에는 일치여부를 확인
					if(!"".equals(infoEntity.mst.cstmId)) {
						entity.mst = dao.getLoginSession(infoEntity, infoEntity.ip);

						// With newJoinFl "Y", a member not found on the current site is looked up
						// again under site code "MBS". The original site code is put back right
						// after, because the site-member insert below reads infoEntity.siteCd and
						// must target the current site.
						if(info.isEquals("newJoinFl","Y") && entity.mst == null) {
							String siteCd = infoEntity.siteCd;

							infoEntity.siteCd = "MBS";
							entity.mst = dao.getLoginSession(infoEntity, infoEntity.ip);
							infoEntity.siteCd = siteCd;
							newJoinFl = true;
						}

						// A member found under the session is accepted only when its id equals the
						// id the caller sent. Any other result leaves isLogin false without
						// deleting the session.
						if(entity.mst == null) {
							infoEntity.mst = null;
							infoEntity.isLogin = false;
						} else if(!"".equals(entity.mst.cstmId) && infoEntity.mst.cstmId.equals(entity.mst.cstmId)) {
							//set session ok
							// 세션정보는 update만 해준다.
							updateLoginSession(info);
							infoEntity.isLogin = true;

							info.put("cstmId", entity.mst.cstmId);
							if(newJoinFl) {
								info.put("siteCd", infoEntity.siteCd);

								// Joins the member to the current site, then creates the mail_yn,
								// letter_yn and sms_yn items with replyVal "N", each only if its
								// count query returns zero. A repeat call therefore adds no
								// duplicates. "addItem" is overwritten before each pair of calls,
								// so the put must stay ahead of its select and insert.
								int resCnt = dao.insertSiteMember(info);

								if(resCnt > 0) {
									int mailCnt = 0;
									info.put("replyVal", "N");
									info.put("addItem", "mail_yn");
									mailCnt = dao.selectAddInfoCnt(info);

									if (mailCnt == 0){
										mailCnt = dao.insertAddInfo(info);
									}

									info.put("addItem", "letter_yn");
									int letterCnt = dao.selectAddInfoCnt(info);

									if (letterCnt == 0){
										letterCnt = dao.insertAddInfo(info);
									}

									// 문자수신여부
									info.put("addItem", "sms_yn");
									int smsCnt = dao.selectAddInfoCnt(info);

									if (smsCnt == 0){
										smsCnt = dao.insertAddInfo(info);
									}

									commit();
								} else {
									rollback();
								}
							}
							setLoggingInfo(info);   // 개인정보 로깅

						} else {
							UFORequest req = new UFORequest();
							req.put("sessionKey", infoEntity.sessionKey);
							infoEntity.isLogin = false;
						}
					} else {
						//회원정보가 없을 경우 session으로 회원정보조회.
						entity.siteCd = infoEntity.siteCd;
						// The session row fetched above serves as the lookup key, with the site
						// code taken from the request. On the "MBS" retry below, the site code is
						// not restored on entity, but the later insert uses infoEntity.siteCd,
						// which still holds the requested site.
						entity.mst = dao.getLoginSession(entity, infoEntity.ip);

						if(info.isEquals("newJoinFl","Y") && entity.mst == null) {
							entity.siteCd = "MBS";
							entity.mst = dao.getLoginSession(entity, infoEntity.ip);
							newJoinFl = true;
						}

						if(entity.mst != null && !"".equals(entity.mst.cstmId)) {
							//set session ok
							// 세션정보는 update만 해준다.
							updateLoginSession(info);
							infoEntity.mst = entity.mst;
							infoEntity.isLogin = true;

							info.put("cstmId", entity.mst.cstmId);
							if(newJoinFl) {
								info.put("siteCd", infoEntity.siteCd);

								int resCnt = dao.insertSiteMember(info);

								if(resCnt > 0) {
									int mailCnt = 0;
									info.put("replyVal", "N");
									info.put("addItem", "mail_yn");
									mailCnt = dao.selectAddInfoCnt(info);

									if (mailCnt == 0){
										mailCnt = dao.insertAddInfo(info);
									}

									info.put("addItem", "letter_yn");
									int letterCnt = dao.selectAddInfoCnt(info);

									if (letterCnt == 0){
										letterCnt = dao.insertAddInfo(info);
									}
									// 문자수신여부
									info.put("addItem", "sms_yn");
									int smsCnt = dao.selectAddInfoCnt(info);

									if (smsCnt == 0){
										smsCnt = dao.insertAddInfo(info);
									}

									commit();
								} else {
									rollback();
								}
							}
							setLoggingInfo(info);
						} else {
							infoEntity.isLogin = false;
						}
					}

				} else if(!"".equals(infoEntity.mst.cstmId)) {
					// setNewLogin reads its input from "SSO_NEW_LOGIN_INFO", so the same entity is
					// placed under that key. FLAG "0" means the password and site checks passed;
					// "1", "2" or "3" are passed back with their message. A suspended member
					// returns no FLAG, and null does not equal "0", so that case also ends in the
					// failure branch.
					info.put("SSO_NEW_LOGIN_INFO",infoEntity);
					UFOResult resTmp = setNewLogin(info);
					String FLAG = (String) resTmp.get("FLAG");
					infoEntity.newLogin = true;
					if("0".equals(FLAG)) {
						//set session ok
						UFORequest req = new UFORequest();
						req.put("infoEntity", infoEntity);
						setLoginSession(req);
						infoEntity.isLogin = true;

						setLoggingInfo(info);   // 개인정보 로깅
					} else {
						resultLogin.put("FLAG", FLAG);
						resultLogin.put("MESG", resTmp.get("MESG"));
						infoEntity.mst = null;
						infoEntity.isLogin = false;
					}
					resultLogin.put("SSO_CSTMINFO",infoEntity);
				} else {
					infoEntity.isLogin = false;
				}
			} else {
				//logout
				UFORequest req = new UFORequest();
				req.put("sessionKey", infoEntity.sessionKey);
				setLogoutSession(req);
				infoEntity.isLogin = false;
			}
			resultLogin.put("SSO_CSTMINFO",infoEntity);

		} catch(Exception etcEx) {
			throw new UFOException(this.getClass().getName(), "SQL-0100", "[WB]SSOLOGIN.getLoginSession", etcEx);
		} finally {
			closeConnection();
		}
		return resultLogin;
	}

	/**
	 * Result codes: FLAG "1" for an unknown id, "3" for a password mismatch, "2" when the id is
	 * empty or the member has not joined this site (and newJoinFl is not "Y"), and "0" on success.
	 * A member flagged bad returns early with no FLAG, after clearing mst and isLogin.
	 */
	public UFOResult setNewLogin(UFORequest info) throws UFOException {
		SsoLoginEntity infoEntity = (SsoLoginEntity) info.get("SSO_NEW_LOGIN_INFO");

		UFOResult result = new UFOResult();
		try{
			SsoLoginDAO daoSSO = new SsoLoginDAO(getConnection(this));

			if(!"".equals(infoEntity.mst.cstmId)) {
				UFORequest temp = new UFORequest();
				temp.put("cstmId",infoEntity.mst.cstmId);

				MemberMstEntity memberInfo1 = daoSSO.selectMember(temp);
				if(memberInfo1 == null) {
					result.put("FLAG","1");
					result.put("MESG","등록되지 않은 아이디 입니다.");
					return result;
				} else {
					//pswd check
					// 시큐어패스워드 확인.
					if("Y".equals(memberInfo1.secPswdFlag)) {
						if(CmUtil.nullTrim(memberInfo1.secPswd2).equals("")) {
							result.put("FLAG","3");
							result.put("MESG","비밀번호가 일치 하지 않습니다. 확인 후 다시 시도하세요." + infoEntity.isDEA );
							return result;
						}

						String pwd = CmUtil.nullTrim(infoEntity.mst.pswd);
						String secPswd2 = CmUtil.nullTrim(infoEntity.mst.secPswd2);

						if( !infoEntity.isDEA ) {
							secPswd2 = CommonUtil.encodeSha2(pwd);
						}

						if(!CmUtil.nullTrim(memberInfo1.secPswd2).equals(secPswd2)) {
							result.put("FLAG","3");
							result.put("MESG","비밀번호가 일치 하지 않습니다. 확인 후 다시 시도하세요." + infoEntity.isDEA  );
							return result;
						}
					}
					//SHA256 암호화 사용시
					else {
						// Other members are checked against secPswd1, which is the SHA-2 encoding
						// of the MD5 of the password. When isDEA is true, the supplied pswd skips
						// the MD5 step and is only SHA-2 encoded.
						if(CmUtil.nullTrim(memberInfo1.secPswd1).equals("")) {
							result.put("FLAG","3");
							result.put("MESG","비밀번호가 일치 하지 않습니다. 확인 후 다시 시도하세요." + infoEntity.isDEA );
							return result;
						}
						String secPswd = CmUtil.nullTrim(infoEntity.mst.pswd);
						if( !infoEntity.isDEA ) {
							MD5 m = new MD5();
							m.setMD5(CmUtil.nullTrim(infoEntity.mst.pswd));
							secPswd = m.getMD5();
						}
						secPswd = CommonUtil.encodeSha2(secPswd);                     //SHA-256 암호화


						if(!CmUtil.nullTrim(memberInfo1.secPswd1).equals(secPswd)) {
							result.put("FLAG","3");
							result.put("MESG","비밀번호가 일치 하지 않습니다. 확인 후 다시 시도하세요." + infoEntity.isDEA );
							return result;
						}
					}

					if(CmUtil.nullTrim(memberInfo1.badFl).equals("Y")) {
						infoEntity.mst = null;
						infoEntity.isLogin = false;
						return result;
					}
				}

				info.put("siteCd",infoEntity.siteCd);
				info.put("cstmId",infoEntity.mst.cstmId);
				// The transaction starts before the site-member lookup, so a rollback on the "not
				// joined" path and the final commit both cover the join inserts and
				// updateSiteMember.
				startTransaction();
				SiteMemberEntity memberInfo2 = daoSSO.selectSiteMember(info);

				if(memberInfo2 == null) {
					if(!"Y".equals(info.getString("newJoinFl"))) {
						result.put("FLAG","2");
						result.put("MESG","현재 사이트에 가입되어 있지 않습니다.");
						rollback();
						return result;
					} else {
						int joinCnt = daoSSO.insertSiteMember(info);
						// If the insert affects no rows, the add-info items are skipped, but
						// updateSiteMember still runs and FLAG "0" is still returned.
						if(joinCnt > 0) {
							int mailCnt = 0;
							info.put("replyVal", "N");
							info.put("addItem", "mail_yn");
							mailCnt = daoSSO.selectAddInfoCnt(info);

							if (mailCnt == 0){
								mailCnt = daoSSO.insertAddInfo(info);
							}

							info.put("addItem", "letter_yn");
							int letterCnt = daoSSO.selectAddInfoCnt(info);

							if (letterCnt == 0){
								letterCnt = daoSSO.insertAddInfo(info);
							}
							// 문자수신여부
							info.put("addItem", "sms_yn");
							int smsCnt = daoSSO.selectAddInfoCnt(info);

							if (smsCnt == 0){
								smsCnt = daoSSO.insertAddInfo(info);
							}

						}
					}
				}

				daoSSO.updateSiteMember(info);
				result.put("FLAG","0");
				result.put("MESG"," ");
				result.put("SSO_NEW_LOGIN_INFO",infoEntity);

				commit();
			} else {
				result.put("FLAG","2");
			}
		} catch(Exception etcEx) {
			rollback();
			throw new UFOException(this.getClass().getName(), "SQL-0100", "[WB]SsoLoginWB.setNewLogin", etcEx);
		} finally {
			closeConnection();
		}

		return result;
	}

	/**
	 * Updates the session row for the SSO_LOGIN_INFO entity. Unlike the other methods, this one
	 * does not close the connection, because getLoginSession calls it in the middle of its work
	 * and then continues using the same connection.
	 */
	public int updateLoginSession(UFORequest info) throws UFOException {
		int result = 0;
		SsoLoginEntity infoEntity = (SsoLoginEntity)info.get("SSO_LOGIN_INFO");

		try {
			SsoLoginDAO dao = new SsoLoginDAO(getConnection(this));
			result = dao.updateLoginSession(infoEntity);
		} catch(Exception etcEx) {
			throw new UFOException(this.getClass().getName(), "SQL-0100", "[WB]SSOLOGIN.updateLoginSession", etcEx);
		}
		return result;
	}

	public UFOResult getMemberInfoPass(UFORequest info) throws UFOException {
		UFOResult result = new UFOResult();
		try {
			SsoLoginDAO daoSSO = new SsoLoginDAO(getConnection(this));
			// The third argument is passed as null. The INFO entry is null when no member is
			// found.
			MemberMstEntity entity = daoSSO.getMemberInfoPass(info.getString("siteCd"), info. getString("cstmId"), null);
			if(entity != null && "Y".equals(entity.badFl)){
				// The B1 and B2 lookups are read without a null check, so a bad member with no
				// matching status row throws here.
				MemberMstEntity badEntity = daoSSO.selectBadMemberStatCd(info.getString("cstmId"), "B1");
				MemberMstEntity badEntity2 = daoSSO.selectBadMemberStatCd(info.getString("cstmId"), "B2");

				entity.badTypeClsCd = CmUtil.nullTrim(badEntity.badStat);
				entity.badClsRsnCd = CmUtil.nullTrim(badEntity.badClsRsnCd);
				entity.badTypeClnCd = CmUtil.nullTrim(badEntity2.badStat);

				//항목제한
				if("".equals(entity.badTypeClnCd) && "".equals(entity.badTypeClsCd)){
					entity.badTypeClnCd = "C";
				}else if("".equals(entity.badTypeClsCd)){
					entity.badTypeClsCd = "O";
				}else if("".equals(entity.badTypeClnCd)){
					entity.badTypeClnCd = "O";
				}
			}

			result.put("INFO", entity);
			result.put("INNIS", daoSSO.getInnisAgree(info.getString("cstmId")));

		} catch(Exception etcEx) {
			rollback();
			throw new UFOException(this.getClass().getName(), "SQL-0100", "[WB]SsoLoginWB.getMemberInfoPass", etcEx);
		} finally {
			closeConnection();
		}
		return result;
	}

	/**
	 * Returns the DAO's channel count under "CHCNT" for the criteria in the request.
	 */
	public UFOResult getSiteChannelCnt(UFORequest info) throws UFOException {
		UFOResult result = new UFOResult();
		try {
			SsoLoginDAO daoSSO = new SsoLoginDAO(getConnection(this));
			result.put("CHCNT", daoSSO.getSiteChannelCnt(info));
		} catch(Exception e) {
			rollback();
			throw new UFOException(this.getClass().getName(), "SQL-0100", "[WB]SsoLoginWB.getMemberInfoPass", e);
		} finally {
			closeConnection();
		}
		return result;
	}

	/**
	 * Both point values are returned as strings, and a null or empty result becomes "0", so
	 * callers always find both keys present.
	 */
	public UFOResult getMemberPoint(UFORequest info) throws UFOException {
		UFOResult result = new UFOResult();
		try {
			SsoLoginDAO daoSSO = new SsoLoginDAO(getConnection(this));
			String point = daoSSO.selectBeautyPoint(info);

			if(point != null && !"".equals(point)) {
				result.put("BEAUTYPOINT", point);
			} else {
				result.put("BEAUTYPOINT","0");
			}

			point = daoSSO.selectBeautyOnPoint(info);

			if(point != null && !"".equals(point)) {
				result.put("BEAUTYONPOINT", point);
			} else {
				result.put("BEAUTYONPOINT","0");
			}
		} catch(Exception etcEx) {
			throw new UFOException(this.getClass().getName(), "SQL-0100", "[WB]SsoLoginWB.getMemberInfoPass", etcEx);
		} finally {
			closeConnection();
		}
		return result;
	}

	/**
	 * Commits only when the agreement update affects at least one row. Exceptions are not
	 * rethrown: they roll back and return RESULT false, so callers must check that flag.
	 */
	public UFOResult updateMemberAgree(UFORequest info) throws Exception {
		UFOResult result = new UFOResult();
		int successFlag = 0;

		try {
			SsoLoginDAO dao = new SsoLoginDAO(getConnection(this));
			successFlag = dao.updateAgreeProvision(info);

			if(successFlag > 0) {
				commit();
				result.put("RESULT", true);
			} else {
				rollback();
				result.put("RESULT", false);
			}
		} catch (Exception e) {
			rollback();
			result.put("RESULT", false);
			e.printStackTrace();
		} finally {
			closeConnection();
		}

		return result;
	}

	/**
	 * Returns the DAO's update count. Any failure rolls back and is rethrown as UFOException.
	 */
	public int updateSha512Pswd(UFORequest info) throws UFOException {
		int result = 0;
		try {
			SsoLoginDAO daoSSO = new SsoLoginDAO(getConnection(this));
			result = daoSSO.updateSha512Pswd(info);
		} catch(Exception etcEx) {
			rollback();
			throw new UFOException(this.getClass().getName(), "SQL-0100", "[WB]SsoLoginWB.updatePswd2", etcEx);
		} finally {
			closeConnection();
		}
		return result;
	}

	/**
	 * Same flow and FLAG codes as setNewLogin, but it uses the "Old" member and site-member
	 * queries and a different password check.
	 */
	public UFOResult setNewLoginOld(UFORequest info) throws UFOException {
		SsoLoginEntity infoEntity = (SsoLoginEntity) info.get("SSO_NEW_LOGIN_INFO");

		UFOResult result = new UFOResult();
		try{
			SsoLoginDAO daoSSO = new SsoLoginDAO(getConnection(this));

			if(!"".equals(infoEntity.mst.cstmId)) {
				UFORequest temp = new UFORequest();
				temp.put("cstmId",infoEntity.mst.cstmId);

				MemberMstEntity memberInfo1 = daoSSO.selectMemberOld(temp);

				if(memberInfo1 == null) {
					result.put("FLAG","1");
					result.put("MESG","등록되지 않은 아이디 입니다.");
					return result;
				} else {
					//pswd check
					if(!CmUtil.nullTrim(memberInfo1.secPswd).equals("")) {
						String secPswd = CmUtil.nullTrim(infoEntity.mst.pswd);
						if( !infoEntity.isDEA ) {
							MD5 m = new MD5();
							m.setMD5(CmUtil.nullTrim(infoEntity.mst.pswd));
							secPswd = m.getMD5();
						}
						if(!CmUtil.nullTrim(memberInfo1.secPswd).equals(secPswd)) {
							result.put("FLAG","3");
							result.put("MESG","비밀번호가 일치 하지 않습니다. 확인 후 다시 시도하세요." + infoEntity.isDEA );
							return result;
						}
					} else {
						if(!CmUtil.nullTrim(memberInfo1.pswd).equals(infoEntity.mst.pswd)) {
							result.put("FLAG","3");
							result.put("MESG","비밀번호가 일치 하지 않습니다. 확인 후 다시 시도하세요." + infoEntity.isDEA  );
							return result;
						}
					}

					if(CmUtil.nullTrim(memberInfo1.badFl).equals("Y")) {
						infoEntity.mst = null;
						infoEntity.isLogin = false;
						return result;
					}
				}

				info.put("siteCd",infoEntity.siteCd);
				info.put("cstmId",infoEntity.mst.cstmId);
				startTransaction();
				SiteMemberEntity memberInfo2 = daoSSO.selectSiteMemberOld(info);

				// As in setNewLogin, a missing site membership rolls back unless newJoinFl is "Y".
				// In that case, the member is joined and the three default add-info items are
				// created inside the same transaction.
				if(memberInfo2 == null) {
					if(!"Y".equals(info.getString("newJoinFl"))) {
						result.put("FLAG","2");
						result.put("MESG","현재 사이트에 가입되어 있지 않습니다.");
						rollback();
						return result;
					} else {
						int joinCnt = daoSSO.insertSiteMember(info);
						if(joinCnt > 0) {
							int mailCnt = 0;
							info.put("replyVal", "N");
							info.put("addItem", "mail_yn");
							mailCnt = daoSSO.selectAddInfoCnt(info);

							if (mailCnt == 0){
								mailCnt = daoSSO.insertAddInfo(info);
							}

							info.put("addItem", "letter_yn");
							int letterCnt = daoSSO.selectAddInfoCnt(info);

							if (letterCnt == 0){
								letterCnt = daoSSO.insertAddInfo(info);
							}
							// 문자수신여부
							info.put("addItem", "sms_yn");
							int smsCnt = daoSSO.selectAddInfoCnt(info);

							if (smsCnt == 0){
								smsCnt = daoSSO.insertAddInfo(info);
							}

						}
					}
				}

				daoSSO.updateSiteMember(info);
				result.put("FLAG","0");
				result.put("MESG"," ");
				result.put("SSO_NEW_LOGIN_INFO",infoEntity);

				commit();
			} else {
				result.put("FLAG","2");
			}
		} catch(Exception etcEx) {
			rollback();
			throw new UFOException(this.getClass().getName(), "SQL-0100", "[WB]SsoLoginWB.setNewLoginOld", etcEx);
		} finally {
			closeConnection();
		}

		return result;
	}

}
