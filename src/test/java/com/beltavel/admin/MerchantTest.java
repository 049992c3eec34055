/*
 * Drives the merchant admin endpoints through mvc and checks both the JSON replies and, where a
 * reply would hide it, the stored database document. Merchant, store and terminal ids come from
 * separate counters that start at 100001, S000001 and 10000001. Most tests therefore add a
 * merchant and then a store first, because STORE and TERMINAL point at those first ids. Later
 * steps read ids and primary keys back from find or detail replies and pass them to update and
 * delete calls. Records inserted directly under institution OTHER check that lists and exports
 * stay within the caller's institution, INS001.
 */
package com.beltavel.admin;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.hamcrest.Matchers.hasSize;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cn.hutool.crypto.digest.DigestUtil;
import cn.hutool.poi.excel.ExcelUtil;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.bson.Document;
import org.junit.jupiter.api.Test;

/** Merchants and their export, stores, terminals, fees, routers and users. */
class MerchantTest extends AdminTestBase {

    /**
     * Base merchant request: the legal person Lee also becomes merchant user Lee@100001, and
     * refundPwd is kept only as a hash. Tests build variants with String.replace, so the
     * substrings they replace must stay in exactly this form.
     */
    static final String MERCHANT = "{\"merchantName\":{\"fullName\":\"Shop One\",\"englishName\":\"Shop One Ltd\"},"
            + "\"merchantProperty\":\"NORMAL\",\"mcc\":\"5812\",\"transCurrency\":[\"USD\",\"JPY\"],\"settleCurrency\":\"USD\","
            + "\"transferFeeCode\":\"1.5\",\"legalPerson\":{\"contactName\":{\"fullName\":\"Lee\"},\"contactPhoneNo\":\"123\"},"
            + "\"refundPwd\":\"rp123\",\"userGroup\":\"merchants\"}";

    /**
     * Store request for merchant 100001, the id that the first merchant add receives.
     */
    static final String STORE = "{\"merchantId\":\"100001\",\"storeName\":\"Store A\",\"storeMCC\":\"5812\",\"storeDisplayName\":\"A\","
            + "\"storeBusiness\":\"food\",\"storeAddress\":{\"city\":\"Tokyo\",\"address1\":\"2-2\"}}";

    /**
     * Terminal request for store S000001, the first store id; repeated adds are checked against
     * its alias.
     */
    private static final String TERMINAL = "{\"merchantId\":\"100001\",\"storeId\":\"S000001\",\"alias\":\"till-1\",\"remarks\":\"front\"}";

    /**
     * Merchant find needs both createStart and createEnd, and this range covers every record
     * created in these tests.
     */
    private static final String FIND = "/merchant/find?createStart=2000-01-01 00:00:00&createEnd=2100-01-01 00:00:00";

    /**
     * Downloads an export, parses it as a workbook and counts its rows; the first row read is the
     * header, hence the minus one.
     */
    private int exportedRows(String url) throws Exception {
        byte[] xlsx = mvc.perform(getAs(url)).andReturn().getResponse().getContentAsByteArray();
        return ExcelUtil.getReader(new ByteArrayInputStream(xlsx)).read().size() - 1;
    }

    @Test
    void merchantTakesTheCounterIdAndComesBackWithItsFeeCode() throws Exception {
        // The first merchant takes counter value 100001, and the add title joins that id with the
        // full name.
        mvc.perform(postAs("/merchant/add", MERCHANT)).andExpect(jsonPath("$.title").value("Merchant 100001/Shop One added"));
        // The second merchant settles in JPY with fee code 20 and takes 100002.
        mvc.perform(postAs("/merchant/add", MERCHANT.replace("\"settleCurrency\":\"USD\"", "\"settleCurrency\":\"JPY\"").replace("1.5", "20")));
        mvc.perform(getAs("/common/findMid")).andExpect(jsonPath("$.data.listMid", contains("100001", "100002")));
        // Reads the raw stored document, because detail replies show the decoded fee code and
        // would hide the stored form.
        String stored = CLIENT.getDatabase("online").getCollection("merchantInfo")
                .find(Document.parse("{merchantId:'100001'}")).first().toJson();
        // For the USD merchant the fee code 1.5 is stored as 3000150, and the refund password is
        // stored only as its SHA-256 hex.
        assertEquals(true, stored.contains("\"transferFeeCode\": \"3000150\"") && stored.contains(DigestUtil.sha256Hex("rp123")));
        // Detail turns the stored code back into 1.5, and a new merchant starts INITIAL with no
        // fees.
        mvc.perform(getAs("/merchant/detail?merchantId=100001"))
                .andExpect(jsonPath("$.data.transferFeeCode").value("1.5"))
                .andExpect(jsonPath("$.data.merchantStatus").value("INITIAL"))
                .andExpect(jsonPath("$.data.feeList", hasSize(0)));
        // The JPY merchant's fee code comes back exactly as it was sent.
        assertEquals("20", read(getAs("/merchant/detail?merchantId=100002"), "$.data.transferFeeCode"));
        assertEquals("Lee@100001", read(getAs("/merchant/user/find?keyWord=Lee@100001"), "$.data.content[0].userId"));
        mvc.perform(getAs(FIND)).andExpect(jsonPath("$.data.content", hasSize(2)));
        // An update with only merchantId and website changes just the website, and the title still
        // carries the stored full name.
        mvc.perform(postAs("/merchant/update", "{\"merchantId\":\"100001\",\"website\":\"shop.example\"}"))
                .andExpect(jsonPath("$.title").value("Merchant 100001/Shop One updated"));
        assertEquals("shop.example", read(getAs("/merchant/detail?merchantId=100001"), "$.data.website"));
        // Sends a new plain refund password and fee code 2 to merchant 100001, then fee code 30 to
        // merchant 100002.
        mvc.perform(postAs("/merchant/update", "{\"merchantId\":\"100001\",\"refundPwd\":\"rp9\",\"transferFeeCode\":\"2\"}"));
        mvc.perform(postAs("/merchant/update", "{\"merchantId\":\"100002\",\"transferFeeCode\":\"30\"}"));
        // The plain password is stored hashed.
        assertEquals(DigestUtil.sha256Hex("rp9"), read(getAs("/merchant/detail?merchantId=100001"), "$.data.refundPwd"));
        // Sending the stored hash as refundPwd leaves the value unchanged rather than hashing it
        // again, as the next assertion shows.
        mvc.perform(postAs("/merchant/update", "{\"merchantId\":\"100001\",\"refundPwd\":\"" + DigestUtil.sha256Hex("rp9") + "\"}"));
        assertEquals(DigestUtil.sha256Hex("rp9"), read(getAs("/merchant/detail?merchantId=100001"), "$.data.refundPwd"));
        // The USD merchant's code comes back as a decimal, so 2 reads as 2.0, while the JPY
        // merchant's 30 stays 30.
        assertEquals("2.0", read(getAs("/merchant/detail?merchantId=100001"), "$.data.transferFeeCode"));
        assertEquals("30", read(getAs("/merchant/detail?merchantId=100002"), "$.data.transferFeeCode"));
    }

    @Test
    void merchantFindWithoutItsRangeNamesTheMissingParameter() throws Exception {
        // Only createStart is given, so the reply is a fail that names the missing end.
        mvc.perform(getAs("/merchant/find?createStart=2000-01-01 00:00:00"))
                .andExpect(jsonPath("$.status").value("fail"))
                .andExpect(jsonPath("$.message").value("Missing parameter:createEnd"));
    }

    @Test
    void exportsAreWorkbooksWithARowPerRecord() throws Exception {
        // Sending the same request twice gives two merchants, 100001 and 100002.
        mvc.perform(postAs("/merchant/add", MERCHANT));
        mvc.perform(postAs("/merchant/add", MERCHANT));
        mvc.perform(postAs("/merchant/store/add", STORE));
        mvc.perform(postAs("/merchant/terminal/add", TERMINAL));
        // A merchant of another institution, created inside the export range, must stay out of the
        // export, so the count is two rather than three.
        insert("online", "merchantInfo", "{merchantId:'900001',institutionCode:'OTHER',merchantName:{fullName:'Out'},legalPerson:{},createTime:{$date:'2026-12-01T00:00:00Z'}}");
        assertEquals(2, exportedRows("/merchant/export?createStart=2000-01-01 00:00:00&createEnd=2100-01-01 00:00:00"));
        // One store and one terminal for INS001 each give one data row.
        assertEquals(1, exportedRows("/merchant/store/export?institutionCode=INS001"));
        assertEquals(1, exportedRows("/merchant/terminal/export?institutionCode=INS001"));
    }

    @Test
    void storeTakesTheStoreCounterAndJoinsItsMerchant() throws Exception {
        mvc.perform(postAs("/merchant/add", MERCHANT));
        mvc.perform(postAs("/merchant/store/add", STORE));
        // A second store for the same merchant takes S000002.
        mvc.perform(postAs("/merchant/store/add", STORE.replace("Store A", "Store B")));
        // A store for an unknown merchant id fails and takes no id, so the list still holds just
        // two.
        assertEquals("fail", read(postAs("/merchant/store/add", STORE.replace("100001", "nope")), "$.status"));
        mvc.perform(getAs("/common/findSid?merchantId=100001")).andExpect(jsonPath("$.data.listSid", contains("S000001", "S000002")));
        // The update body keys the store by storeId in place of merchantId and renames it to Store
        // Z.
        mvc.perform(postAs("/merchant/store/update", STORE.replace("\"merchantId\":\"100001\"", "\"storeId\":\"S000001\"").replace("Store A", "Store Z")))
                .andExpect(jsonPath("$.status").value("success"));
        assertEquals("Store Z", read(getAs("/merchant/store/find?keyWord=S000001"), "$.data.content[0].storeName"));
    }

    @Test
    void terminalTakesTheTerminalCounterAndRefusesARepeatedAlias() throws Exception {
        // The generated terminal password has eight characters.
        assertEquals(8, read(getAs("/merchant/terminal/pwd/get"), "$.data").length());
        mvc.perform(postAs("/merchant/add", MERCHANT));
        mvc.perform(postAs("/merchant/store/add", STORE));
        // The first terminal takes 10000001.
        assertEquals("Terminal 100001/10000001 added", read(postAs("/merchant/terminal/add", TERMINAL), "$.title"));
        // The same alias again is refused with the service's message and consumes no terminal id,
        // since the next add gets 10000002.
        assertEquals("商户别名重复", read(postAs("/merchant/terminal/add", TERMINAL), "$.message"));
        assertEquals("Terminal 100001/10000002 added", read(postAs("/merchant/terminal/add", TERMINAL.replace("till-1", "till-2")), "$.title"));
        // Moving terminal 10000001 to the alias already held by 10000002 is refused.
        assertEquals("终端别名重复", read(postAs("/merchant/terminal/update", "{\"terminalId\":\"10000001\",\"alias\":\"till-2\"}"), "$.message"));
        // A terminal that keeps its own alias passes the alias check.
        assertEquals("success", read(postAs("/merchant/terminal/update", "{\"terminalId\":\"10000002\",\"alias\":\"till-2\"}"), "$.status"));
        mvc.perform(postAs("/merchant/terminal/update", "{\"terminalId\":\"10000001\",\"alias\":\"till-9\"}"));
        // After the rename, finding by terminal id shows the new alias and a non-empty activation
        // code.
        mvc.perform(getAs("/merchant/terminal/find?keyWord=10000001"))
                .andExpect(jsonPath("$.data.content[0].alias").value("till-9"))
                .andExpect(jsonPath("$.data.content[0].activationCode").isNotEmpty());
    }

    @Test
    void addsAtTheSameTimeEachTakeTheirOwnCounterValue() throws Exception {
        // One merchant and one store exist before the parallel run, so those counters continue
        // from 100002 and S000002.
        mvc.perform(postAs("/merchant/add", MERCHANT));
        mvc.perform(postAs("/merchant/store/add", STORE));
        List<Callable<Object>> adds = new ArrayList<>();
        // Four rounds of three adds each (merchant, store, terminal); every terminal has a
        // distinct alias, so none is refused as a repeat.
        for (int i = 2; i <= 5; i++) {
            String terminal = TERMINAL.replace("till-1", "till-" + i);
            adds.add(() -> mvc.perform(postAs("/merchant/add", MERCHANT)));
            adds.add(() -> mvc.perform(postAs("/merchant/store/add", STORE)));
            adds.add(() -> mvc.perform(postAs("/merchant/terminal/add", terminal)));
        }
        // Six threads run the twelve adds, so adds of the same kind overlap; invokeAll returns
        // only after every task has finished.
        ExecutorService pool = Executors.newFixedThreadPool(6);
        pool.invokeAll(adds);
        pool.shutdown();
        // Exactly five distinct merchant ids, with no gap or repeat, show that no two concurrent
        // adds took the same counter value; order is not checked because completion order varies.
        mvc.perform(getAs("/common/findMid")).andExpect(jsonPath("$.data.listMid", containsInAnyOrder("100001", "100002", "100003", "100004", "100005")));
        mvc.perform(getAs("/common/findSid?merchantId=100001"))
                .andExpect(jsonPath("$.data.listSid", containsInAnyOrder("S000001", "S000002", "S000003", "S000004", "S000005")));
        // No terminal existed before the run, so the four terminals take 10000001 to 10000004.
        mvc.perform(getAs("/merchant/terminal/find")).andExpect(jsonPath("$.data.content[*].terminalId",
                containsInAnyOrder("10000001", "10000002", "10000003", "10000004")));
    }

    @Test
    void feeAndRouterTogetherMakeAnInitialMerchantNormal() throws Exception {
        mvc.perform(postAs("/merchant/add", MERCHANT));
        // A fee and a router for the same merchant; adding either again with the same body fails.
        String fee = "{\"merchantId\":\"100001\",\"brand\":\"UPI\",\"transType\":\"BSC\",\"mdr\":\"0.01\"}";
        String router = "{\"merchantId\":\"100001\",\"brand\":\"UPI\",\"scene\":\"BSC\",\"channelMerchantPk\":\"pk\",\"channelMerchantId\":\"CM1\","
                + "\"channelSubMerchantPk\":\"spk\",\"channelSubMerchantId\":\"SUB1\",\"specification\":\"CUPQR\",\"transCurrency\":\"USD\"}";
        mvc.perform(postAs("/merchant/fee/add", fee)).andExpect(jsonPath("$.status").value("success"));
        assertEquals("fail", read(postAs("/merchant/fee/add", fee), "$.status"));
        // A fee alone leaves the merchant INITIAL, and the router add that follows turns it
        // NORMAL.
        assertEquals("INITIAL", read(getAs("/merchant/detail?merchantId=100001"), "$.data.merchantStatus"));
        mvc.perform(postAs("/merchant/router/add", router)).andExpect(jsonPath("$.status").value("success"));
        assertEquals("fail", read(postAs("/merchant/router/add", router), "$.status"));
        assertEquals("NORMAL", read(getAs("/merchant/detail?merchantId=100001"), "$.data.merchantStatus"));
        // Primary keys read back from the detail reply drive the updates and deletes below.
        String feePk = read(getAs("/merchant/detail?merchantId=100001"), "$.data.feeList[0].merchantChargeFeePK");
        String routerPk = read(getAs("/merchant/detail?merchantId=100001"), "$.data.routeList[0].merchantRouterPK");
        mvc.perform(postAs("/merchant/fee/update", "{\"merchantChargeFeePK\":\"" + feePk + "\",\"mdr\":\"0.02\"}"));
        mvc.perform(postAs("/merchant/router/update", "{\"merchantRouterPK\":\"" + routerPk + "\",\"transCurrency\":\"JPY\"}"));
        mvc.perform(getAs("/merchant/detail?merchantId=100001"))
                .andExpect(jsonPath("$.data.feeList[0].mdr").value("0.02"))
                .andExpect(jsonPath("$.data.routeList[0].transCurrency").value("JPY"));
        // Deleting the same fee or router a second time fails because the record is already gone.
        assertEquals("success", read(getAs("/merchant/fee/delete?merchantChargeFeePK=" + feePk), "$.status"));
        assertEquals("fail", read(getAs("/merchant/fee/delete?merchantChargeFeePK=" + feePk), "$.status"));
        assertEquals("success", read(getAs("/merchant/router/delete?merchantRouterPK=" + routerPk), "$.status"));
        assertEquals("fail", read(getAs("/merchant/router/delete?merchantRouterPK=" + routerPk), "$.status"));
    }

    @Test
    void merchantUsersBelongToKnownMerchantsOfTheInstitution() throws Exception {
        mvc.perform(postAs("/merchant/add", MERCHANT));
        // A merchant user id is formed as the full name, then @, then the merchant id, giving
        // Kim@100001.
        String user = "{\"merchantId\":\"100001\",\"userName\":{\"fullName\":\"Kim\"},\"userGroup\":\"merchants\"}";
        assertEquals("Merchant user 100001/Kim added", read(postAs("/merchant/user/add", user), "$.title"));
        assertEquals("商户用户已存在", read(postAs("/merchant/user/add", user), "$.message"));
        // A user for an unknown merchant is refused.
        assertEquals("商户号不存在", read(postAs("/merchant/user/add", user.replace("100001", "nope")), "$.message"));
        // A user of merchant 900001 is inserted directly, and find returns only Kim and Lee, so
        // that user stays out.
        insert("settle", "merchantUser", "{userId:'Out@900001',merchantId:'900001',userName:{fullName:'Out'}}");
        mvc.perform(getAs("/merchant/user/find")).andExpect(jsonPath("$.data.content", hasSize(2)));
        // The group update touches only the named user, and Lee keeps the merchants group.
        mvc.perform(postAs("/merchant/user/update", "{\"merchantId\":\"100001\",\"userId\":\"Kim@100001\",\"userGroup\":\"cashiers\"}"))
                .andExpect(jsonPath("$.status").value("success"));
        assertEquals("cashiers", read(getAs("/merchant/user/find?keyWord=Kim@100001"), "$.data.content[0].userGroup"));
        assertEquals("merchants", read(getAs("/merchant/user/find?keyWord=Lee@100001"), "$.data.content[0].userGroup"));
    }
}
