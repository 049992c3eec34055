/*
 * Starts the Spring Boot application, scanning components under com.beltavel.admin and enabling
 * scheduled tasks.
 */
package com.beltavel.admin;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.data.mongo.MongoDataAutoConfiguration;
import org.springframework.boot.autoconfigure.mongo.MongoAutoConfiguration;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.web.bind.annotation.RestController;

@RestController
@EnableScheduling
@SpringBootApplication(scanBasePackages = {"com.beltavel.admin"},exclude = {MongoAutoConfiguration.class, MongoDataAutoConfiguration.class})
public class QrServerApplication {



    public static void main(String[] args) {

        SpringApplication.run(QrServerApplication.class, args);


    }
}
