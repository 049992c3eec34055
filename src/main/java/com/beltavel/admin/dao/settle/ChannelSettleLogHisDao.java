/*
 * Repository for ChannelSettleLogHis documents with String ids, operations inherited from BaseDao.
 */
package com.beltavel.admin.dao.settle;

import com.beltavel.admin.dao.BaseDao;
import com.beltavel.admin.model.settletransaction.ChannelSettleLogHis;

public interface ChannelSettleLogHisDao extends BaseDao<ChannelSettleLogHis, String> {
}
