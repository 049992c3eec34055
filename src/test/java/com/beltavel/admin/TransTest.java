/*
 * Seeds an institution's transactions, merchant, store, terminal and settlement records before
 * each test. It then checks the real-time and settled transaction views, refunds and daily
 * statistics. Refunds go to a small local HTTP server that starts when the class loads. Its URL
 * reaches the application as service.refundUrl before the Spring context starts. The server
 * replies success with the request's query string as the message, so a test can see what the admin
 * service forwarded.
 */
package com.beltavel.admin;

import static org.hamcrest.Matchers.allOf;
import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.hasSize;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.Date;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

/** Real-time and settled transactions, refunds and the daily statistics. */
class TransTest extends AdminTestBase {

    /** Answers each refund with its own query string as the message. */
    static final HttpServer REFUND = refundService();

    /**
     * Binding to port 0 lets the system pick a free port, and any exception is wrapped because a
     * static initializer cannot throw checked exceptions.
     */
    static HttpServer refundService() {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/refund", exchange -> {
                // Echoes the raw query string; a request with no query would show the text null
                // here, since string concatenation turns null into that.
                byte[] body = ("{\"status\":\"success\",\"message\":\"" + exchange.getRequestURI().getQuery() + "\"}")
                        .getBytes(StandardCharsets.UTF_8);
                // The length is sent before the body, because HttpServer takes either a fixed
                // length or 0 for a chunked body.
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            });
            server.start();
            return server;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @DynamicPropertySource
    static void refundUrl(DynamicPropertyRegistry registry) {
        // Built from the running server's actual port, so the setting always points at this stub.
        registry.add("service.refundUrl", () -> "http://127.0.0.1:" + REFUND.getAddress().getPort() + "/refund");
    }

    /**
     * Builds a transLog document for INS001, merchant M1, store S1, terminal T1 and order O1.
     * Payment time is the order time with ":30:" replaced by ":31:", so TX1 at 00:30:00 gets
     * 00:31:00, while TX2 at 00:40:00 has no match and keeps its order time.
     */
    private static String trans(String transId, String type, int value, String time) {
        return "{transId:'" + transId + "',institutionCode:'INS001',merchantId:'M1',storeId:'S1',terminalId:'T1',orderId:'O1',"
                + "brand:'UPI',transType:'" + type + "',paymentStatus:'SUCCESS',transAmount:{currency:'USD',value:" + value + "},"
                + "orderTime:{$date:'" + time + "'},paymentTime:{$date:'" + time.replace(":30:", ":31:") + "'}}";
    }

    @BeforeEach
    void rows() {
        // TX1 and TX2 share order O1, and TX3 belongs to OTHER, so it must not show.
        insert("online", "transLog", trans("TX1", "CONSUME", 1000, "2026-12-17T00:30:00Z"), trans("TX2", "REFUND", 300, "2026-12-17T00:40:00Z"),
                "{transId:'TX3',institutionCode:'OTHER',storeId:'S1',orderTime:{$date:'2026-12-17T00:50:00Z'}}");
        insert("online", "merchantInfo", "{merchantId:'M1',institutionCode:'INS001',merchantName:{fullName:'Seed Shop'}}");
        insert("online", "merchantStore", "{storeId:'S1',merchantId:'M1',storeName:'Seed Store',storeDisplayName:'SS'}");
        insert("online", "merchantTerminal", "{terminalId:'T1',merchantId:'M1',storeId:'S1',alias:'till'}");
        // TX1's settlement record; its reconciliationId R1 links it to the channel record below,
        // which supplies the channel figures.
        insert("settle", "settleTransLogHis", "{transId:'TX1',institutionCode:'INS001',orderId:'O1',orderTime:{$date:'2026-12-17T00:30:00Z'},"
                + "settleStatus:'SETTLED',merchantSettleAmount:{currency:'USD',value:990},merchantChargeFee:{currency:'USD',value:10},reconciliationId:'R1'}");
        insert("settle", "channelSettleLogHis", "{reconciliationId:'R1',channelSettleAmount:{currency:'USD',value:995},"
                + "channelTransAmount:{currency:'USD',value:1000},channelChargeFee:{currency:'USD',value:5}}");
    }

    @Test
    void realTransactionsAreFoundWithTheirStoreAndDetailedWithTheOrdersOthers() throws Exception {
        // Newest order time comes first, so REFUND at 00:40 precedes CONSUME at 00:30; the store
        // name is joined in from the store record.
        mvc.perform(getAs("/trans/real/find?orderTimeStart=2026-12-17 00:00:00&orderTimeEnd=2026-12-18 00:00:00&currency=USD"))
                .andExpect(jsonPath("$.data.content[*].transType", contains("REFUND", "CONSUME")))
                .andExpect(jsonPath("$.data.content[0].storeName").value("Seed Store"));
        // With size 1 the two rows make two pages, and page 2, past the end, still reports the
        // same totals.
        for (int page = 0; page < 3; page++) {
            mvc.perform(getAs("/trans/real/find?orderTimeStart=2026-12-17 00:00:00&orderTimeEnd=2026-12-18 00:00:00&size=1&page=" + page))
                    .andExpect(jsonPath("$.data.totalElements").value(2)).andExpect(jsonPath("$.data.totalPages").value(2));
        }
        assertEquals("Missing parameter:orderTimeEnd", read(getAs("/trans/real/find?orderTimeStart=2026-12-17 00:00:00"), "$.message"));
        // TX1's payment time, 00:31 UTC, formatted in the JVM's default zone rather than fixed to
        // UTC.
        String paid = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date.from(Instant.parse("2026-12-17T00:31:00Z")));
        // Detail by order id returns TX1 with the terminal alias and merchant name joined in, and
        // lists the order's other transaction, TX2, in transList.
        mvc.perform(getAs("/trans/real/detail?orderId=O1"))
                .andExpect(jsonPath("$.data.transId").value("TX1"))
                .andExpect(jsonPath("$.data.paymentTime").value(paid))
                .andExpect(jsonPath("$.data.alias").value("till"))
                .andExpect(jsonPath("$.data.merchantName.fullName").value("Seed Shop"))
                .andExpect(jsonPath("$.data.transList[*].transId", contains("TX2")));
    }

    @Test
    void settledTransactionsAddTheSettlementFigures() throws Exception {
        // Only TX1 has a settlement record, so the list holds one row.
        mvc.perform(getAs("/trans/settle/find?orderTimeStart=2026-12-17 00:00:00&orderTimeEnd=2026-12-18 00:00:00"))
                .andExpect(jsonPath("$.data.content", hasSize(1)));
        // Merchant figures come from the settle log, and channel figures come from the channel log
        // matched through R1.
        mvc.perform(getAs("/trans/settle/detail?orderId=O1"))
                .andExpect(jsonPath("$.data.storeName").value("Seed Store"))
                .andExpect(jsonPath("$.data.merchantSettleAmount.value").value(990))
                .andExpect(jsonPath("$.data.settleStatus").value("SETTLED"))
                .andExpect(jsonPath("$.data.channelSettleAmount.value").value(995))
                .andExpect(jsonPath("$.data.channelChargeFee.value").value(5));
    }

    @Test
    void refundsGoToTheRefundServiceAndCarryItsAnswer() throws Exception {
        String refund = "{\"orderId\":\"O1\",\"refundAmount\":\"100\",\"refundPwd\":\"rp123\"}";
        // The stub's echoed message shows that orderId and refundAmount are forwarded as query
        // parameters.
        mvc.perform(postAs("/trans/real/refund", refund)).andExpect(jsonPath("$.status").value("success"))
                .andExpect(jsonPath("$.message", allOf(
                        containsString("orderId=O1"), containsString("refundAmount=100"))));
        // A refund through the settled view also succeeds.
        assertEquals("success", read(postAs("/trans/settle/refund", refund), "$.status"));
        assertEquals("Missing parameter:orderId", read(postAs("/trans/real/refund", "{\"refundAmount\":\"100\",\"refundPwd\":\"p\"}"), "$.message"));
    }

    @Test
    void statisticsFillMissingDaysAndScaleCurrenciesWithMinorUnits() throws Exception {
        // For USD on 20261215 there are two consume rows of different brands, with counts 2 and 1
        // and values 2500 and 1000; the OTHER row must be left out.
        insert("online", "transStatistics",
                "{entityCode:'INS001',transDate:'20261216',brand:'JCB',transType:'CONSUME',count:1,transAmount:{currency:'USD',value:500}}",
                "{entityCode:'INS001',transDate:'20261215',brand:'UPI',transType:'CONSUME',count:2,transAmount:{currency:'USD',value:2500}}",
                "{entityCode:'INS001',transDate:'20261215',brand:'JCB',transType:'CONSUME',count:1,transAmount:{currency:'USD',value:1000}}",
                "{entityCode:'INS001',transDate:'20261215',transType:'REFUND',count:1,transAmount:{currency:'USD',value:300}}",
                "{entityCode:'INS001',transDate:'20261216',transType:'CONSUME',count:1,transAmount:{currency:'JPY',value:700}}",
                "{entityCode:'OTHER',transDate:'20261215',transType:'CONSUME',count:9,transAmount:{currency:'USD',value:9}}");
        // The range covers three days, and 20261214 has no rows, so it is filled with zeros. USD
        // consume on 20261215 sums to count 3 and (2500 + 1000) / 100 = 35, and 20261216 gives 500
        // / 100 = 5. The USD refund of 300 becomes 3, while JPY 700 is not divided.
        mvc.perform(postAs("/statistics/find", "{\"transDateStart\":\"20261214\",\"transDateEnd\":\"20261216\"}"))
                .andExpect(jsonPath("$.data.USD.consume.transDate", contains("20261214", "20261215", "20261216")))
                .andExpect(jsonPath("$.data.USD.consume.count", contains(0, 3, 1)))
                .andExpect(jsonPath("$.data.USD.consume.amount", contains(0, 35, 5)))
                .andExpect(jsonPath("$.data.USD.refund.amount", contains(0, 3, 0)))
                .andExpect(jsonPath("$.data.JPY.consume.amount", contains(0, 0, 700)));
        assertEquals("Missing parameter:transDateEnd", read(postAs("/statistics/find", "{\"transDateStart\":\"20261214\"}"), "$.message"));
    }
}
