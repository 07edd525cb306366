/*
 * Base for DAOs over the shared singleton DatabaseHelper. Subclasses open a connection with
 * openReadable or openWritable, store it in database, and call close when finished. findByIndex
 * and findById return null unless overridden.
 */
package com.lanvedex.client.zhilin.model.dao.impl;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lanvedex.client.zhilin.model.database.DatabaseHelper;
import com.lanvedex.client.zhilin.model.dao.ListDao;

/**
 * <p>抽象接口的实现，主要实现了接口，完成了数据库的打开关闭工作。</p>
 */

public abstract class AbstractDao<T> implements ListDao<T> {
    /**
     * Last connection a subclass stored; close acts only on this field, so it must be assigned
     * before close is called.
     */
    protected SQLiteDatabase database;
    protected DatabaseHelper helper;

    protected AbstractDao(Context context) {
        this.helper = DatabaseHelper.getInstance(context);
    }

    @Override
    public T findByIndex(int index) {
        return null;
    }

    @Override
    public T findById(String id) {
        return null;
    }

    @Override
    public void close(){
        if (database != null)
            database.close();
    }

    protected SQLiteDatabase openReadable(){
        return helper.getReadableDatabase();
    }

    protected SQLiteDatabase openWritable(){
        return helper.getWritableDatabase();
    }
}
