/*
 * Generic persistence contract: single-object insert, delete, update and lookup, plus close.
 */
package com.lanvedex.client.zhilin.model.dao;

/**
 * <p>基本的数据访问接口</p>
 */

public interface Dao<T> {

    long insert(T object);

    long delete(T object);

    long update(T object);

    T findByIndex(int index);

    T findById(String id);

    void close();
}
