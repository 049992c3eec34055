/*
 * Checks settle tasks, clear logs and report file downloads for the logged-in institution INS001.
 * Documents go straight into the settle database, alongside rows of institution OTHER that must
 * stay out of every result. Report records point at real files written under a JUnit temporary
 * directory, so downloads read actual bytes.
 */
package com.beltavel.admin;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.hasSize;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipInputStream;

import org.bson.Document;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Settle tasks, clear events and scenes, and the report files. */
class SettleTest extends AdminTestBase {

    /**
     * A fresh directory for each test, holding the report files.
     */
    @TempDir
    Path dir;

    @Test
    void settleTaskIsConfirmedByTheCallersPasswordAndSetToRunAgain() throws Exception {
        // The password must be the calling user's own; the title names admin@INS001.
        String task = "{\"settleDate\":\"20261217\",\"clearDate\":\"20261217\",\"lastClearDate\":\"20261216\",\"password\":\"%s\"}";
        assertEquals("password is not correct", read(postAs("/settle/task/add", String.format(task, "bad")), "$.message"));
        assertEquals("InstitutionCode user admin@INS001 SettleTask:20261217",
                read(postAs("/settle/task/add", String.format(task, "Admin@123")), "$.title"));
        // Another institution's task, which the find below does not list, so it still shows one
        // task.
        insert("settle", "settleTasks", "{_id:'T9',institutionCode:'OTHER',settleDate:'20261217',status:'DONE'}");
        mvc.perform(getAs("/settle/task/find")).andExpect(jsonPath("$.data.content", hasSize(1)));
        String id = read(getAs("/settle/task/find"), "$.data.content[0].id");
        // Marks every task DONE directly, so the effect of the update can be seen.
        CLIENT.getDatabase("settle").getCollection("settleTasks").updateMany(new Document(),
                Document.parse("{$set:{status:'DONE'}}"));
        // Update resets the institution's own task to INITIAL, while the OTHER task keeps DONE.
        mvc.perform(getAs("/settle/task/update?id=" + id));
        mvc.perform(getAs("/settle/task/update?id=T9"));
        assertEquals("INITIAL", read(getAs("/settle/task/find"), "$.data.content[0].status"));
        assertEquals("DONE", CLIENT.getDatabase("settle").getCollection("settleTasks").find(Document.parse("{_id:'T9'}")).first().get("status"));
    }

    @Test
    void clearEventsAndScenesAreTheInstitutions() throws Exception {
        // Two rows of each kind are inserted, and only the INS001 row comes back.
        insert("settle", "clearEventLog", "{institutionCode:'INS001',module:'clear',logs:'done'}", "{institutionCode:'OTHER',logs:'x'}");
        insert("settle", "clearSceneLog", "{institutionCode:'INS001',sceneCode:'SC1'}", "{institutionCode:'OTHER',sceneCode:'SC2'}");
        mvc.perform(getAs("/clear/event/find")).andExpect(jsonPath("$.data.content[*].logs", contains("done")));
        mvc.perform(getAs("/clear/scene/find")).andExpect(jsonPath("$.data.content[*].sceneCode", contains("SC1")));
    }

    @Test
    void reportsDownloadAsThemselvesOrAsOneZip() throws Exception {
        // Both files are named r1.csv on disk, in different directories.
        Path one = Files.write(dir.resolve("r1.csv"), "report one".getBytes());
        Path two = Files.write(Files.createDirectory(dir.resolve("other")).resolve("r1.csv"), "report two".getBytes());
        // Records are: r1.csv; R2, whose fileName is r2.csv but whose file is other/r1.csv; a
        // record whose file was never written; and OTHER's copy of r1.csv.
        insert("settle", "mgtFileInf",
                "{institutionCode:'INS001',fileName:'r1.csv',filePath:'" + one + "'}",
                "{_id:'R2',institutionCode:'INS001',fileName:'r2.csv',filePath:'" + two + "'}",
                "{institutionCode:'INS001',fileName:'gone.csv',filePath:'" + dir.resolve("gone.csv") + "'}",
                "{institutionCode:'OTHER',fileName:'r1.csv',filePath:'" + one + "'}");
        // keyWord r1.csv matches exactly one INS001 record.
        mvc.perform(getAs("/report/inf/find?keyWord=r1.csv")).andExpect(jsonPath("$.data.content", hasSize(1)));
        String first = read(getAs("/report/inf/find?keyWord=r1.csv"), "$.data.content[0].id");
        String gone = read(getAs("/report/inf/find?keyWord=gone.csv"), "$.data.content[0].id");
        // A single id downloads the file's bytes as they are.
        assertArrayEquals(Files.readAllBytes(one),
                mvc.perform(getAs("/report/inf/downLoad?ids=" + first)).andReturn().getResponse().getContentAsByteArray());
        // Two ids give one zip whose entries are named id/file name, so the two same-named files
        // stay apart; entries follow the order of the ids.
        ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(mvc.perform(getAs("/report/inf/downLoad?ids=" + first + ",R2"))
                .andReturn().getResponse().getContentAsByteArray()));
        assertEquals(first + "/r1.csv", zip.getNextEntry().getName());
        assertEquals("report one", new String(zip.readAllBytes()));
        assertEquals("R2/r1.csv", zip.getNextEntry().getName());
        assertEquals("report two", new String(zip.readAllBytes()));
        // A missing file or an unknown id gives a fail reply instead of a body.
        assertEquals("fail", read(getAs("/report/inf/downLoad?ids=" + gone), "$.status"));
        assertEquals("fail", read(getAs("/report/inf/downLoad?ids=nope"), "$.status"));
    }
}
