package com.lanvedex.client.zhilin.module.common.result;

import android.content.Intent;
import android.support.annotation.Nullable;

public interface OnActivityResultListener {
    /**
     * 接受Activity Result的接口
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        数据
     */
    void onActivityResult(int requestCode, int resultCode, @Nullable Intent data);
}
