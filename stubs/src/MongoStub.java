import com.mongodb.client.MongoClient;
import com.mongodb.client.MongoClients;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.bson.Document;

/**
 * Stand-in for the MongoDB server that holds the online and settle databases: an in-memory
 * mongo-java-server on 127.0.0.1:27017. At its start it loads a seed file in MongoDB extended
 * JSON, {"database": {"collection": [documents]}}: stubs/seed.json, or the file named as the
 * first argument. Nothing is kept when it stops.
 */
public class MongoStub {

    public static void main(String[] args) throws Exception {
        String seed = args.length > 0 ? args[0] : "stubs/seed.json";
        MongoServer server = new MongoServer(new MemoryBackend());
        server.bind("127.0.0.1", 27017);
        Document databases = Document.parse(Files.readString(Paths.get(seed)));
        try (MongoClient client = MongoClients.create("mongodb://127.0.0.1:27017")) {
            for (String database : databases.keySet()) {
                Document collections = databases.get(database, Document.class);
                for (String collection : collections.keySet()) {
                    client.getDatabase(database).getCollection(collection)
                            .insertMany(collections.getList(collection, Document.class));
                }
            }
        }
        System.out.println("MongoDB stand-in listening on 127.0.0.1:27017, seeded from " + seed);
        Thread.currentThread().join();
    }
}
