/*
 * Repository for MerchantTerminal documents with String ids, operations inherited from BaseDao.
 */
package com.beltavel.admin.dao.online;

import com.beltavel.admin.dao.BaseDao;
import com.beltavel.admin.model.bussiness.MerchantTerminal;

public interface MerchantTerminalDao extends BaseDao<MerchantTerminal, String> {
}
