/*
 * Repository for MerchantChargeFee documents with String ids, operations inherited from BaseDao.
 */
package com.beltavel.admin.dao.online;

import com.beltavel.admin.dao.BaseDao;
import com.beltavel.admin.model.bussiness.MerchantChargeFee;

public interface MerchantChargeFeeDao extends BaseDao<MerchantChargeFee, String> {
}
