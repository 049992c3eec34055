/*
 * Builds per-currency daily transaction charts for the institution named in the request header.
 * findStatisticsRecord expands the requested range into a list of yyyyMMdd days with getDates,
 * then queries stored statistics rows for that institution and range. It groups the rows by
 * currency and then by transaction type, and produces one count and one amount per day, with zero
 * for days that have no rows. Types that match the configured consume or refund codes fill those
 * slots of each currency's StatisticsInfo.
 */
package com.beltavel.admin.service.impl;

import com.beltavel.admin.config.ServiceProperties;
import com.beltavel.admin.dao.online.TransStatisticsDao;
import com.beltavel.admin.exception.CheckException;
import com.beltavel.admin.model.statistics.Statistics;
import com.beltavel.admin.model.statistics.StatisticsFdDto;
import com.beltavel.admin.model.statistics.StatisticsInfo;
import com.beltavel.admin.model.transactions.TransStatistics;
import com.beltavel.admin.service.StatisticsService;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.stereotype.Service;

import static org.springframework.data.mongodb.core.query.Criteria.where;

@Service
public class StatisticsServiceImpl implements StatisticsService {
    private static final Logger log = LoggerFactory.getLogger(StatisticsServiceImpl.class);
    private final TransStatisticsDao dao;
    private final ServiceProperties properties;

    @Autowired
    public StatisticsServiceImpl(TransStatisticsDao dao, ServiceProperties properties) {
        this.dao = dao;
        this.properties = properties;
    }

    @Override
    public Map<String, StatisticsInfo> findStatisticsRecord(StatisticsFdDto dto, HttpServletRequest request) {
        // The day list is built before the query, so an unparseable bound throws CheckException
        // before the database is read.
        List<String> dates = getDates(dto.getTransDateStart(), dto.getTransDateEnd());

        Query query = new Query();
        // Only rows whose entityCode equals the institutionCode request header are returned.
        query.addCriteria(where("entityCode").is(request.getHeader("institutionCode")));
        query.addCriteria(where("transDate").gte(dto.getTransDateStart()).lte(dto.getTransDateEnd()));
        query.fields()
                .exclude("createTime")
                .exclude("updateTime")
                .exclude("brand")
                .exclude("entityCode")
                .exclude("entityType");
        List<TransStatistics> list = dao.findByCondition(query);
        // Collectors.groupingBy throws NullPointerException if any row has a null currency.
        Map<String, List<TransStatistics>> collect = list.stream()
                .collect(Collectors.groupingBy(t -> t.getTransAmount().getCurrency()));
        Map<String, StatisticsInfo> map = new HashMap<>();
        collect.forEach((k, v) -> {
            StatisticsInfo statisticsInfo = new StatisticsInfo();
            Map<String, List<TransStatistics>> transType = v.stream()
                    .collect(Collectors.groupingBy(TransStatistics::getTransType));
            transType.forEach((key, value) -> {
                // 补全缺失日期的金额和笔数
                // Each day of dates gets the sum of that day's rows, one per brand, or zero.
                Map<String, List<TransStatistics>> byDate = value.stream()
                        .collect(Collectors.groupingBy(TransStatistics::getTransDate));
                List<Integer> count = new ArrayList<>();
                Statistics statistics = new Statistics();
                // Every Statistics object shares this same dates list, so count and amount line up
                // with it index by index.
                statistics.setTransDate(dates);
                statistics.setCount(count);

                List<BigDecimal> amountList = new ArrayList<>();
                dates.forEach(d -> {
                    List<TransStatistics> day = byDate.getOrDefault(d, new ArrayList<>());
                    count.add(day.stream().mapToInt(TransStatistics::getCount).sum());
                    // For example, two brand rows of 1500 and 250 on one day give 1750, which
                    // becomes 17.5 below when the currency is not in the configured list.
                    BigDecimal bigDecimal = new BigDecimal(day.stream().mapToInt(t -> t.getTransAmount().getValue()).sum());
                    if (!properties.getCurrencyList().contains(k)) {
                        // Dividing by 100 always terminates, so no scale or rounding mode is
                        // needed here.
                        bigDecimal = bigDecimal.divide(new BigDecimal("100"));
                        amountList.add(bigDecimal);
                    } else {
                        amountList.add(bigDecimal);
                    }
                });
                statistics.setAmount(amountList);

                // A type that matches neither configured code is computed and then dropped. If
                // both codes are equal, the same Statistics fills both slots.
                if (key.equals(properties.getConsume())) {
                    statisticsInfo.setConsume(statistics);
                }
                if (key.equals(properties.getRefund())) {
                    statisticsInfo.setRefund(statistics);
                }
                // This is repeated for each type with the same object, so a currency whose types
                // all go unmatched still maps to an empty StatisticsInfo.
                map.put(k, statisticsInfo);
            });
        });
        return map;
    }

    /**
     * 得到start和end之间的所有日期 yyyyMMdd
     */
    public static List<String> getDates(String startDate, String endDate) {
        // SimpleDateFormat is lenient by default, so out-of-range fields roll over instead of
        // failing to parse.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        List<String> list = new ArrayList<>();
        Date date_start = null;
        try {
            date_start = sdf.parse(startDate);
        } catch (ParseException e) {
            e.printStackTrace();
            // Parse failures are rethrown as CheckException, carrying the parser's message.
            throw new CheckException(e.getMessage());
        }
        Date date_end = null;
        try {
            date_end = sdf.parse(endDate);
        } catch (ParseException e) {
            e.printStackTrace();
            throw new CheckException(e.getMessage());
        }
        Calendar cd = Calendar.getInstance();
        // The loop includes both ends and advances one calendar day per step. If end comes before
        // start, it returns an empty list.
        for (Date date = date_start; date.getTime() <= date_end.getTime(); date = cd.getTime()) {
            list.add(sdf.format(date));
            cd.setTime(date);
            cd.add(Calendar.DATE, 1);
        }
        return list;
    }
}
