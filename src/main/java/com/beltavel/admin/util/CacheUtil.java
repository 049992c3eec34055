/*
 * Holds one shared Guava cache of string keys and values, built when Spring initializes this
 * component and stored in a static field so any code can reach it through the static getter; each
 * entry expires 36000 seconds after it is written.
 */
package com.beltavel.admin.util;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;

import java.util.concurrent.TimeUnit;

import javax.annotation.PostConstruct;

import org.springframework.stereotype.Component;

/**
 * @Description: 一个缓存
 */
@Component
public class CacheUtil {
    private static Cache<String, String> cache;

    @PostConstruct
    private void init() {
        cache = CacheBuilder.newBuilder()
                //设置写入后多久失效
                .expireAfterWrite(36000, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Returns null until the component's init method has run.
     */
    public static Cache<String, String> getCache() {
        return cache;
    }
}
