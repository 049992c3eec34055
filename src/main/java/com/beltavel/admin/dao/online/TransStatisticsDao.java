/*
 * Data access for TransStatistics records, with every operation inherited from BaseDao using
 * String as its second type argument.
 */
package com.beltavel.admin.dao.online;

import com.beltavel.admin.dao.BaseDao;
import com.beltavel.admin.model.transactions.TransStatistics;

public interface TransStatisticsDao extends BaseDao<TransStatistics, String> {
}
