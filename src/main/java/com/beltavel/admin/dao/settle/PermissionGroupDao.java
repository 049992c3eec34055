/*
 * Repository for PermissionGroup documents with String ids, operations inherited from BaseDao.
 */
package com.beltavel.admin.dao.settle;

import com.beltavel.admin.dao.BaseDao;
import com.beltavel.admin.model.manage.PermissionGroup;

public interface PermissionGroupDao extends BaseDao<PermissionGroup, String> {
}
