/*
 * Repository for SettleTasks documents with String ids, operations inherited from BaseDao.
 */
package com.beltavel.admin.dao.settle;

import com.beltavel.admin.dao.BaseDao;
import com.beltavel.admin.model.batch.SettleTasks;

public interface SettleTaskDao extends BaseDao<SettleTasks, String> {
}
