/*
 * Repository for SystemParameter documents with String ids, operations inherited from BaseDao.
 */
package com.beltavel.admin.dao.online;

import com.beltavel.admin.dao.BaseDao;
import com.beltavel.admin.model.system.SystemParameter;

public interface SystemParameterDao extends BaseDao<SystemParameter, String> {
}
