/*
 * Repository for ClearEventLog documents with String ids, operations inherited from BaseDao.
 */
package com.beltavel.admin.dao.settle;

import com.beltavel.admin.dao.BaseDao;
import com.beltavel.admin.model.batch.ClearEventLog;

public interface ClearEventLogDao extends BaseDao<ClearEventLog, String> {
}
