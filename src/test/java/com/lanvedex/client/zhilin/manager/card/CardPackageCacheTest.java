/*
 * Checks the card package history cache against the app's SQLite database. It covers saving a
 * history row with a position, finding the position for a package id, picking the latest row by
 * update time, and refusing a row without a name. pack fills the bean's other fields with fixed
 * values, so across tests only the id, the name and the position vary.
 */
package com.lanvedex.client.zhilin.manager.card;

import android.database.Cursor;

import com.lanvedex.client.zhilin.model.dao.impl.CardPackageHistoryDao;
import com.lanvedex.client.zhilin.model.database.DatabaseHelper;
import com.lanvedex.client.zhilin.model.vo.CardPackageHistory;
import com.lanvedex.client.zhilin.module.card.vo.CardPackageBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CardPackageCacheTest {

    private static CardPackageBean pack(String id, String name) {
        CardPackageBean bean = new CardPackageBean();
        bean.setCardPackageId(id);
        bean.setCardPackageName(name);
        bean.setExamGrade("初级");
        bean.setExamName("会计");
        bean.setTitlePic("http://127.0.0.1/p.png");
        bean.setTitle("标题");
        bean.setType("1");
        return bean;
    }

    @Test
    public void historyIsSavedFoundByIdAndLatestFirst() throws Exception {
        CardPackageCache cache = CardPackageCache.getInstance();
        // A positive result means the row was saved; the last test shows -1 for a refused row.
        assertTrue(cache.saveHistory(pack("7", "税法"), 3) > 0);
        // Waits just over a second so that the two rows get different update times; the stored
        // time has whole-second resolution, as the value written below shows, so rows saved in the
        // same second could tie for latest.
        Thread.sleep(1100);
        assertTrue(cache.saveHistory(pack("8", "经济法"), 5) > 0);

        assertEquals(3, cache.findHistoryPosition("7"));
        assertEquals(5, cache.findHistoryPosition("8"));
        // An id that was never saved gives -1.
        assertEquals(-1, cache.findHistoryPosition("9"));
        CardPackageHistory latest = cache.getLatestHistory();
        assertEquals("8", latest.getCardPackageId());
        assertEquals(5, latest.getPosition());
    }

    @Test
    public void aNewPositionRefreshesOnlyItsOwnPackage() {
        CardPackageCache cache = CardPackageCache.getInstance();
        cache.saveHistory(pack("7", "税法"), 3);
        cache.saveHistory(pack("8", "经济法"), 4);
        DatabaseHelper database = DatabaseHelper.getInstance(RuntimeEnvironment.getApplication());
        // Gives every row the same old time, so any row updated after this stands out as the
        // latest.
        database.getWritableDatabase().execSQL("UPDATE t_card_packag_history SET update_tiem = '2000-01-01 00:00:00'");

        // Package 7 moves on to the position package 8 is at.
        new CardPackageHistoryDao(RuntimeEnvironment.getApplication()).update(CardPackageHistory.fromBean(pack("7", "税法"), 4));
        // Package 7 is now the latest because only its row got a new time.
        assertEquals("7", cache.getLatestHistory().getCardPackageId());
        // Package 8's row still holds the time forced above, so an update for package 7 to
        // position 4 did not touch the row already at position 4.
        Cursor eight = database.getReadableDatabase().rawQuery("SELECT update_tiem FROM t_card_packag_history WHERE cp_id = ?", new String[]{"8"});
        assertTrue(eight.moveToFirst());
        assertEquals("2000-01-01 00:00:00", eight.getString(0));
        eight.close();
    }

    @Test
    public void rowMissingNotNullColumnIsRefused() {
        // A null name makes the save return -1 and stores nothing, so the lookup for package 9
        // also gives -1.
        assertEquals(-1, CardPackageCache.getInstance().saveHistory(pack("9", null), 1));
        assertEquals(-1, CardPackageCache.getInstance().findHistoryPosition("9"));
    }
}
