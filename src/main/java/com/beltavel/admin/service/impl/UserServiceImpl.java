/*
 * Handles sign-in and what a signed-in user can see. Login finds the user by id and rejects locked
 * or password-expired accounts. On a matching password it issues a JWT and caches it by user id;
 * on a mismatch it counts today's wrong-password log entries to decide whether to lock the
 * account. The other methods read the user id from the token in the Authorization header, then
 * walk from user to user group to permission groups to reach a function list. getMenuInfo turns
 * that list into a menu tree, and loginOut drops the cached token.
 */
package com.beltavel.admin.service.impl;

import com.beltavel.admin.config.ServiceProperties;
import com.beltavel.admin.dao.settle.InstitutionUserDao;
import com.beltavel.admin.dao.settle.MenuDao;
import com.beltavel.admin.dao.settle.PermissionGroupDao;
import com.beltavel.admin.dao.settle.UserGroupDao;
import com.beltavel.admin.dao.settle.UserOperateLogDao;
import com.beltavel.admin.exception.CheckException;
import com.beltavel.admin.model.admin.LoginToken;
import com.beltavel.admin.model.admin.UserInfo;
import com.beltavel.admin.model.manage.InstitutionUser;
import com.beltavel.admin.model.manage.Menu;
import com.beltavel.admin.model.manage.PermissionGroup;
import com.beltavel.admin.model.manage.UserGroup;
import com.beltavel.admin.model.param.MenuDetailInfo;
import com.beltavel.admin.model.param.MenuInfo;
import com.beltavel.admin.model.param.MenuRouter;
import com.beltavel.admin.service.UserService;
import com.beltavel.admin.util.CacheUtil;
import com.beltavel.admin.util.jwtUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.Update;
import org.springframework.stereotype.Service;

@Service
public class UserServiceImpl implements UserService {

    private final InstitutionUserDao dao;

    private final MenuDao menuDao;

    private final PermissionGroupDao pgDao;

    private final ServiceProperties properties;

    private final UserGroupDao ugDao;

    private final UserOperateLogDao logDao;

    @Autowired
    public UserServiceImpl(InstitutionUserDao dao, MenuDao menuDao, ServiceProperties properties,
                           UserGroupDao ugDao, PermissionGroupDao pgDao, UserOperateLogDao logDao) {

        this.dao = dao;
        this.ugDao = ugDao;
        this.pgDao = pgDao;
        this.menuDao = menuDao;
        this.properties = properties;
        this.logDao = logDao;
    }

    @Override
    public LoginToken Login(UserInfo dto) {

        Query query = new Query();
        // This Throwable is created once and passed as the cause of every CheckException this
        // method throws. Its message names the user who tried to log in.
        Throwable throwable = new Throwable("InstitutionCode user " + dto.getUsername() + " login");

        query.addCriteria(Criteria.where("userId").is(dto.getUsername()));
        InstitutionUser user = dao.findOne(query);

        if (user == null) {
            throw new CheckException("Login failed with incorrect username ", throwable);
        }

        // Any status other than the configured normal value blocks login, including the lock
        // status that is set below after too many failures.
        if (!user.getUserStatus().equals(properties.getStatusNormal())) {
            throw new CheckException("Login failed, the  user  locked", throwable);
        }

        // This is the whole number of days since the last password change, truncated by integer
        // division: 90 days and 20 hours gives 90. With a limit of 90, day 90 still passes and day
        // 91 is rejected.
        int days = (int) ((new Date().getTime() - user.getPasswordUpdateDate().getTime())
                / (24 * 60 * 60 * 1000));

        if (days > Integer.valueOf(properties.getPwdTime())) {
            throw new CheckException("Password expired, please change", throwable);
        }

        query.addCriteria(Criteria.where("password").is(dto.getPassword()));
        dao.findOne(query);

        if (user != null && dto.getPassword().equals(user.getPassword())) {

            String token = jwtUtil.getToken(user.getUserId(), user.getUserName().getFullName());

            LoginToken loginToken = new LoginToken();
            loginToken.setToken(token);

            // The token is cached under the user id, which is the key loginOut invalidates.
            CacheUtil.getCache().put(user.getUserId(), token);

            CacheUtil.getCache().cleanUp();

            return loginToken;

        } else {

            // The regex matches the start of the message this branch throws, so the count covers
            // this user's log entries carrying that message since the start of today.
            Integer loginNumber = Integer.valueOf(properties.getLoginNumber());

            Query loginQuery = new Query();
            loginQuery.addCriteria(Criteria.where("userId").is(dto.getUsername()));
            loginQuery.addCriteria(Criteria.where("message").regex("Wrong password, you only have.*"));
            loginQuery.addCriteria(Criteria.where("createTime").gte(getTodayStartTime()).lte(new Date()));
            long count = logDao.count(loginQuery);

            // Example with a limit of 5: after 2 matching entries today, the user is told 3
            // chances remain. Once 5 are counted, the status is set to the configured lock value
            // and the status check above rejects later logins.
            if (count >= loginNumber) {
                Update update = new Update();
                update.set("updateTime", new Date());
                update.set("userStatus", properties.getStatusLock());
                dao.updateMulti(new Query(Criteria.where("userId").is(dto.getUsername())), update);
            }

            throw new CheckException("Wrong password, you only have " + (loginNumber - count) +
                    " chances", throwable);
        }
    }


    /**
     * Returns the start of the current day in the JVM default time zone. It serves as the lower
     * bound for counting today's failed logins.
     */
    public static Date getTodayStartTime() {
        Calendar todayStart = Calendar.getInstance();
        todayStart.set(Calendar.HOUR_OF_DAY, 0);
        todayStart.set(Calendar.MINUTE, 0);
        todayStart.set(Calendar.SECOND, 0);
        return todayStart.getTime();
    }

    @Override
    public InstitutionUser getUserInfo(HttpServletRequest request) {

        // The Authorization header value is handed to jwtUtil as-is.
        String token = request.getHeader("Authorization");
        String userId = jwtUtil.getUserId(token);

        Query query = new Query();
        query.addCriteria(Criteria.where("userId").is(userId));
        InstitutionUser user = dao.findOne(query);

        return user;
    }

    @Override
    public Object getMenuInfo(HttpServletRequest request) {

        List<String> supportList = this.getSupportList(request);

        // The language header is used as a numeric index into each menu's title list, so it must
        // parse as an integer within that list's bounds.
        String language = request.getHeader("language");

        Integer index = Integer.valueOf(language);

        // Only menu entries whose functionId the user's groups grant are fetched. They are then
        // grouped by menuId, giving one group per top-level menu.
        List<Menu> menuList = menuDao.findByCondition(new Query(Criteria.where("functionId").in(supportList)));

        Map<String, List<Menu>> collect = menuList.stream().collect(Collectors.
                groupingBy(Menu::getMenuId));

        MenuInfo menuInfo = new MenuInfo();
        List<MenuDetailInfo> menu = new ArrayList<>();
        MenuDetailInfo menuDetailInfo = new MenuDetailInfo();

        // groupingBy builds a HashMap by default, so top-level menu order is not fixed. Each
        // group's parent is the menuIndex "1" entry, read regardless of its functionId. Every
        // fetched entry of the group, including the parent when it was fetched, becomes a
        // sub-menu.
        collect.forEach((k, v) -> {

            Menu one = menuDao.findOne(new Query().addCriteria(Criteria.where("menuIndex").is("1"))
                    .addCriteria(Criteria.where("menuId").is(k)));

            List<MenuRouter> list = new ArrayList<>();
            List<MenuRouter> listFirst = new ArrayList<>();

            v.forEach(l -> {

                MenuRouter subMenuRouter = new MenuRouter();
                subMenuRouter.setMenuIndex(l.getMenuIndex());
                subMenuRouter.setUrl(l.getUrl());
                subMenuRouter.setTitle(l.getTitle().get(index));

                list.add(subMenuRouter);
            });

            MenuRouter menuRouter = new MenuRouter();
            menuRouter.setSub_menu(list);
            menuRouter.setMenuIndex(one.getMenuIndex());
            menuRouter.setUrl(one.getUrl());
            menuRouter.setTitle(one.getTitle().get(index));

            listFirst.add(menuRouter);

            // All groups share one MenuDetailInfo: the first group's single-item list becomes its
            // sub_menu, and later groups are appended to it.
            if (menuDetailInfo.getSub_menu() != null) {
                menuDetailInfo.getSub_menu().addAll(listFirst);
            } else {
                menuDetailInfo.setSub_menu(listFirst);
            }
        });

        menu.add(menuDetailInfo);
        menuInfo.set系统管理平台(menu);

        return menuInfo;
    }

    @Override
    public List<String> getSupportList(HttpServletRequest request) {

        String token = request.getHeader("Authorization");
        String userId = jwtUtil.getUserId(token);

        Query query = new Query();
        query.addCriteria(Criteria.where("userId").is(userId));
        InstitutionUser user = dao.findOne(query);

        // The group is matched by the user's stored group name within the user's institution, so a
        // same-named group in another institution is not used.
        String userGroup = user.getUserGroup();

        UserGroup ug = ugDao.findOne(new Query().addCriteria(Criteria.where("institutionCode")
                        .is(user.getInstitutionCode())).addCriteria(Criteria.
                        where("userGroupName").is(userGroup)));

        List<String> functionList = ug.getPermissionList();

        List<PermissionGroup> function = pgDao.findByCondition
                (new Query(Criteria.where("groupId").in(functionList)));

        List<String> listAll = new ArrayList<>();

        function.forEach(v -> {
            listAll.addAll(v.getFunctionList());
        });

        // Function ids granted by several permission groups appear once, in first-seen order:
        // lists [a, b] and [b, c] give [a, b, c].
        List<String> listAllDistinct = listAll.stream().distinct().collect(Collectors.toList());

        return listAllDistinct;
    }

    @Override
    public String loginOut(HttpServletRequest request, String token) {

        String userId = jwtUtil.getUserId(token);

        // This removes the token Login cached under this user id.
        CacheUtil.getCache().invalidate(userId);

        String title = "InstitutionCode user " + userId + " loginOut";

        return title;
    }


}
