/*
 * Repository for UserOperateLog documents with String ids, operations inherited from BaseDao.
 */
package com.beltavel.admin.dao.settle;

import com.beltavel.admin.dao.BaseDao;
import com.beltavel.admin.model.manage.UserOperateLog;

public interface UserOperateLogDao extends BaseDao<UserOperateLog, String> {

}
