/*
 * Handles sign-in and sign-out under /admin. Login takes a validated JSON UserInfo and marks the
 * request with the username. It then gets a LoginToken from UserService and returns it with a
 * success message and a title naming the user. Logout passes the request and a token query
 * parameter to the service and uses the string it returns as the title.
 */
package com.beltavel.admin.controller.admin;

import com.beltavel.admin.model.admin.LoginToken;
import com.beltavel.admin.model.admin.UserInfo;
import com.beltavel.admin.model.vo.ResultVO;
import com.beltavel.admin.service.UserService;

import javax.servlet.http.HttpServletRequest;
import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Classname LoginController
 * @Description 登录controller
 */
@RestController
@CrossOrigin
public class LoginController {
    /**
     * Set only in the constructor; both endpoints delegate to it.
     */
    private UserService userService;

    @Autowired
    public LoginController(UserService userService) {
        this.userService = userService;
    }

    /**
     * 登录
     *
     * @return token
     */
    @RequestMapping(value = "/admin/login",method = RequestMethod.POST)
    public ResultVO login(@RequestBody @Valid UserInfo dto, HttpServletRequest request) {
        // A failed login is recorded by RestExceptionHandler under this name.
        request.setAttribute("userId", dto.getUsername());
        // The attribute is set before this call so it is already present when Login throws; if it
        // does, no success response is built below.
        LoginToken token = userService.Login(dto);
        ResultVO vo = new ResultVO();
        vo.setMessage("登录成功");
        vo.setData(token);
        // For username "u1" the title reads "InstitutionCode user u1 login".
        vo.setTitle("InstitutionCode user " + dto.getUsername() + " login");
        return vo;
    }

    /**
     * 登出
     *
     * @return 结果
     */
    @RequestMapping(value = "/admin/loginOut",method = RequestMethod.GET)
    public ResultVO loginOut(HttpServletRequest request, String token){
        // The token comes from the query parameter of that name and is null if it is absent; the
        // title text comes wholly from the service.
        String title = userService.loginOut(request,token);
        ResultVO vo = new ResultVO();
        vo.setMessage("登出成功");
        vo.setTitle(title);
        return vo;
    }
}
