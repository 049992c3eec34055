/*
 * Member-less marker that methods carry at run time, so reflection can detect it.
 */
package com.beltavel.admin.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target (ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface GetUserInfo {

}
