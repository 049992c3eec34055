/*
 * Repository for ClearSceneLog documents with String ids, operations inherited from BaseDao.
 */
package com.beltavel.admin.dao.settle;

import com.beltavel.admin.dao.BaseDao;
import com.beltavel.admin.model.batch.ClearSceneLog;

public interface ClearSceneLogDao extends BaseDao<ClearSceneLog, String> {
}
