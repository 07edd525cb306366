/*
 * Stand-in for a part of an outside SDK that is not in the tree: builds the selection text of a
 * row query from column -> value, values quoted and escaped.
 */
package com.welbelio;

import android.database.DatabaseUtils;

import java.util.Map;

public class SelectionBuilder {
    public static String build(Map<String, String> params) {
        StringBuilder where = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (where.length() > 0) where.append(" AND ");
            where.append(entry.getKey()).append('=').append(DatabaseUtils.sqlEscapeString(entry.getValue()));
        }
        return where.toString();
    }
}
