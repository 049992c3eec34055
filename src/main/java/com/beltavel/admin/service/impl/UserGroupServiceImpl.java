/*
 * Manages user groups, each a named list of permission group ids. Adding rejects a name that is
 * already used, assigns the next sequential id and stamps the caller's institution from the
 * request header. Listing filters by creation time and replaces each stored permission id with a
 * JSON string holding that id and its permission group name. Updating checks the requested name
 * against other groups, applies the DTO's fields with $set, and then writes updateTime in a second
 * update.
 */
package com.beltavel.admin.service.impl;

import com.alibaba.fastjson.JSON;
import com.beltavel.admin.dao.settle.PermissionGroupDao;
import com.beltavel.admin.dao.settle.UserGroupDao;
import com.beltavel.admin.exception.CheckException;
import com.beltavel.admin.model.dto.sso.UserGroupAdDto;
import com.beltavel.admin.model.dto.sso.UserGroupDto;
import com.beltavel.admin.model.dto.sso.UserGroupUpDto;
import com.beltavel.admin.model.manage.PermissionGroup;
import com.beltavel.admin.model.manage.UserGroup;
import com.beltavel.admin.model.param.PermissionParam;
import com.beltavel.admin.service.UserGroupService;
import com.beltavel.admin.util.QueryHelp;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.bson.Document;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.data.mongodb.core.query.BasicUpdate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.stereotype.Service;

@Service
public class UserGroupServiceImpl implements UserGroupService {

    private final UserGroupDao dao;

    private final PermissionGroupDao pgDao;

    @Autowired
    public UserGroupServiceImpl(UserGroupDao dao, PermissionGroupDao pgDao) {
        this.dao = dao;
        this.pgDao = pgDao;
    }

    @Override
    public String addUserGroup(UserGroupAdDto dto, HttpServletRequest request) {

        // The name check covers every group, not only those of the caller's institution, because
        // the query has no institutionCode criterion.
        Query query = new Query().addCriteria(Criteria.where("userGroupName")
                .is(dto.getUserGroupName()));
        UserGroup one = dao.findOne(query);

        if (one != null) {
            throw new CheckException("User Group Name is exists");
        }

        UserGroup userGroup = new UserGroup();
        userGroup.setInstitutionCode(request.getHeader("institutionCode"));
        userGroup.setPermissionList(dto.getPermissionList());
        userGroup.setUserGroupName(dto.getUserGroupName());
        // count() + 1 is evaluated as a number before concatenation, so with 3 existing groups the
        // new id is "4".
        userGroup.setUserGroupId(dao.count() + 1 + "");
        userGroup.setCreateTime(new Date());
        userGroup.setUpdateTime(new Date());

        dao.insert(userGroup);

        return "InstitutionCode userGroup " + userGroup.getUserGroupId() +
                "/" + userGroup.getUserGroupName() + " added";
    }

    @Override
    public Page<UserGroup> findUserGroup(Pageable pageable, UserGroupDto dto,
                                         HttpServletRequest request) throws ParseException {

        String code = request.getHeader("institutionCode");
        dto.setInstitutionCode(code);

        Query query = QueryHelp.getQuery(dto, new Query());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Creation-time bounds are inclusive and must use the yyyy-MM-dd HH:mm:ss form; malformed
        // text throws ParseException to the caller.
        query.addCriteria(Criteria.where("createTime")
                .gte(sdf.parse(dto.getCreateTimeStart())).lte(sdf.parse(dto.getCreateTimeEnd())));
        query.fields().include("userGroupName").include("permissionList").
                include("updateTime").include("createTime");

        PageImpl<UserGroup> pageInfo = dao.findByPageAndSort(pageable, query);

        // For each group on the page, every permission id is looked up and replaced by the JSON of
        // a PermissionParam with that groupId and the group's name. Each id must match a
        // permission group, since its name is read directly.
        pageInfo.forEach(v -> {
            List<String> permissionList = v.getPermissionList();
            List<String> list = new ArrayList<>();
            permissionList.forEach(l -> {
                PermissionGroup permissionGroup = pgDao.findOne(new Query(Criteria.where("groupId")
                        .is(l)));
                PermissionParam permissionParam = new PermissionParam();
                permissionParam.setGroupId(l);
                permissionParam.setGroupName(permissionGroup.getGroupName());
                list.add(JSON.toJSONString(permissionParam));
            });

            v.setPermissionList(list);
        });

        return pageInfo;
    }

    @Override
    public String updateUserGroup(UserGroupUpDto dto, HttpServletRequest request) {

        // A duplicate is another group with the requested name; keeping a group's own name passes
        // because its own id is excluded.
        UserGroup one = dao.findOne(new Query(Criteria.where("userGroupName").is(dto.getUserGroupName()))
                .addCriteria(Criteria.where("id").ne(dto.getId())));
        if (one != null) {
            throw new CheckException("userGroupName is exists");
        }

        Query query = new Query();
        query.addCriteria(Criteria.where("id").is(dto.getId()));
        UserGroup userGroup = dao.findOne(query);
        if (userGroup == null) {
            throw new CheckException("userGroup is not exists");
        }

        // The DTO's JSON form becomes the $set body, so each field it contains is written under
        // the same name in the stored document.
        String string = JSON.toJSONString(dto);
        Document parse = Document.parse(string);

        BasicUpdate update = new BasicUpdate(new Document("$set", parse));

        if (parse == null || parse.size() == 0) {
            throw new CheckException("更新异常!");
        }

        dao.updateMulti(query, update);

        // Replacing the $set entry means the second write sets only updateTime; the DTO fields
        // were already applied by the first updateMulti.
        update.getUpdateObject().put("$set", new Document("updateTime", new Date()));

        dao.updateMulti(query, update);

        // The title is built from the record read before the update, so after a rename it shows
        // the old name.
        String title = "InstitutionCode userGroup  " + userGroup.getUserGroupId() +
                "/" + userGroup.getUserGroupName() + " updated";

        return title;
    }

}
