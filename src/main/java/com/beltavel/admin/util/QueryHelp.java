/*
 * Turns a query object into MongoDB conditions by reflection: every field carrying the query
 * annotation, including inherited ones, adds one condition built from its value and annotation
 * type. Null and empty-string values add nothing. Conditions are chained onto one Criteria, but a
 * range bound whose attribute is already on that chain goes into a separate set, which is joined
 * through an and-operator at the end. The combined Criteria is added to the caller's Query, and
 * any failure is logged and rethrown as a CheckException.
 */
package com.beltavel.admin.util;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.ObjectUtil;

import com.beltavel.admin.annotation.AIQuery;
import com.beltavel.admin.exception.CheckException;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;

public class QueryHelp {
    private final static Logger log = LoggerFactory.getLogger(QueryHelp.class);

    /**
     * A null query object leaves queryCol untouched; otherwise exactly one Criteria is added, even
     * when no field contributed a condition.
     */
    public static <Q> Query getQuery(Q query,Query queryCol) {
        if (query == null) {
            return queryCol;
        }
        Criteria criteria = null;
        try {
            List<Field> fields = getAllFields(query.getClass(), new ArrayList<>());
            criteria = new Criteria();
            HashSet<Criteria> set = new HashSet<>();
            for (Field field : fields) {
                // The original accessibility flag is kept so it can be restored once this field
                // has been read.
                boolean accessible = field.isAccessible();
                // 访问私有变量 获取值
                field.setAccessible(true);
                // 获取字段上的查询注解
                AIQuery q = field.getAnnotation(AIQuery.class);
                if (q != null) {
                    String propName = q.propName();
                    // A blank propName, as decided by isBlank below, falls back to the Java field
                    // name as the document attribute.
                    String attributeName = isBlank(propName) ? field.getName() : propName;
                    Object val = field.get(query);
                    if(ObjectUtil.isNull(val)){
                        continue;
                    }
                    // Empty strings count as unset, so a blank search box adds no condition.
                    if(val.equals("")){
                        continue;
                    }

                    switch (q.type()) {
                        case EQUAL:
                            criteria.and(attributeName).is(val);
                            break;
                        case GREATER_THAN:
                        case LESS_THAN:
                        case LESS_THAN_NQ:
                        case GREATER_THAN_NQ:
                            mongoLimitations(set, criteria, attributeName, val, q);
                            break;
                        case INNER_LIKE:
                            // The value's string form is used as an unanchored, case-insensitive
                            // pattern, so it matches anywhere inside the attribute.
                            criteria.and(attributeName).regex(val+"",  "i");
                            break;
                        case IN:
                            // The value must be a Collection; any other type throws, and the catch
                            // below refuses the whole query.
                            if (CollUtil.isNotEmpty((Collection<Object>) val)) {
                                criteria.and(attributeName).in((Collection<?>) val);
                            }
                            break;
                        case OR:
                            // 获取别名
                            String[] alias = q.alias();
                            // One equality per alias plus the field's own name last; two aliases
                            // give three alternatives, any of which may match.
                            Criteria[] orCriteria = new Criteria[alias.length + 1];
                            for (int i =0; i < alias.length; i++){
                                orCriteria[i] = Criteria.where(alias[i]).is(val);
                            }
                            orCriteria[alias.length] = Criteria.where(attributeName).is(val);
                            criteria.orOperator(orCriteria);
                            break;
                        default: break;
                    }
                }
                field.setAccessible(accessible);
            }
            // Extra range bounds on already-used attributes are only applied here, combined with
            // the main chain by $and.
            if(set.size()>0){
                Criteria[] array = set.toArray(new Criteria[0]);
                criteria.andOperator(array);
            }
        } catch (Exception e) {
            // A query with only part of its conditions would find too much, so none runs.
            log.error(e.getMessage(), e);
            throw new CheckException(e.getMessage(), e);
        }
        return queryCol.addCriteria(criteria);
    }

    /**
     * A range bound on an attribute already present in the chained Criteria is built as its own
     * Criteria in the set, keeping each key once on the chain. For example, with minAge
     * (GREATER_THAN) and maxAge (LESS_THAN) both mapped to "age", the first adds age $gte to the
     * chain and the second becomes a separate age $lte joined later by $and.
     */
    @SuppressWarnings("all")
    private static void mongoLimitations(HashSet<Criteria> set, Criteria criteria, String attributeName, Object val, AIQuery q) {
        switch (q.type()){
            case GREATER_THAN:{
                if(ObjectUtil.isNotNull(criteria.getCriteriaObject().get(attributeName))){
                    set.add(Criteria.where(attributeName).gte(val));
                } else {
                    criteria.and(attributeName).gte(val);
                }
                break;
            }
            case LESS_THAN:{
                if(ObjectUtil.isNotNull(criteria.getCriteriaObject().get(attributeName))){
                    set.add(Criteria.where(attributeName).lte(val));
                } else {
                    criteria.and(attributeName).lte(val);
                }
                break;
            }
            case LESS_THAN_NQ:{
                if(ObjectUtil.isNotNull(criteria.getCriteriaObject().get(attributeName))){
                    set.add(Criteria.where(attributeName).lt(val));
                } else {
                    criteria.and(attributeName).lt(val);
                }
                break;
            }
            case GREATER_THAN_NQ:{
                if(ObjectUtil.isNotNull(criteria.getCriteriaObject().get(attributeName))){
                    set.add(Criteria.where(attributeName).gt(val));
                } else {
                    criteria.and(attributeName).gt(val);
                }
                break;
            }default:break;
        }
    }

    /**
     * True for null, for length zero, or when every character is whitespace.
     */
    private static boolean isBlank(final CharSequence cs) {
        int strLen;
        if (cs == null || (strLen = cs.length()) == 0) {
            return true;
        }
        for (int i = 0; i < strLen; i++) {
            if (!Character.isWhitespace(cs.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Collects declared fields of the class first, then of each superclass up to Object, whose
     * null superclass ends the recursion; the list passed in is filled and returned.
     */
    private static List<Field> getAllFields(Class clazz, List<Field> fields) {
        if (clazz != null) {
            // 获取当前类的所有属性字段（public,private,protect）
            fields.addAll(Arrays.asList(clazz.getDeclaredFields()));
            getAllFields(clazz.getSuperclass(), fields);
        }
        return fields;
    }
}
