/*
 * getToken signs a token carrying the userId and userName claims, and getUserId verifies a token
 * and answers its userId claim. The algorithm is static but is set by this instance's init, so
 * both static methods work only after Spring has created the bean.
 */
package com.beltavel.admin.util;

import com.auth0.jwt.JWT;
import com.auth0.jwt.algorithms.Algorithm;
import com.beltavel.admin.config.ServiceProperties;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Signs and reads the login tokens with the secret service.key; null until Spring runs init.
 */
@Component
public class jwtUtil {
    private static Algorithm algorithm;

    private final ServiceProperties properties;

    @Autowired
    public jwtUtil(ServiceProperties properties) {
        this.properties = properties;
    }

    @PostConstruct
    private void init() {
        algorithm = Algorithm.HMAC256(properties.getKey());
    }

    public static String getToken(String userId, String userName) {
        return JWT.create().withClaim("userId", userId).withClaim("userName", userName).sign(algorithm);
    }

    public static String getUserId(String token) {
        // verify throws when the signature does not match the key, so no userId comes back for
        // such a token.
        return JWT.require(algorithm).build().verify(token).getClaim("userId").asString();
    }
}
