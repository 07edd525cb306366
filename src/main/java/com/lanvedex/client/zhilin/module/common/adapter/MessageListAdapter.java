/*
 * Binds each message item's title, content and time into the three text views of the given row
 * layout.
 */
package com.lanvedex.client.zhilin.module.common.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.module.common.vo.MessageBean;

import java.util.List;

public class MessageListAdapter extends BaseQuickAdapter {

    public MessageListAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The adapter is raw-typed, so every item must be a MessageBean or this cast throws
        // ClassCastException.
        bindMessage(helper, (MessageBean) item);
    }

    protected void bindMessage(BaseViewHolder helper, MessageBean message) {
        helper.setText(R.id.tv_message_title, message.getTitle());
        helper.setText(R.id.tv_message_content, message.getContent());
        helper.setText(R.id.tv_message_time, message.getTime());
    }
}
