/*
 * Checks the lookup endpoints under /common and the channel merchant and sub-merchant endpoints,
 * with each test adding its rows through the API on top of the seed. A channel merchant is found
 * again by keyword to get the generated key that the sub-merchant, update and detail calls need.
 * Refused adds are expected to answer status fail.
 */
package com.beltavel.admin;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.hasSize;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.jupiter.api.Test;

/** The look-ups and the channel merchants with their sub-merchants. */
class ChannelAndLookupTest extends AdminTestBase {

    /**
     * One channel merchant body reused across tests; replacing UPI with VISA gives a copy whose
     * add is expected to fail.
     */
    private static final String CHANNEL = "{\"specification\":\"CUPQR\",\"brand\":\"UPI\",\"channelMerchantId\":\"CM1\","
            + "\"channelMerchantName\":\"Chan One\",\"mdr\":\"0.02\",\"parameter\":{\"k\":\"v\"},\"function\":\"PAY\",\"comment\":\"c\"}";

    /**
     * Adds the channel merchant, then finds it by keyword to answer the generated key that the
     * body does not carry.
     */
    private String addChannel() throws Exception {
        mvc.perform(postAs("/channel/merchant/add", CHANNEL)).andExpect(jsonPath("$.status").value("success"));
        return read(getAs("/channel/merchant/find?keyWord=CM1"), "$.data.content[0].channelMerchantPk");
    }

    /**
     * Answers only the status, so a caller can expect success or fail without an exception.
     */
    private String addSub(String pk, String subId) throws Exception {
        return read(postAs("/channel/sub/merchant/add", "{\"channelMerchantPk\":\"" + pk + "\",\"channelMerchantId\":\"CM1\","
                + "\"channelSubMerchantId\":\"" + subId + "\",\"channelSubMerchantName\":\"Sub\",\"channelSubMerchantMcc\":\"5812\"}"), "$.status");
    }

    @Test
    void merchantLookupsAnswerTheInstitutionsIdsAndRefuseUnknownOnes() throws Exception {
        // Adds the merchant and store defined in MerchantTest, so the lookups see merchant 100001
        // with store S000001.
        mvc.perform(postAs("/merchant/add", MerchantTest.MERCHANT));
        mvc.perform(postAs("/merchant/store/add", MerchantTest.STORE));
        mvc.perform(getAs("/common/findMid")).andExpect(jsonPath("$.data.listMid", contains("100001")));
        mvc.perform(getAs("/common/findSid?merchantId=100001")).andExpect(jsonPath("$.data.listSid", contains("S000001")));
        // contains checks order, so the currencies must come back as USD, then JPY.
        mvc.perform(getAs("/common/findCy?merchantId=100001")).andExpect(jsonPath("$.data", contains("USD", "JPY")));
        assertEquals("fail", read(getAs("/common/findSid?merchantId=nope"), "$.status"));
        assertEquals("fail", read(getAs("/common/findCy?merchantId=nope"), "$.status"));
        // A plain request with no token and an unknown institution also answers fail.
        assertEquals("fail", read(get("/common/findMid").header("institutionCode", "NOPE"), "$.status"));
    }

    @Test
    void referenceListsAnswerTheSeededRows() throws Exception {
        // These rows come straight from stubs/seed.json; no test adds them.
        assertEquals("UTC", read(getAs("/common/configInfos?configKey=timezone"), "$.data.configValue"));
        assertEquals("5812", read(getAs("/common/mccs"), "$.data[0].mcc"));
        assertEquals("CUPQR", read(getAs("/common/specificationInfo"), "$.data[0].specification"));
    }

    @Test
    void groupPickListsAnswerNamesOnly() throws Exception {
        // contains needs exactly these items in this order: one user group and two permission
        // groups.
        mvc.perform(getAs("/common/findGp")).andExpect(jsonPath("$.data[*].userGroupName", contains("admin")));
        mvc.perform(getAs("/common/findPgp")).andExpect(jsonPath("$.data[*].groupId", contains("PG01", "PG02")))
                .andExpect(jsonPath("$.data[0].functionList").doesNotExist());
    }

    @Test
    void channelMerchantIsAddedOnceForASupportedBrandAndUpdated() throws Exception {
        String pk = addChannel();
        // A second add with the same body fails, and so does a copy whose brand is VISA.
        assertEquals("fail", read(postAs("/channel/merchant/add", CHANNEL), "$.status"));
        assertEquals("fail", read(postAs("/channel/merchant/add", CHANNEL.replace("UPI", "VISA")), "$.status"));
        // An update naming only the key and mdr changes the mdr, as the detail check below shows.
        mvc.perform(postAs("/channel/merchant/update", "{\"channelMerchantPk\":\"" + pk + "\",\"mdr\":\"0.03\"}"));
        // Type add appends a trans and settle currency pair, and type remove with the same pair
        // takes it out, so the list goes from 1 to 0.
        mvc.perform(postAs("/channel/merchant/update", "{\"channelMerchantPk\":\"" + pk + "\",\"type\":\"add\","
                + "\"transSettleCurrency\":{\"transCurrency\":\"USD\",\"settleCurrency\":\"HKD\"}}"));
        mvc.perform(getAs("/channel/merchant/detail?channelMerchantPk=" + pk))
                .andExpect(jsonPath("$.data.mdr").value("0.03")).andExpect(jsonPath("$.data.currency", hasSize(1)));
        mvc.perform(postAs("/channel/merchant/update", "{\"channelMerchantPk\":\"" + pk + "\",\"type\":\"remove\","
                + "\"transSettleCurrency\":{\"transCurrency\":\"USD\",\"settleCurrency\":\"HKD\"}}"));
        mvc.perform(getAs("/channel/merchant/detail?channelMerchantPk=" + pk)).andExpect(jsonPath("$.data.currency", hasSize(0)));
        mvc.perform(getAs("/common/channelMerchant")).andExpect(jsonPath("$.data[0].channelMerchantId").value("CM1"));
    }

    @Test
    void subMerchantsJoinTheirChannelMerchant() throws Exception {
        String pk = addChannel();
        assertEquals("success", addSub(pk, "SUB1"));
        // The same sub id twice fails, and so does an unknown channel merchant key.
        assertEquals("fail", addSub(pk, "SUB1"));
        assertEquals("fail", addSub("nope", "SUB2"));
        // With no filter, the first row is taken as the key of SUB1.
        String subPk = read(getAs("/channel/sub/merchant/find"), "$.data.content[0].channelSubMerchantPk");
        assertEquals("success", read(postAs("/channel/sub/merchant/update",
                "{\"channelSubMerchantPk\":\"" + subPk + "\",\"channelSubMerchantName\":\"Renamed\"}"), "$.status"));
        assertEquals("Renamed", read(getAs("/channel/sub/merchant/find?keyWord=SUB1"), "$.data.content[0].channelSubMerchantName"));
        // Sub-merchants come grouped under their channel merchant for the specification asked.
        mvc.perform(getAs("/common/channelSubMerchant?specification=CUPQR"))
                .andExpect(jsonPath("$.data[0].supportChannelSubMerchant[0].channelSubMerchantId").value("SUB1"));
    }
}
