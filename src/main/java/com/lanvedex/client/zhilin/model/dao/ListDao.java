/*
 * Extends Dao with bulk insertion and retrieval of every stored object.
 */
package com.lanvedex.client.zhilin.model.dao;

import java.util.List;

/**
 * <p>带列表接口的数据访问接口</p>
 */

public interface ListDao<T> extends Dao<T> {

    void insertAll(List<T> tList);

    List<T> findAll();
}
