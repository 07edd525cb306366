/*
 * Keeps card package history in a lazily created singleton backed by CardPackageHistoryDao. It
 * saves a card package together with a list position, finds the stored position for a package id
 * and returns the latest entry. The holder class creates the instance on the first getInstance
 * call, which also builds the DAO from the application context.
 */
package com.lanvedex.client.zhilin.manager.card;

import com.lanvedex.client.zhilin.model.dao.impl.CardPackageHistoryDao;
import com.lanvedex.client.zhilin.model.vo.CardPackageHistory;
import com.lanvedex.client.zhilin.module.card.vo.CardPackageBean;
import com.lanvedex.client.zhilin.util.AppContext;

/**
 * 卡包历史
 */
public class CardPackageCache {

    CardPackageHistoryDao store;

    public static synchronized CardPackageCache getInstance() {
        // The instance is created only when the holder class is first initialized, on this first
        // call.
        return CardPackageCacheHolder.instance;
    }

    public static class CardPackageCacheHolder {
        static CardPackageCache instance = new CardPackageCache();
    }

    private CardPackageCache() {
        // The DAO gets whatever AppContext.getContext() returns at that first getInstance call.
        store = new CardPackageHistoryDao(AppContext.getContext());
    }

    public static void init() {}

    public long saveHistory(CardPackageBean cardPackageBean, int position) {
        // A null bean returns -1 without touching the store; otherwise the DAO's replace result is
        // returned as is.
        if (cardPackageBean == null) {
            return -1;
        }
        // The entry pairs the bean with the caller's position, so a later findHistoryPosition for
        // the same id can return it.
        return store.replace(CardPackageHistory.fromBean(cardPackageBean, position));
    }

    public int findHistoryPosition(String cardPackageId) {
        // Returns the DAO's findPositionById result for this card package id as it stands.
        return store.findPositionById(cardPackageId);
    }

    public CardPackageHistory getLatestHistory() {
        return store.findLatest();
    }
}
