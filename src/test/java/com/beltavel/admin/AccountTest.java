/*
 * Drives login, logout, profile, menu and log endpoints through MockMvc as the seeded admin@INS001
 * user, checking the JSON replies. Each test starts from a fresh database seed.
 */
package com.beltavel.admin;

import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.hasSize;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.beltavel.admin.util.CacheUtil;
import com.jayway.jsonpath.JsonPath;

import org.bson.Document;
import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;

/** Login, logout, profile, menu, permissions and the operation log. */
class AccountTest extends AdminTestBase {

    /**
     * Posts the fixed username with the given password and answers the raw reply body, whatever
     * its status.
     */
    private String login(String password) throws Exception {
        return mvc.perform(post("/admin/login").contentType(MediaType.APPLICATION_JSON)
                .content("{\"username\":\"admin@INS001\",\"password\":\"" + password + "\"}"))
                .andReturn().getResponse().getContentAsString();
    }

    @Test
    void loginAnswersTokenAndWrongPasswordCountsDownToLock() throws Exception {
        String token = token();
        assertEquals("admin@INS001", read(getAs("/admin/getUserInfo"), "$.data.userId"));
        // A JWT has three dot-separated parts: header, payload and signature.
        assertEquals(3, token.split("\\.").length);
        // Six wrong passwords count the remaining chances down: the first reply says 5 chances,
        // and the sixth says 0.
        for (int chances = 5; chances >= 0; chances--) {
            assertEquals("Wrong password, you only have " + chances + " chances",
                    JsonPath.read(login("bad"), "$.message"));
        }
        // After those failures, even the right password fails, and the next try reports the lock.
        assertEquals("fail", JsonPath.read(login("Admin@123"), "$.status"));
        assertEquals("Login failed, the  user  locked", JsonPath.read(login("Admin@123"), "$.message"));
    }

    @Test
    void expiredPasswordIsRefused() throws Exception {
        // Backdating passwordUpdateDate straight in the database makes the next login treat the
        // password as expired.
        CLIENT.getDatabase("settle").getCollection("institutionUser").updateOne(
                Document.parse("{userId:'admin@INS001'}"),
                Document.parse("{$set:{passwordUpdateDate:{$date:'2020-01-01T00:00:00Z'}}}"));
        assertEquals("Password expired, please change", JsonPath.read(login("Admin@123"), "$.message"));
    }

    @Test
    void logoutNamesTheUser() throws Exception {
        assertEquals("InstitutionCode user admin@INS001 loginOut", read(getAs("/admin/loginOut?token=" + token()), "$.title"));
        // Logout drops the user's entry from the shared cache, keyed by userId.
        assertEquals(null, CacheUtil.getCache().getIfPresent("admin@INS001"));
    }

    @Test
    void menuGroupsTheGroupsMenusInTheAskedLanguage() throws Exception {
        // The language header sent by getAs picks which title string each menu shows; the menus
        // sit under one top-level key.
        mvc.perform(getAs("/admin/getMenuInfo"))
                .andExpect(jsonPath("$.data.系统管理平台[0].sub_menu", hasSize(2)))
                .andExpect(jsonPath("$.data.系统管理平台[0].sub_menu[?(@.url=='/merchant')].title").value("Marchands"))
                .andExpect(jsonPath("$.data.系统管理平台[0].sub_menu[?(@.url=='/merchant')].sub_menu[*].title",
                        hasItem("Liste des marchands")));
        // The list is compared in its string form, so the order of the ids matters.
        assertEquals("[F100, F101, F200, F201]", read(getAs("/admin/getSupportList"), "$.data"));
    }

    @Test
    void failedOperationsAreLoggedNewestFirst() throws Exception {
        // Only the two failed calls are expected, though getAs also logs in for its token. The
        // newest comes first: row 0 is the unlock of an unknown user done by admin@INS001, and row
        // 1 is the wrong password.
        login("bad");
        mvc.perform(getAs("/sso/user/unlock/update?userId=ghost@INS001"));
        mvc.perform(getAs("/sso/user/log/find?createStart=2000-01-01 00:00:00&createEnd=2100-01-01 00:00:00"))
                .andExpect(jsonPath("$.data.content", hasSize(2)))
                .andExpect(jsonPath("$.data.content[0].userId").value("admin@INS001"))
                .andExpect(jsonPath("$.data.content[0].status").value("fail"))
                .andExpect(jsonPath("$.data.content[1].message").value("Wrong password, you only have 5 chances"))
                .andExpect(jsonPath("$.data.content[1].title").value("InstitutionCode user admin@INS001 login"));
    }
}
