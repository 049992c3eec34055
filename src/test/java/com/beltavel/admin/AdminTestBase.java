/*
 * Every test gets a Spring context whose online and settle connections point at one in-process
 * server. A seed step drops and refills both databases, and helpers log in as admin@INS001 and
 * send its token with the INS001 header. getAs and postAs log in again on every request, so once a
 * test locks the user, those helpers can no longer get a token.
 */
package com.beltavel.admin;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.jayway.jsonpath.JsonPath;
import com.mongodb.client.MongoClient;
import com.mongodb.client.MongoClients;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.bson.Document;
import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * The whole program on an in-process MongoDB (mongo-java-server), reloaded from stubs/seed.json
 * before each test; requests carry the seeded user's token and institution.
 */
@SpringBootTest(properties = "logging.level.root=WARN")
@AutoConfigureMockMvc
public abstract class AdminTestBase {

    /**
     * Static, so the server is started when the class loads, before DynamicPropertySource reads
     * its connection string.
     */
    static final String URI = new MongoServer(new MemoryBackend()).bindAndGetConnectionString();

    /**
     * The tests' own client on the same server, used to seed the databases and to change rows
     * without going through the program.
     */
    static final MongoClient CLIENT = MongoClients.create(URI);

    @Autowired
    protected MockMvc mvc;

    @DynamicPropertySource
    static void mongo(DynamicPropertyRegistry registry) {
        // Both prefixes bound by SpringMongoConfig subclasses get the same URI, so online and
        // settle data share one server.
        registry.add("spring.data.mongodb.online.uri", () -> URI);
        registry.add("spring.data.mongodb.settle.uri", () -> URI);
    }

    @BeforeEach
    void seed() throws Exception {
        // Dropping first means each test starts from the seed alone; rows written by an earlier
        // test do not survive.
        CLIENT.getDatabase("online").drop();
        CLIENT.getDatabase("settle").drop();
        // seed.json maps database names to collection names to arrays of documents; the path is
        // relative to the working directory.
        Document databases = Document.parse(Files.readString(Paths.get("stubs/seed.json")));
        for (String database : databases.keySet()) {
            Document collections = databases.get(database, Document.class);
            for (String collection : collections.keySet()) {
                // The driver rejects insertMany with an empty list, so each collection listed in
                // the seed needs at least one document.
                insert(database, collection, collections.getList(collection, Document.class));
            }
        }
    }

    /** Rows that other programs write, as extended JSON documents. */
    protected void insert(String database, String collection, String... json) {
        // Each string is parsed and inserted on its own, letting a test add rows after the seed.
        for (String one : json) {
            CLIENT.getDatabase(database).getCollection(collection).insertOne(Document.parse(one));
        }
    }

    /**
     * The bulk form, used only by seed.
     */
    private void insert(String database, String collection, List<Document> documents) {
        CLIENT.getDatabase(database).getCollection(collection).insertMany(documents);
    }

    protected String token() throws Exception {
        // Logs in afresh on each call; if login fails, the reply has no $.data.token and reading
        // it fails the test.
        String body = mvc.perform(post("/admin/login").contentType(MediaType.APPLICATION_JSON)
                .content("{\"username\":\"admin@INS001\",\"password\":\"Admin@123\"}"))
                .andReturn().getResponse().getContentAsString();
        return JsonPath.read(body, "$.data.token");
    }

    protected MockHttpServletRequestBuilder getAs(String url) throws Exception {
        // Every GET sends language 1; postAs sends no language header.
        return get(url).header("Authorization", token()).header("institutionCode", "INS001").header("language", "1");
    }

    protected MockHttpServletRequestBuilder postAs(String url, String json) throws Exception {
        return post(url).header("Authorization", token()).header("institutionCode", "INS001")
                .contentType(MediaType.APPLICATION_JSON).content(json);
    }

    protected String read(MockHttpServletRequestBuilder request, String path) throws Exception {
        // Decodes the body as UTF-8 so that non-ASCII text compares correctly, then answers the
        // value's toString so that numbers and lists compare as strings.
        return JsonPath.read(mvc.perform(request).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8), path).toString();
    }
}
