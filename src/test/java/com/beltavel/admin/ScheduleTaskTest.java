/*
 * Under the prod profile, checks that store_forward is registered with Spring's scheduler and that
 * running it turns today's transaction log into statistics, which are then read through
 * /statistics/find.
 */
package com.beltavel.admin;

import static org.hamcrest.Matchers.contains;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.beltavel.admin.schedule.ScheduleTask;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.config.ScheduledTaskHolder;
import org.springframework.test.context.ActiveProfiles;

/** Under prod the hourly task is scheduled and sums today's successful transactions. */
@ActiveProfiles("prod")
class ScheduleTaskTest extends AdminTestBase {

    @Autowired
    private ScheduleTask task;

    @Autowired
    private ScheduledTaskHolder scheduled;

    @Test
    void todaysSuccessfulTransactionsBecomeTodaysStatistics() throws Exception {
        // Each scheduled task's description contains its class and method name.
        assertTrue(scheduled.getScheduledTasks().stream().anyMatch(t -> t.toString().contains("ScheduleTask.store_forward")));
        // An extended JSON date holding the current epoch millis, so every row falls on today.
        String now = "{$date:" + System.currentTimeMillis() + "}";
        String row = "{institutionCode:'INS001',merchantId:'M1',brand:'UPI',transType:'%s',paymentStatus:'%s',"
                + "transAmount:{currency:'USD',value:%d},createTime:" + now + "}";
        // Two successful consumes of 1000 and 250, one successful refund, and one failed consume
        // that must be left out.
        insert("online", "transLog", String.format(row, "CONSUME", "SUCCESS", 1000), String.format(row, "CONSUME", "SUCCESS", 250),
                String.format(row, "REFUND", "SUCCESS", 100), String.format(row, "CONSUME", "FAILED", 5000));
        // The task runs twice, and a consume count of 2 shows the second run does not add to the
        // first.
        task.store_forward();
        task.store_forward();
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        // The consume amount reads 12.5, that is (1000 + 250) / 100, and the failed 5000 is
        // excluded.
        mvc.perform(postAs("/statistics/find", "{\"transDateStart\":\"" + today + "\",\"transDateEnd\":\"" + today + "\"}"))
                .andExpect(jsonPath("$.data.USD.consume.count", contains(2)))
                .andExpect(jsonPath("$.data.USD.consume.amount", contains(12.5)))
                .andExpect(jsonPath("$.data.USD.refund.count", contains(1)));
    }
}
