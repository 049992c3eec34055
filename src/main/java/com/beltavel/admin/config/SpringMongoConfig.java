/*
 * Holds the MongoDB connection settings for one database. A subclass binds uri and database from
 * its own property prefix, and mongoDbFactory opens a client on that uri for that database.
 * mappingMongoConverter builds a ready converter, and each subclass supplies getMongoTemplate.
 */
package com.beltavel.admin.config;

import com.mongodb.client.MongoClients;

import lombok.Getter;
import lombok.Setter;

import org.springframework.data.mongodb.MongoDatabaseFactory;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.SimpleMongoClientDatabaseFactory;
import org.springframework.data.mongodb.core.convert.MappingMongoConverter;
import org.springframework.data.mongodb.core.convert.NoOpDbRefResolver;
import org.springframework.data.mongodb.core.mapping.MongoMappingContext;

/**
 * Holds the connection settings that each subclass binds from its own prefix, and builds that
 * database's factory and converter.
 */
@Getter
@Setter
public abstract class SpringMongoConfig {

    private String uri;

    private String database;

    public MongoDatabaseFactory mongoDbFactory() {
        // Each call opens a new MongoClient on the uri.
        return new SimpleMongoClientDatabaseFactory(MongoClients.create(uri), database);
    }

    public MappingMongoConverter mappingMongoConverter() {
        // With NoOpDbRefResolver, the converter has no way to follow DBRef links to other
        // documents.
        MappingMongoConverter converter = new MappingMongoConverter(NoOpDbRefResolver.INSTANCE, new MongoMappingContext());
        // The converter is built with new here, so this call finishes its setup before it is
        // returned.
        converter.afterPropertiesSet();
        return converter;
    }

    public abstract MongoTemplate getMongoTemplate() throws Exception;
}
