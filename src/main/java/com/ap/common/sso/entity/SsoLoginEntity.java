package com.ap.common.sso.entity;

import com.ufo.member.entity.MemberMstEntity;

/**
 * SSO 로그인 세션 정보: 세션키, 사이트, 접속 IP, 요청 구분과 로그인 회원.
 */
public class SsoLoginEntity {

	public String sessionKey = "";
	public String siteCd = "";
	public String ip = "";
	public String act = "";
	public boolean isLogin;
	public boolean newLogin;
	public boolean isDEA;
	public MemberMstEntity mst = new MemberMstEntity();
}
