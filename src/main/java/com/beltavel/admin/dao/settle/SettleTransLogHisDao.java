/*
 * Repository for SettleTransLogHis documents with String ids, operations inherited from BaseDao.
 */
package com.beltavel.admin.dao.settle;

import com.beltavel.admin.dao.BaseDao;
import com.beltavel.admin.model.settletransaction.SettleTransLogHis;

public interface SettleTransLogHisDao extends BaseDao<SettleTransLogHis, String> {
}
