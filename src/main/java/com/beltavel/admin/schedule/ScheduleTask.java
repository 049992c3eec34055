/*
 * Rebuilds daily transaction statistics on a timer, only under the prod profile. Each run picks a
 * day: the current one, or the previous one when the run falls in the first minute after midnight.
 * It deletes that day's statistics rows, then loads successful transaction logs from midnight up
 * to now. It writes aggregates twice, keyed by institution code as acquirer entities and by
 * merchant id as merchant entities. dealTrans nests groupings and inserts one counted, summed row
 * per combination, while getStartDate supplies the midnight used for both the window and the
 * yyyyMMdd key.
 */
package com.beltavel.admin.schedule;

import com.beltavel.admin.config.ServiceProperties;
import com.beltavel.admin.dao.online.TransLogDao;
import com.beltavel.admin.dao.online.TransStatisticsDao;
import com.beltavel.admin.model.bussiness.appendix.Amount;
import com.beltavel.admin.model.transactions.TransLog;
import com.beltavel.admin.model.transactions.TransStatistics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.time.DateUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Profile;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
@Profile("prod")
public class ScheduleTask {
    private static final Logger log = LoggerFactory.getLogger(ScheduleTask.class);

    private final TransStatisticsDao dao;

    private final TransLogDao transLogDao;
    
    private final ServiceProperties properties;

    @Autowired
    public ScheduleTask(
    		ServiceProperties properties, 
    		TransStatisticsDao dao, 
    		TransLogDao transLogDao) {
        this.dao = dao;
        this.transLogDao = transLogDao;
        this.properties = properties;
    }

    /**
     * Six-field Spring cron with seconds first: it fires every second during minute 0 of each
     * hour.
     */
    @Scheduled(cron="* 0/60 * * * *")
    public void store_forward() {
        log.info("交易开始统计");
        Date now = new Date();
        // The runs in the first minute of a day close the day before; any other run counts today.
        Date dayStart = getStartDate(new Date(now.getTime() - DateUtils.MILLIS_PER_MINUTE));
        // Adds one calendar day to midnight and subtracts 1 ms, giving 23:59:59.999 local time,
        // the upper bound when the run closes a past day.
        Date dayEnd = new Date(DateUtils.addDays(dayStart, 1).getTime() - 1);
        Query query = new Query();
        // Window is local midnight to now, or to the day's last millisecond; a 14:00 run covers 00:00 to 14:00.
        query.addCriteria(Criteria.where("createTime").gte(dayStart).lte(now.before(dayEnd) ? now : dayEnd));
        
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        // Formats the same local day as the window, so the delete and the inserted rows share one
        // key.
        String transDate = sdf.format(dayStart);
        // Deleting first makes each run replace that day's statistics instead of duplicating them.
        dao.remove(new Query(Criteria.where("transDate").is(transDate)));
        
        // The log query also needs a successful payment.
        query.addCriteria(Criteria.where("paymentStatus").is(properties.getStatusSuccess()));
        List<TransLog> list = transLogDao.findByCondition(query);
        
        // Each log is counted twice, once under its institution code and once under its merchant
        // id; groupingBy throws on a null key, after the old rows are already removed.
        Map<String, List<TransLog>> icList = list.stream().collect(Collectors.groupingBy(TransLog::getInstitutionCode));
        dealTrans(transDate, icList, properties.getEntityTypeAcquirer());
        
        Map<String, List<TransLog>> infoList = list.stream().collect(Collectors.groupingBy(TransLog::getMerchantId));
        dealTrans(transDate, infoList, properties.getEntityTypeMerchant());
        
        log.info("交易统计结束");

    }

    private void dealTrans(String transDate, Map<String, List<TransLog>> icList, String type) {
        // An empty map inserts nothing, so the day is left with no rows of this entity type.
        if (icList.size() > 0) {
            // One object is refilled before every insert, and all rows from this call share the
            // timestamps set below.
            TransStatistics info = new TransStatistics();
            info.setEntityType(type);

            info.setCreateTime(new Date());
            info.setUpdateTime(new Date());
            icList.forEach((k, v) -> {
                info.setEntityCode(k);
                info.setTransDate(transDate);
                
                // The nested groupings yield one row per entity, brand, transaction type and
                // currency; three logs of one merchant, brand and type in two currencies give two
                // rows.
                Map<String, List<TransLog>> brandList = v.stream().collect(Collectors.groupingBy(TransLog::getBrand));
                brandList.forEach((brand, val) -> {
                	info.setBrand(brand);
                	
        		    Map<String, List<TransLog>> typeList = val.stream().collect(Collectors.groupingBy(TransLog::getTransType));
        		    typeList.forEach((transType, value) -> {
        		    	info.setTransType(transType);
        		    	
        		    	// 获取币种
	                    Map<String, List<TransLog>> finalList = value.stream().collect(Collectors.groupingBy(t -> t.getTransAmount().getCurrency()));
	                    finalList.forEach((currency, last) -> {
	                    	// 交易总额
		                    Amount amount = new Amount();
		                    amount.setCurrency(currency);
		                    // Plain int sum of the amount values, which wraps silently if the
		                    // total exceeds Integer.MAX_VALUE.
		                    int sum = last.stream().mapToInt(t -> t.getTransAmount().getValue()).sum();
		                    amount.setValue(sum);

		                    // 赋值
		                    info.setCount(last.size());
		                    info.setTransAmount(amount);
		
		                    // 入库
		                    dao.insert(info);
	                    });
        		    });
                });
            });
        }
    }
    
	public Date getStartDate(Date day) {
		// The digits are literal text, so format then parse yields that day's local midnight.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
		String transDate = sdf.format(day);
		
		// Stays null, and is returned as null, if parsing fails.
		Date dayStart = null;
		try {
			dayStart = sdf.parse(transDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		return dayStart;
	}
}
