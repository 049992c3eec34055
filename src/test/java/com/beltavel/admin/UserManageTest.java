/*
 * Checks institution users and user groups. Users are added, logged in through /admin/login,
 * locked directly in the database, unlocked, given a new password and moved to another group.
 * Groups are added, renamed and given new permissions, and name clashes are refused.
 */
package com.beltavel.admin;

import static org.hamcrest.Matchers.contains;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.bson.Document;
import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;

/** Institution users and user groups. */
class UserManageTest extends AdminTestBase {

    /**
     * Group find needs both create time bounds, and this range covers every group created here.
     */
    private static final String GROUPS = "/sso/user/manager/find?createTimeStart=2000-01-01 00:00:00&createTimeEnd=2100-01-01 00:00:00";

    /**
     * Posts the credentials with a plain post rather than postAs and returns only the reply
     * status, success or fail.
     */
    private String login(String user, String password) throws Exception {
        return read(post("/admin/login").contentType(MediaType.APPLICATION_JSON)
                .content("{\"username\":\"" + user + "\",\"password\":\"" + password + "\"}"), "$.status");
    }

    @Test
    void newUserLogsInAndIsUnlockedRepasswordedAndRegrouped() throws Exception {
        String user = "{\"userName\":{\"fullName\":\"ops\"},\"password\":\"Ops@1234\",\"userGroup\":\"admin\"}";
        // The user id is the full name, then @, then the institution code, giving ops@INS001.
        assertEquals("InstitutionCode user ops@INS001/ops added", read(postAs("/sso/user/add", user), "$.title"));
        assertEquals("User Id is exists", read(postAs("/sso/user/add", user), "$.message"));
        // Without a password the add fails and names the missing field.
        assertEquals("Missing parameter:password", read(postAs("/sso/user/add", "{\"userName\":{\"fullName\":\"x\"}}"), "$.message"));
        assertEquals("success", login("ops@INS001", "Ops@1234"));
        mvc.perform(getAs("/sso/user/find?keyWord=ops")).andExpect(jsonPath("$.data.content[*].userId", contains("ops@INS001")));
        // Locks the user directly in the database, so login fails until the unlock call.
        CLIENT.getDatabase("settle").getCollection("institutionUser").updateOne(Document.parse("{userId:'ops@INS001'}"),
                Document.parse("{$set:{userStatus:'LOCK'}}"));
        assertEquals("fail", login("ops@INS001", "Ops@1234"));
        assertEquals("success", read(getAs("/sso/user/unlock/update?userId=ops@INS001"), "$.status"));
        // Unlocking an unknown user fails.
        assertEquals("fail", read(getAs("/sso/user/unlock/update?userId=ghost@INS001"), "$.status"));
        // After the password update, the new password logs in.
        mvc.perform(postAs("/sso/user/pwd/update", "{\"userId\":\"ops@INS001\",\"password\":\"New@5678\"}"));
        assertEquals("success", login("ops@INS001", "New@5678"));
        mvc.perform(postAs("/sso/user/group/update", "{\"userId\":\"ops@INS001\",\"userGroup\":\"viewers\"}"));
        assertEquals("viewers", read(getAs("/sso/user/find?keyWord=ops@INS001"), "$.data.content[0].userGroup"));
    }

    @Test
    void userGroupsShowTheirPermissionNamesAndRefuseRepeatedNames() throws Exception {
        String group = "{\"userGroupName\":\"viewers\",\"permissionList\":[\"PG02\"]}";
        assertEquals("success", read(postAs("/sso/user/manager/add", group), "$.status"));
        assertEquals("User Group Name is exists", read(postAs("/sso/user/manager/add", group), "$.message"));
        mvc.perform(getAs(GROUPS + "&keyWord=viewers"))
                .andExpect(jsonPath("$.data.content[0].permissionList", contains("{\"groupId\":\"PG02\",\"groupName\":\"Users\"}")));
        String id = read(getAs(GROUPS + "&keyWord=viewers"), "$.data.content[0].id");
        // Renaming a group to a fresh name succeeds, and saving it again under its own name does
        // not count as a clash.
        mvc.perform(postAs("/sso/user/manager/update", "{\"id\":\"" + id + "\",\"userGroupName\":\"readers\",\"permissionList\":[\"PG02\"]}"))
                .andExpect(jsonPath("$.status").value("success"));
        mvc.perform(postAs("/sso/user/manager/update", "{\"id\":\"" + id + "\",\"userGroupName\":\"readers\",\"permissionList\":[\"PG01\"]}"))
                .andExpect(jsonPath("$.status").value("success"));
        // The name admin, held by another group, is refused.
        assertEquals("userGroupName is exists", read(postAs("/sso/user/manager/update", "{\"id\":\"" + id + "\",\"userGroupName\":\"admin\"}"), "$.message"));
        mvc.perform(getAs(GROUPS + "&keyWord=readers"))
                .andExpect(jsonPath("$.data.content[0].permissionList", contains("{\"groupId\":\"PG01\",\"groupName\":\"Merchants\"}")));
    }
}
