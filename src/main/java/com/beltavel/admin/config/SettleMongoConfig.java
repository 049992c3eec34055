/*
 * Same setup as the online configuration, but bound to spring.data.mongodb.settle and serving the
 * dao.settle repositories, which include the DAOs the exception handler uses.
 */
package com.beltavel.admin.config;

import com.beltavel.admin.dao.impl.BaseDaoImpl;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.repository.config.EnableMongoRepositories;

@Configuration
@ConfigurationProperties(prefix = "spring.data.mongodb.settle")
@EnableMongoRepositories(basePackages = "com.beltavel.admin.dao.settle",
		mongoTemplateRef = "settleMongo", repositoryBaseClass = BaseDaoImpl.class)
public class SettleMongoConfig extends SpringMongoConfig {

	/**
	 * Named settleMongo to match the mongoTemplateRef above; a mismatch leaves the settle
	 * repositories without a template.
	 */
	@Override
	@Bean(name = "settleMongo")
	public MongoTemplate getMongoTemplate() throws Exception {
		return new MongoTemplate(mongoDbFactory(), mappingMongoConverter());
	}

}
