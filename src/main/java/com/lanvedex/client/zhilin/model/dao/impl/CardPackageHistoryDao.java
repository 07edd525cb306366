/*
 * Reads and writes CardPackageHistory rows in the card package history table through SQLite. Each
 * public method opens a connection from the inherited helper, stores it in database, runs one
 * query or statement, and calls close before returning, so no connection is held between calls.
 * insertAll wraps bindAndInsertAll in a transaction, and replace inserts or overwrites by cp_id.
 * findLatest relies on the update time column, which the table's trigger keeps current.
 */
package com.lanvedex.client.zhilin.model.dao.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lanvedex.client.zhilin.model.database.CardPackageHistoryTable;
import com.lanvedex.client.zhilin.model.vo.CardPackageHistory;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>卡片历史访问记录相关的数据库操作</p>
 */

public class CardPackageHistoryDao extends AbstractDao<CardPackageHistory> {

    /**
     * These values match the constants in CardPackageHistoryTable; a column renamed there has to
     * be renamed here too.
     */
    private static final String TABLE_NAME = "t_card_packag_history";
    private static final String COLUMN_CP_ID = "cp_id";
    private static final String COLUMN_CP_NAME = "cp_name";
    private static final String COLUMN_EXAM_GRADE = "exam_grade";
    private static final String COLUMN_EXAM_NAME = "exam_name";
    private static final String COLUMN_TITLE_PIC = "title_pic";
    private static final String COLUMN_TITLE = "title";
    private static final String COLUMN_TYPE = "type";
    private static final String COLUMN_POSITION = "position";

    public CardPackageHistoryDao(Context context) {
        super(context);
    }

    /**
     * Delegates to findCardPackageById, so it returns null when no row has this cp_id.
     */
    @Override
    public CardPackageHistory findById(String cardPackageId) {
        return findCardPackageById(cardPackageId);
    }

    /**
     * Reads every row into a new list in the table's natural order; an empty table gives an empty
     * list, not null.
     */
    @Override
    public List<CardPackageHistory> findAll() {
        database = openReadable();
        List<CardPackageHistory> cardPackageHistoryList = new ArrayList<>();

        Cursor cursor = database.query(TABLE_NAME, null, null, null, null, null, null);

        // Column positions are looked up once before the loop rather than once per row.
        int indexCpId = cursor.getColumnIndex(COLUMN_CP_ID);
        int indexCpName = cursor.getColumnIndex(COLUMN_CP_NAME);
        int indexExamGrade = cursor.getColumnIndex(COLUMN_EXAM_GRADE);
        int indexExamName = cursor.getColumnIndex(COLUMN_EXAM_NAME);
        int indexTitlePic = cursor.getColumnIndex(COLUMN_TITLE_PIC);
        int indexTitle = cursor.getColumnIndex(COLUMN_TITLE);
        int indexType = cursor.getColumnIndex(COLUMN_TYPE);
        int indexPosition = cursor.getColumnIndex(COLUMN_POSITION);

        while (cursor.moveToNext()) {
            CardPackageHistory cardPackageHistory = new CardPackageHistory();
            cardPackageHistory.setCardPackageId(cursor.getString(indexCpId));
            cardPackageHistory.setCardPackageName(cursor.getString(indexCpName));
            cardPackageHistory.setExamGrade(cursor.getString(indexExamGrade));
            cardPackageHistory.setExamName(cursor.getString(indexExamName));
            cardPackageHistory.setTitlePic(cursor.getString(indexTitlePic));
            cardPackageHistory.setTitle(cursor.getString(indexTitle));
            cardPackageHistory.setType(cursor.getString(indexType));
            // position is the only integer column; every other field is read as a string.
            cardPackageHistory.setPosition(cursor.getInt(indexPosition));
            cardPackageHistoryList.add(cardPackageHistory);
        }
        cursor.close();
        close();
        return cardPackageHistoryList;
    }

    /**
     * Inserts the whole list in one transaction, so either every row is written or, if any insert
     * throws, none is.
     */
    @Override
    public void insertAll(List<CardPackageHistory> cardPackageHistoryList) {
        try {
            // openWritable is called three times; SQLiteOpenHelper returns its cached connection
            // while that connection is open, so begin, success and end all apply to one
            // transaction.
            openWritable().beginTransaction();
            bindAndInsertAll(cardPackageHistoryList);
            openWritable().setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Ends the transaction on both paths, committing or rolling back, before the
            // connection is closed.
            openWritable().endTransaction();
            close();
        }
        close();
    }

    /**
     * Compiles one parameterized INSERT and reuses it for each element, rebinding all eight
     * placeholders each time.
     */
    private void bindAndInsertAll(List<CardPackageHistory> cardPackageHistoryList) {
        SQLiteStatement sqLiteStatement = openReadable().compileStatement("insert into " + TABLE_NAME + "(" +
                COLUMN_CP_ID + ","
                + COLUMN_CP_NAME + ","
                + COLUMN_EXAM_GRADE + ","
                + COLUMN_EXAM_NAME + ","
                + COLUMN_TITLE_PIC + ","
                + COLUMN_TITLE + ","
                + COLUMN_TYPE + ","
                + COLUMN_POSITION
                + ") values (?,?,?,?,?,?,?,?);");
        for (CardPackageHistory cardPackageHistory : cardPackageHistoryList) {
            // Clears the previous element's values before the new ones are bound.
            sqLiteStatement.clearBindings();
            // bindString throws IllegalArgumentException for a null value, so a null field aborts
            // the batch, and insertAll then rolls it back.
            sqLiteStatement.bindString(1, cardPackageHistory.getCardPackageId());
            sqLiteStatement.bindString(2, cardPackageHistory.getCardPackageName());
            sqLiteStatement.bindString(3, cardPackageHistory.getExamGrade());
            sqLiteStatement.bindString(4, cardPackageHistory.getExamName());
            sqLiteStatement.bindString(5, cardPackageHistory.getTitlePic());
            sqLiteStatement.bindString(6, cardPackageHistory.getTitle());
            sqLiteStatement.bindString(7, cardPackageHistory.getType());
            sqLiteStatement.bindLong(8, cardPackageHistory.getPosition());
            // A cp_id that is already in the table violates the primary key and throws, which also
            // rolls back the whole batch.
            sqLiteStatement.executeInsert();
        }
        sqLiteStatement.close();

    }

    /**
     * Inserts one row. SQLiteDatabase.insert returns the new row id, or -1 instead of throwing
     * when the insert fails, for example on an existing cp_id or a null field.
     */
    @Override
    public long insert(CardPackageHistory cardPackageHistory) {
        database = openWritable();
        ContentValues values = new ContentValues();
        values.put(COLUMN_CP_ID, cardPackageHistory.getCardPackageId());
        values.put(COLUMN_CP_NAME, cardPackageHistory.getCardPackageName());
        values.put(COLUMN_EXAM_GRADE, cardPackageHistory.getExamGrade());
        values.put(COLUMN_EXAM_NAME, cardPackageHistory.getExamName());
        values.put(COLUMN_TITLE_PIC, cardPackageHistory.getTitlePic());
        values.put(COLUMN_TITLE, cardPackageHistory.getTitle());
        values.put(COLUMN_TYPE, cardPackageHistory.getType());
        values.put(COLUMN_POSITION, cardPackageHistory.getPosition());
        long insertRow = database.insert(TABLE_NAME, null, values);
        close();
        return insertRow;
    }

    /**
     * Deletes by cp_id only, ignoring the argument's other fields; returns the number of rows
     * removed, which the primary key limits to 0 or 1.
     */
    @Override
    public long delete(CardPackageHistory cardPackageHistory) {
        database = openReadable();
        // "" + id turns a null id into the text "null", which matches only a row whose cp_id is
        // that text.
        long deleteRows = database.delete(TABLE_NAME, COLUMN_CP_ID + "=?", new String[]{"" + cardPackageHistory.getCardPackageId()});
        close();
        return deleteRows;
    }

    /**
     * Overwrites every column of the row whose cp_id matches the argument's and returns the
     * affected row count, 0 when the id is absent. Because position is always in the SET list, the
     * table trigger refreshes the update time even when position is unchanged.
     */
    @Override
    public long update(CardPackageHistory cardPackageHistory) {
        database = openWritable();
        ContentValues values = new ContentValues();
        values.put(COLUMN_CP_ID, cardPackageHistory.getCardPackageId());
        values.put(COLUMN_CP_NAME, cardPackageHistory.getCardPackageName());
        values.put(COLUMN_EXAM_GRADE, cardPackageHistory.getExamGrade());
        values.put(COLUMN_EXAM_NAME, cardPackageHistory.getExamName());
        values.put(COLUMN_TITLE_PIC, cardPackageHistory.getTitlePic());
        values.put(COLUMN_TITLE, cardPackageHistory.getTitle());
        values.put(COLUMN_TYPE, cardPackageHistory.getType());
        values.put(COLUMN_POSITION, cardPackageHistory.getPosition());
        long updateRows = database.update(TABLE_NAME, values, COLUMN_CP_ID + "=?",
                new String[]{"" + cardPackageHistory.getCardPackageId()});
        close();
        return updateRows;
    }

    /**
     * 替换或者插入
     */
    public long replace(CardPackageHistory cardPackageHistory) {
        // REPLACE removes any row with the same cp_id and inserts the new values, so the update
        // time resets to its insert default rather than through the trigger. It returns the new
        // row id, or -1 on failure.
        database = openWritable();
        ContentValues values = new ContentValues();
        values.put(COLUMN_CP_ID, cardPackageHistory.getCardPackageId());
        values.put(COLUMN_CP_NAME, cardPackageHistory.getCardPackageName());
        values.put(COLUMN_EXAM_GRADE, cardPackageHistory.getExamGrade());
        values.put(COLUMN_EXAM_NAME, cardPackageHistory.getExamName());
        values.put(COLUMN_TITLE_PIC, cardPackageHistory.getTitlePic());
        values.put(COLUMN_TITLE, cardPackageHistory.getTitle());
        values.put(COLUMN_TYPE, cardPackageHistory.getType());
        values.put(COLUMN_POSITION, cardPackageHistory.getPosition());
        long insertRow = database.replace(TABLE_NAME, null, values);
        close();
        return insertRow;
    }

    /**
     * 根据卡包id查找卡包
     */
    public CardPackageHistory findCardPackageById(String cardPackageId) {
        // Returns the first row that matches cp_id, or null when there is none; the primary key
        // allows at most one.
        database = openReadable();
        // The id is passed as a bound argument, not spliced into the SQL text.
        Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_NAME
                + " WHERE " + COLUMN_CP_ID + "=?", new String[]{"" + cardPackageId});

        int indexCpId = cursor.getColumnIndex(COLUMN_CP_ID);
        int indexCpName = cursor.getColumnIndex(COLUMN_CP_NAME);
        int indexExamGrade = cursor.getColumnIndex(COLUMN_EXAM_GRADE);
        int indexExamName = cursor.getColumnIndex(COLUMN_EXAM_NAME);
        int indexTitlePic = cursor.getColumnIndex(COLUMN_TITLE_PIC);
        int indexTitle = cursor.getColumnIndex(COLUMN_TITLE);
        int indexType = cursor.getColumnIndex(COLUMN_TYPE);
        int indexPosition = cursor.getColumnIndex(COLUMN_POSITION);

        CardPackageHistory cardPackageHistory = null;
        if (cursor.moveToNext()) {
            cardPackageHistory = new CardPackageHistory();
            cardPackageHistory.setCardPackageId(cursor.getString(indexCpId));
            cardPackageHistory.setCardPackageName(cursor.getString(indexCpName));
            cardPackageHistory.setExamGrade(cursor.getString(indexExamGrade));
            cardPackageHistory.setExamName(cursor.getString(indexExamName));
            cardPackageHistory.setTitlePic(cursor.getString(indexTitlePic));
            cardPackageHistory.setTitle(cursor.getString(indexTitle));
            cardPackageHistory.setType(cursor.getString(indexType));
            cardPackageHistory.setPosition(cursor.getInt(indexPosition));
        }
        cursor.close();
        close();

        return cardPackageHistory;
    }

    /**
     * 根据卡包id查找位置
     */
    public int findPositionById(String cardPackageId) {
        database = openReadable();
        Cursor cursor = database.rawQuery("SELECT " + COLUMN_POSITION + " FROM " + TABLE_NAME
                + " WHERE " + COLUMN_CP_ID + "=?", new String[]{"" + cardPackageId});

        int indexPosition = cursor.getColumnIndex(COLUMN_POSITION);

        // Returned as-is when no row matches, so -1 marks a missing id.
        int position = -1;
        if (cursor.moveToNext()) {
            position = cursor.getInt(indexPosition);
        }
        cursor.close();
        close();
        return position;
    }

    /**
     * 查找最新一条数据
     */
    public CardPackageHistory findLatest() {
        // Returns the row with the newest update time, or null for an empty table. The update time
        // is set on insert or replace and refreshed by the trigger on update() calls, so this is
        // the entry most recently written through one of those methods.
        database = openReadable();
        // The column name comes from CardPackageHistoryTable because this class has no constant
        // for it. datetime has one-second resolution, so two rows written in the same second tie,
        // and either one may be returned.
        Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_NAME
                + " ORDER BY " + CardPackageHistoryTable.COLUMN_UPDATE_TIME + " DESC LIMIT ?", new String[]{"1"});

        int indexCpId = cursor.getColumnIndex(COLUMN_CP_ID);
        int indexCpName = cursor.getColumnIndex(COLUMN_CP_NAME);
        int indexExamGrade = cursor.getColumnIndex(COLUMN_EXAM_GRADE);
        int indexExamName = cursor.getColumnIndex(COLUMN_EXAM_NAME);
        int indexTitlePic = cursor.getColumnIndex(COLUMN_TITLE_PIC);
        int indexTitle = cursor.getColumnIndex(COLUMN_TITLE);
        int indexType = cursor.getColumnIndex(COLUMN_TYPE);
        int indexPosition = cursor.getColumnIndex(COLUMN_POSITION);

        CardPackageHistory cardPackageHistory = null;
        if (cursor.moveToNext()) {
            cardPackageHistory = new CardPackageHistory();
            cardPackageHistory.setCardPackageId(cursor.getString(indexCpId));
            cardPackageHistory.setCardPackageName(cursor.getString(indexCpName));
            cardPackageHistory.setExamGrade(cursor.getString(indexExamGrade));
            cardPackageHistory.setExamName(cursor.getString(indexExamName));
            cardPackageHistory.setTitlePic(cursor.getString(indexTitlePic));
            cardPackageHistory.setTitle(cursor.getString(indexTitle));
            cardPackageHistory.setType(cursor.getString(indexType));
            cardPackageHistory.setPosition(cursor.getInt(indexPosition));
        }
        cursor.close();
        close();

        return cardPackageHistory;
    }
}
