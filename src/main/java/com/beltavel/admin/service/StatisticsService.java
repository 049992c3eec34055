/*
 * Finds statistics from a filter dto and the HTTP request, answering them as a map of string keys
 * to StatisticsInfo.
 */
package com.beltavel.admin.service;

import com.beltavel.admin.model.statistics.StatisticsFdDto;
import com.beltavel.admin.model.statistics.StatisticsInfo;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public interface StatisticsService {

    Map<String, StatisticsInfo> findStatisticsRecord(StatisticsFdDto dto, HttpServletRequest request);
}
