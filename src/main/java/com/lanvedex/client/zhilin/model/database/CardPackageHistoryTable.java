/*
 * Defines the card package history table's name, columns, creation SQL and update trigger;
 * DatabaseHelper runs the creation SQL and the trigger SQL when the database is created.
 */
package com.lanvedex.client.zhilin.model.database;

public class CardPackageHistoryTable {
    public static final String TABLE_NAME = "t_card_packag_history";
    public static final String COLUMN_CP_ID = "cp_id";
    public static final String COLUMN_CP_NAME = "cp_name";
    public static final String COLUMN_EXAM_GRADE = "exam_grade";
    public static final String COLUMN_EXAM_NAME = "exam_name";
    public static final String COLUMN_TITLE_PIC = "title_pic";
    public static final String COLUMN_TITLE = "title";
    public static final String COLUMN_TYPE = "type";
    public static final String COLUMN_POSITION = "position";
    public static final String COLUMN_UPDATE_TIME = "update_tiem";

    /**
     * cp_id is the primary key, so a second row with the same id is rejected. Every column is NOT
     * NULL, and the update time defaults to the local time of the insert.
     */
    public static final String CREATE_TABLE_SQL = "CREATE TABLE "+ TABLE_NAME +" (\n" +
            "  "+ COLUMN_CP_ID +" TEXT NOT NULL,\n" +
            "  "+ COLUMN_CP_NAME +" TEXT NOT NULL,\n" +
            "  "+ COLUMN_EXAM_GRADE +" TEXT NOT NULL,\n" +
            "  "+ COLUMN_EXAM_NAME +" TEXT NOT NULL,\n" +
            "  "+ COLUMN_TITLE_PIC +" TEXT NOT NULL,\n" +
            "  "+ COLUMN_TITLE +" TEXT NOT NULL,\n" +
            "  "+ COLUMN_TYPE +" TEXT NOT NULL,\n"+
            "  "+ COLUMN_POSITION +" INTEGER NOT NULL,\n"+
            "  "+ COLUMN_UPDATE_TIME +" TIMESTAMP  DEFAULT ( datetime ( 'now', 'localtime' ) ) NOT NULL,\n"+
            "  PRIMARY KEY ("+ COLUMN_CP_ID +")\n"+
            ");";

    public static final String TRIGGER_NAME_PREFIX = "update_update_time_after_update_on_";

    /**
     * Builds a trigger that fires after any UPDATE whose SET list includes position and stamps the
     * row with the matching cp_id with the current local time. The trigger name is the prefix text
     * followed by tableName.
     */
    public static String createUpdateTimeTriggerSql(String tableName){
        return "CREATE TRIGGER update_update_time_after_update_on_"+tableName+" AFTER UPDATE OF " + COLUMN_POSITION + " ON " + tableName + " BEGIN " +
                " UPDATE " + tableName + " SET "+ COLUMN_UPDATE_TIME +" = datetime ( 'now', 'localtime' ) WHERE " + COLUMN_CP_ID + "=new." + COLUMN_CP_ID +"; END;";
    }
}
