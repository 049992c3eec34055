/*
 * Returns data about the calling user under /admin: the user record, the menu and the support
 * list. Each endpoint passes only the request to UserService, so the service alone decides whose
 * data comes back. The last two are declared to return Object but always return a ResultVO.
 */
package com.beltavel.admin.controller.admin;

import com.beltavel.admin.model.manage.InstitutionUser;
import com.beltavel.admin.model.vo.ResultVO;
import com.beltavel.admin.service.UserService;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Classname UserController
 * @Description 获取用户信息
 */
@RestController
@CrossOrigin
public class UserController
{
    private UserService userService;

    @Autowired
    public UserController(UserService userService) {
        this.userService = userService;
    }

    /**
     * 获取用户信息
     *
     * @return 信息
     */
    @RequestMapping(value = "/admin/getUserInfo",method = RequestMethod.GET)
    public ResultVO getUserInfo(HttpServletRequest request){
        // The request is the only input, so any selection of the user happens inside the service.
        InstitutionUser user = userService.getUserInfo(request);
        ResultVO vo = new ResultVO();
        vo.setData(user);
        return vo;
    }

    /**
     * 获取菜单
     *
     * @return 信息
     */
    @RequestMapping(value = "/admin/getMenuInfo",method = RequestMethod.GET)
    public Object getMenuInfo(HttpServletRequest request){
        ResultVO vo = new ResultVO();
        // The menu result is placed in data without being converted.
        vo.setData(userService.getMenuInfo(request));
        return vo;
    }

    /**
     * 获取功能权限
     *
     * @return 信息
     */
    @RequestMapping(value = "/admin/getSupportList",method = RequestMethod.GET)
    public Object getSupportList(HttpServletRequest request){
        ResultVO vo = new ResultVO();
        // toString turns the result into a single string, so clients receive text, not a
        // structured list; the service must not return null here or this line throws
        // NullPointerException.
        vo.setData(userService.getSupportList(request).toString());
        return vo;
    }
}
