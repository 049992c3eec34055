package com.beltavel.admin.util;

import org.springframework.beans.BeanUtils;

/**
 * Copies the properties that source and target share by name and type.
 */
public class CopyUtils {

    public static void Copy(Object source, Object target) {
        BeanUtils.copyProperties(source, target);
    }
}
