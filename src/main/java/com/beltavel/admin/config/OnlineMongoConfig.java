/*
 * Binds properties under spring.data.mongodb.online onto the inherited SpringMongoConfig settings
 * and builds a MongoTemplate from them. Repositories in dao.online are created on BaseDaoImpl and
 * use that template.
 */
package com.beltavel.admin.config;

import com.beltavel.admin.dao.impl.BaseDaoImpl;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.repository.config.EnableMongoRepositories;

@Configuration
@ConfigurationProperties(prefix = "spring.data.mongodb.online")
@EnableMongoRepositories(basePackages = "com.beltavel.admin.dao.online",
        mongoTemplateRef = "onlineMongo", repositoryBaseClass = BaseDaoImpl.class)
public class OnlineMongoConfig extends SpringMongoConfig {

    /**
     * The bean name must equal the mongoTemplateRef above, or the online repositories cannot find
     * their template.
     */
    @Override
    @Bean(name = "onlineMongo")
    public MongoTemplate getMongoTemplate() throws Exception {
        return new MongoTemplate(mongoDbFactory(), mappingMongoConverter());
    }

}
