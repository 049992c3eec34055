/*
 * Admin session contract: logout by request and token, login from user credentials, and lookups of
 * the current user, menu and a string list, all taken from the request.
 */
package com.beltavel.admin.service;

import com.beltavel.admin.model.admin.LoginToken;
import com.beltavel.admin.model.admin.UserInfo;
import com.beltavel.admin.model.manage.InstitutionUser;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

public interface UserService {

    //管理系统退出登录
    String loginOut(HttpServletRequest request, String token);

    //管理系统登录
    LoginToken Login(UserInfo userReqInfo);

    //查看管理系统用户信息
    InstitutionUser getUserInfo(HttpServletRequest request);

    //获取菜单
    Object getMenuInfo(HttpServletRequest request);

    /**
     * Returns a list of strings, with the request as its only input.
     */
    List<String> getSupportList(HttpServletRequest request);

}
