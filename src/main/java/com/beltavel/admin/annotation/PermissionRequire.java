/*
 * Runtime method annotation naming a function identifier.
 */
package com.beltavel.admin.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.core.annotation.AliasFor;

@Target (ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface PermissionRequire {
    // Spring's AliasFor pairs value and functionId, so either spelling sets the same identifier
    // when read through Spring's annotation utilities.
    @AliasFor("functionId")
    String value() default "";

    @AliasFor("value")
    String functionId() default "";
}
