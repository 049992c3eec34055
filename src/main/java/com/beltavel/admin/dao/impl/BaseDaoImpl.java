/*
 * Wraps MongoOperations behind the BaseDao methods so that every call targets one entity's
 * collection and Java type, both taken from the MongoEntityInformation given at construction. The
 * typed helpers go through the template's mapping to T. findDocuments and findDocument instead
 * read the raw collection and return bson Documents without conversion. findDocument builds on
 * findDocuments, and distinct(Query) builds on distinct(Document). findAndModify without options,
 * updateMulti and updateFirst run checkUpdateObject first, so an empty update fails before
 * reaching the database. Extending SimpleMongoRepository keeps the standard repository methods
 * available too.
 */
package com.beltavel.admin.dao.impl;

import cn.hutool.core.collection.CollUtil;

import com.mongodb.client.FindIterable;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.MongoCursor;
import com.mongodb.client.result.DeleteResult;
import com.mongodb.client.result.UpdateResult;
import com.beltavel.admin.dao.BaseDao;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.bson.Document;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.data.mongodb.core.FindAndModifyOptions;
import org.springframework.data.mongodb.core.MongoOperations;
import org.springframework.data.mongodb.core.aggregation.Aggregation;
import org.springframework.data.mongodb.core.aggregation.AggregationResults;
import org.springframework.data.mongodb.core.query.BasicQuery;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.Update;
import org.springframework.data.mongodb.repository.query.MongoEntityInformation;
import org.springframework.data.mongodb.repository.support.SimpleMongoRepository;

/**
 * 用来处理底层的dao操作
 * 基本是对mongoTemplate操作的包装
 * BaseDaoImpl实现了BaseDao
 *
 * @param <T>
 * @param <ID>
 */
public class BaseDaoImpl<T, ID extends Serializable> extends SimpleMongoRepository<T, ID> implements BaseDao<T, ID> {
    /**
     * This is the same template instance that was handed to the superclass, kept for the direct
     * template calls below.
     */
    protected final MongoOperations mongoTemplate;
    /**
     * Supplies the collection name for the raw-collection reads in findDocuments.
     */
    protected final MongoEntityInformation<T, ID> entityInformation;
    //获得泛型的class对象
    private Class<T> clazz;


    /**
     * Creates a new {@link SimpleMongoRepository} for the given
     * {@link MongoEntityInformation} and {@link MongoOperations}.
     *
     * @param metadata        must not be {@literal null}.
     * @param mongoOperations must not be {@literal null}.
     */
    public BaseDaoImpl(MongoEntityInformation<T, ID> metadata, MongoOperations mongoOperations) {
        // The entity's Java type is read once in this constructor and is then passed as the target
        // class to every template call in this class.
        super(metadata, mongoOperations);
        this.mongoTemplate = mongoOperations;
        this.entityInformation = metadata;
        //返回java的class对象
        this.clazz = entityInformation.getJavaType();
    }

    /**
     * 分页查询
     *
     * @param pageable
     * @param query
     * @return
     */
    @Override
    public PageImpl<T> findByPageAndSort(Pageable pageable, Query query) {
        // query.with(pageable) changes the caller's Query in place, adding skip, limit and sort,
        // so the count runs first, on every match.
        long count = mongoTemplate.count(query, clazz);
        // pageable adds skip, limit and sort. Example: with 25 matches, page 1 at size 10 returns
        // rows 11 to 20.
        List<T> pageList = mongoTemplate.find(query.with(pageable), clazz);
        // In that example, the total of 25 lets the PageImpl report 3 pages even though only 10
        // rows were loaded.
        PageImpl<T> pageImpl = new PageImpl(pageList, pageable, count);
        return pageImpl;
    }

    /**
     * 根据条件去重查询
     *
     * @param fieldName
     * @param query
     * @return
     */
    @Override
    public List<String> distinct(String fieldName, Document query) {
        // Builds the server's distinct command by hand: the mapped collection name goes under
        // distinct, the filter document under query and the field name under key.
        Document command = new Document();
        command.put("distinct", mongoTemplate.getCollectionName(clazz));
        command.put("query", query);
        command.put("key", fieldName);
        Document result = mongoTemplate.executeCommand(command);
        // The command reply carries the distinct results in its values field.
        return (List<String>) result.get("values");
    }

    /**
     * 根据条件去重查询
     *
     * @param fieldName
     * @param query
     * @return
     */
    @Override
    public List<String> distinct(String fieldName, Query query) {
        // Only the filter part of the Query is used; its sort, skip, limit and field projection
        // are dropped.
        return distinct(fieldName, query.getQueryObject());
    }

    /**
     * 根据条件查询
     *
     * @param query
     * @return
     */
    @Override
    public List<T> findByCondition(Query query) {
        return mongoTemplate.find(query, clazz);
    }

    /**
     * 查询一个对象
     *
     * @param query
     * @return
     */
    @Override
    public T findOne(Query query) {
        return mongoTemplate.findOne(query, clazz);
    }

    /**
     * 插入一个对象
     * @param o
     */
    @Override
    public void saveObject(Object o) {
        // Writes into T's collection whatever type o is. save inserts the document, or replaces an
        // existing one with the same _id.
        mongoTemplate.save(o, mongoTemplate.getCollectionName(clazz));
    }

    /**
     * 查询并修改
     *
     * @param query
     * @param update
     * @return
     */
    @Override
    public T findAndModify(Query query, Update update) {
        // An Update with no operators is refused here before the template is called.
        checkUpdateObject(update);
        return mongoTemplate.findAndModify(query, update, clazz);
    }

    /**
     * 查询并修改,修改相关的设置有option设置
     *
     * @param query  查询条件
     * @param update 更新条件
     * @param option 更新设置
     * @return
     */
    @Override
    public T findAndModify(Query query, Update update, FindAndModifyOptions option) {
        // This overload does not call checkUpdateObject, so an empty Update goes straight to the
        // template.
        return mongoTemplate.findAndModify(query, update, option, clazz);
    }


    /**
     * 删除操作
     *
     * @param query
     * @return 删除的数量
     */
    @Override
    public long remove(Query query) {
        // The deleted count is 0 when nothing matched.
        DeleteResult remove = mongoTemplate.remove(query, clazz);
        return remove.getDeletedCount();
    }

    /**
     * 更新多条记录
     *
     * @param query
     * @param update
     * @return 修改的条数
     */
    @Override
    public long updateMulti(Query query, Update update) {
        checkUpdateObject(update);
        // The modified count can be lower than the number of matches when some documents already
        // hold the new values.
        UpdateResult updateResult = mongoTemplate.updateMulti(query, update, clazz);
        return updateResult.getModifiedCount();
    }

    /**
     * 确保更新对象不为空
     *
     * @param update
     */
    private void checkUpdateObject(Update update) {
        Document updateObject = update.getUpdateObject();
        // CollUtil.isEmpty counts both null and an empty map as empty, so a bare new Update()
        // throws a RuntimeException with the message that the update content must not be empty.
        if (CollUtil.isEmpty(updateObject)) {
            throw new RuntimeException("更新内容不能为空!");
        }
    }

    /**
     * 根据Document去查询
     *
     * @param condition
     * @return
     */
    @Override
    public List<T> findByCondition(Document condition) {
        // The raw Document becomes the filter, with no projection, sort or paging.
        BasicQuery query = new BasicQuery(condition);
        return mongoTemplate.find(query, clazz);
    }

    /**
     * 修改一条
     *
     * @param query
     * @param update
     * @return
     */
    @Override
    public long updateFirst(Query query, Update update) {
        checkUpdateObject(update);
        // Changes at most one matching document and returns 0 when nothing matched or nothing
        // changed.
        return mongoTemplate.updateFirst(query, update, clazz).getModifiedCount();
    }

    /**
     * 批量新增
     *
     * @param reconlist
     */
    @Override
    public void saveAll(List reconlist) {
        // Batch insert into T's collection. Unlike save, insert does not replace a document whose
        // _id already exists.
        mongoTemplate.insert(reconlist, clazz);
    }

    /**
     * 统计
     *
     * @param query
     * @return
     */
    @Override
    public long count(Query query) {
        // Counts the documents in T's collection that match the query.
        return mongoTemplate.count(query, clazz);
    }


    /**
     * 根据条件,查询一个对象,可以指定属性
     *
     * @param query
     * @param properties
     * @return
     */
    @Override
    public T findOneBySection(Query query, String... properties) {
        Document document = new Document();
        for (String property : properties) {
            // Each named property gets the inclusion flag 1. With no properties, the projection is
            // empty and every field comes back.
            document.put(property, 1);
        }
        Document queryObject = query.getQueryObject();
        // Only the filter is carried into the BasicQuery, so sort, skip and limit on the original
        // Query do not affect which document is returned.
        BasicQuery basicQuery = new BasicQuery(queryObject, document);
        return mongoTemplate.findOne(basicQuery, clazz);
    }

    /**
     * 根据Query查询mongodb的返回的结果document.
     * 避免数据类型转换
     *
     * @param query      查询条件对象.
     * @param properties 指定输出的属性列表
     * @return java.util.List<org.bson.Document> document列表
     */
    @SuppressWarnings("unchecked")
    @Override
    public List<Document> findDocuments(Query query, String... properties) {
        Document document = new Document();
        // _id is always excluded. For example, properties name and age give {_id:0, name:1,
        // age:1}, and no properties give every field except _id.
        document.put("_id", 0);
        for (String property : properties) {
            document.put(property, 1);
        }
        // The collection is looked up by name and read directly, bypassing entity mapping.
        MongoCollection<Document> collection = mongoTemplate.getCollection(entityInformation.getCollectionName());
        Document queryObject = query.getQueryObject();

        FindIterable<Document> iterable = null;
        // A limit of 0 means unlimited. Skip is therefore applied only together with a limit: skip
        // 20 with limit 10 returns documents 21 to 30, while skip 20 with no limit starts from the
        // first document. The Query's sort is not applied on either path.
        if (query.getLimit() != 0) {
            iterable = collection.find(queryObject).skip((int) query.getSkip()).limit(query.getLimit()).projection(document);
        } else {
            iterable = collection.find(queryObject).projection(document);
        }

        // Every matching document is drained into memory before returning.
        MongoCursor<Document> cursor = iterable.iterator();
        List<Document> list = new ArrayList<>();
        while (cursor.hasNext()) {
            list.add(cursor.next());
        }
        return list;
    }

    /**
     * 根据Query查询mongodb的返回的结果document.
     *
     * @param query
     * @return java.util.List<org.bson.Document>
     */
    @Override
    public List<Document> findDocuments(Query query) {
        MongoCollection<Document> collection = mongoTemplate.getCollection(entityInformation.getCollectionName());
        Document queryObject = query.getQueryObject();

        FindIterable<Document> iterable = null;
        if (query.getLimit() != 0) {
            // Same skip and limit rule as the projected variant, but with all fields, including
            // _id, returned.
            iterable = collection.find(queryObject).skip((int) query.getSkip()).limit(query.getLimit());
        } else {
            iterable = collection.find(queryObject);
        }

        MongoCursor<Document> cursor = iterable.iterator();
        List<Document> list = new ArrayList<>();
        while (cursor.hasNext()) {
            list.add(cursor.next());
        }
        return list;
    }

    /**
     * 自定义返回输出的Document.
     * 该函数仅仅会返回List[document]的一个结果.
     *
     * @param query      查询对象
     * @param properties 指定输出的属性列表
     * @return org.bson.Document
     */
    @Override
    public Document findDocument(Query query, String... properties) {
        // Reads the whole list that the Query's limit allows, then keeps the first entry, or
        // returns null when there are no matches.
        List<Document> documents = findDocuments(query, properties);
        return documents.size() == 0 ? null : documents.get(0);
    }

    /**
     * 返回第一个结果document,没有则返回null
     *
     * @param query
     * @return org.bson.Document
     */
    @Override
    public Document findDocument(Query query) {
        // Returns null rather than throwing when no document matches.
        List<Document> documents = findDocuments(query);
        return documents.size() == 0 ? null : documents.get(0);
    }


    /**
     * 聚合操作
     *
     * @param aggregation
     * @return java.util.List<Q>
     */
    @Override
    public <Q> List<Q> aggregate(Aggregation aggregation, Class<Q> outputType) {
        // The pipeline runs over T's collection, and each result row is mapped to outputType.
        AggregationResults<Q> aggregate = mongoTemplate.aggregate(aggregation, clazz, outputType);
        return aggregate.getMappedResults();
    }


}
