/* Stand-in for the UFO framework's SiteMemberEntity: a member's row on one site (KCTR02MT) with its member columns; one String field per column that the SSO DAO selects into it. */
package com.ufo.member.entity;

public class SiteMemberEntity {

	public String siteCd = "";
	public String cstmId = "";
	public String gradeCd = "";
	public String reslNo1 = "";
	public String reslNo2 = "";
	public String cstmNm = "";
	public String sex = "";
	public String mobileNo1 = "";
	public String mobileNo2 = "";
	public String mobileNo3 = "";
	public String email1 = "";
	public String email2 = "";
	public String pswd = "";
	public String secPswd = "";
	public String skinTp = "";
	public String skinTrb = "";
	public String jobCd = "";
	public String othBrandCd = "";
	public String othBrandUpdDt = "";
	public String joinDate = "";
	public String loginCnt = "";
	public String fnlLoginDate = "";
	public String ip = "";
	public String ucstmId = "";
	public String badFl = "";
	public String secPswd2 = "";
	public String secPswdFlag = "";
	public String secPswd1 = "";
}
