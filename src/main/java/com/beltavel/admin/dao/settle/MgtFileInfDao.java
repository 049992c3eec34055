/*
 * Repository for MgtFileInf documents with String ids, operations inherited from BaseDao.
 */
package com.beltavel.admin.dao.settle;

import com.beltavel.admin.dao.BaseDao;
import com.beltavel.admin.model.settletransaction.MgtFileInf;

public interface MgtFileInfDao extends BaseDao<MgtFileInf, String> {
}
