package com.beltavel.admin.dao;

import java.io.Serializable;
import java.util.List;

import org.bson.Document;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.data.mongodb.core.FindAndModifyOptions;
import org.springframework.data.mongodb.core.aggregation.Aggregation;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.Update;
import org.springframework.data.mongodb.repository.MongoRepository;
import org.springframework.data.repository.NoRepositoryBean;

/**
 * 底层的dao的接口,封装了一些常用的方法实现.....
 * 主要是对mongodb底层的操作进行封装
 *
 * @param <T>
 * @param <ID>
 */
@NoRepositoryBean
public interface BaseDao<T, ID extends Serializable> extends MongoRepository<T, ID> {


    /**
     * 查询一个页对象,并做排序
     *
     * @param pageable
     * @param query
     * @return
     */
    PageImpl<T> findByPageAndSort(Pageable pageable, Query query);

    /**
     * 去重查询
     *
     * @param fieldName
     * @param condition
     * @return
     */
    List<String> distinct(String fieldName, Document condition);

    /**
     * 去重查询
     *
     * @param fieldName 需要查询的字段名
     * @param query     查询条件
     * @return
     */
    List<String> distinct(String fieldName, Query query);

    /**
     * 根据条件查询
     *
     * @param query
     * @return
     */
    List<T> findByCondition(Query query);

    /**
     * 根据条件获得对象
     *
     * @param query
     * @return
     */
    T findOne(Query query);

    /**
     * 对象插入
     *
     * @param o
     */
    void saveObject(Object o);

    /**
     * 查询并修改
     *
     * @param query
     * @param update
     * @return
     */
    T findAndModify(Query query, Update update);

    /**
     * 查询并修改.
     * 带修改的option
     *
     * @param query  查询条件
     * @param update 更新条件
     * @param option 更新设置
     * @return
     */
    T findAndModify(Query query, Update update, FindAndModifyOptions option);



    /**
     * 删除操作
     *
     * @param query
     * @return
     */
    long remove(Query query);

    /**
     * 修改多个记录
     *
     * @param query
     * @param update
     * @return 修改的条数
     */
    long updateMulti(Query query, Update update);

    /**
     * 根据一个查询对象Document,查询所有的记录
     *
     * @param condition
     * @return
     */
    List<T> findByCondition(Document condition);

    /**
     * 修改一条
     *
     * @param query
     * @param update
     * @return
     */
    long updateFirst(Query query, Update update);

    /**
     * 新增多个
     *
     * @param reconlist
     */
    void saveAll(List<T> reconlist);

    /**
     * 统计
     *
     * @param query
     * @return
     */
    long count(Query query);

    /**
     * 根据条件,返回指定的列, 不传递,则默认是所有列
     *
     * @param query
     * @param properties
     * @return
     */
    T findOneBySection(Query query, String... properties);

    /**
     * 查询document列表,只输出指定的属性
     *
     * @param query
     * @param properties
     * @return java.util.List<org.bson.Document>
     */
    List<Document> findDocuments(Query query, String... properties);

    /**
     * 查询document列表
     *
     * @param query
     * @return java.util.List<org.bson.Document>
     */
    List<Document> findDocuments(Query query);

    /**
     * 查询第一个document,只输出指定的属性
     *
     * @param query
     * @param properties
     * @return org.bson.Document
     */
    Document findDocument(Query query, String... properties);

    /**
     * 查询第一个document
     *
     * @param query
     * @return org.bson.Document
     */
    Document findDocument(Query query);

    /**
     * 聚合操作
     *
     * @param aggregation
     * @param outputType
     * @return java.util.List<Q>
     */
    <Q> List<Q> aggregate(Aggregation aggregation, Class<Q> outputType);
}
