/*
 * Runtime-kept marker for fields and parameters that describes one query condition: the property
 * it targets, the comparison kind from Type, and alternative names under alias. Because retention
 * is RUNTIME, reflection can read these values while the program runs.
 */
package com.beltavel.admin.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD, ElementType.PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface AIQuery {

    /**
     * 属性名称
     */
    String propName() default "";

    /**
     * 查询类型
     */
    Type type() default Type.EQUAL;

    /**
     * 字段别名
     */
    String[] alias() default {};

    enum Type {
        /** 等于 **/
        EQUAL,
        /** 大于 **/
        GREATER_THAN,
        /** 小于 **/
        LESS_THAN,
        /** 中模糊查询 **/
        INNER_LIKE,
        /** 大于等于 **/
        GREATER_THAN_NQ,
        /** 小于等于 **/
        LESS_THAN_NQ,
        /** 包含 **/
        IN,
        /** 大于等于 小于等于 **/
        GREATER_THAN_AND_LESS_THAN,
        /** 或 **/
        OR
    }
}
