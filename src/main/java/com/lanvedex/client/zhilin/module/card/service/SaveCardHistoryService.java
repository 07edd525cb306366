/*
 * Saves how far the user got in a card package on a background worker and announces each
 * successful save. saveHistory packs the package and page number into an Intent and queues it
 * through JobIntentService. onHandleWork later reads them back and writes the record through
 * CardPackageCache. When that save returns a positive result, it sends a local broadcast inside
 * the app.
 */
package com.lanvedex.client.zhilin.module.card.service;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.JobIntentService;
import android.support.v4.content.LocalBroadcastManager;

import com.lanvedex.client.zhilin.manager.card.CardPackageCache;
import com.lanvedex.client.zhilin.module.card.vo.CardPackageBean;
import com.lanvedex.client.zhilin.util.Logger;

public class SaveCardHistoryService extends JobIntentService{


    public static final String keyCardPackageData = "extra_card_package_data";
    public static final String keyCardPackageIndex = "extra_card_package_index";

    /**
     * 分配给保存卡片学习记录的唯一 Job ID
     */
    public static final Integer JOB_ID = 0x0CCC;


    /**
     * 保存卡片学习记录
     */
    public static void saveHistory(Context context, CardPackageBean cardPackageBean, int pageNo){
        // A negative page number or a null package is dropped without queuing anything.
        if( pageNo < 0 || cardPackageBean == null)
            return;

        Intent work = new Intent(context, SaveCardHistoryService.class);
        work.putExtra(keyCardPackageData, cardPackageBean);
        work.putExtra(keyCardPackageIndex, pageNo);
        enqueueSave(context, work);
    }

    /**
     * JobIntentService的显示启动方式
     */
    public static void enqueueSave(Context context, Intent work) {
        // Every save uses the same JOB_ID, so queued saves share one job and are handled one after
        // another. The application context is passed instead of the caller's context.
        enqueueWork(context.getApplicationContext(), SaveCardHistoryService.class, JOB_ID, work);
    }


    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        CardPackageBean cardPackageBean = intent.getParcelableExtra(keyCardPackageData);
        // A missing page extra reads as 0.
        int pageNo = intent.getIntExtra(keyCardPackageIndex, 0);
        Logger.info("---SaveCardHistoryService....----");
        //执行保存记录
        if(CardPackageCache.getInstance().saveHistory(cardPackageBean, pageNo) > 0L) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.lanvedex.client.zhilin.card_history"));
            Logger.info("---保存完成----");
        }else{
            Logger.info("---保存失败----");
        }
    }
}
