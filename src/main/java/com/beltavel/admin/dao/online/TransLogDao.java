/*
 * Repository for transaction log entries with String ids, adding one order lookup.
 */
package com.beltavel.admin.dao.online;

import com.beltavel.admin.dao.BaseDao;
import com.beltavel.admin.model.param.Trans;
import com.beltavel.admin.model.transactions.TransLog;

import java.util.List;

import org.springframework.data.mongodb.repository.Query;

public interface TransLogDao extends BaseDao<TransLog, String> {
    /**
     * Returns entries for orderId whose transType differs from the second argument, mapped into
     * Trans.
     */
    @Query("{ 'orderId' : ?0 ,'transType':{$ne:?1} }")
    List<Trans> findOrder(String orderId, String transType);
}
