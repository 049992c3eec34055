/*
 * Repository for Menu documents with String ids, operations inherited from BaseDao.
 */
package com.beltavel.admin.dao.settle;

import com.beltavel.admin.dao.BaseDao;
import com.beltavel.admin.model.manage.Menu;

public interface MenuDao extends BaseDao<Menu, String> {
}
