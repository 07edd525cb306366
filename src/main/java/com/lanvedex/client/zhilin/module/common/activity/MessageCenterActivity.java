/*
 * Lists the user's messages in a RecyclerView. One ArrayList is created once and handed to
 * MessageListAdapter. The MessageApi reply is copied into that same list and the adapter is
 * notified, so the adapter is never rebuilt. When the list is empty, the adapter shows the
 * empty-view layout.
 */
package com.lanvedex.client.zhilin.module.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.api.message.MessageApi;
import com.lanvedex.client.zhilin.api.message.bean.response.MessageResultBean;
import com.lanvedex.client.zhilin.http.rx.SimpleObserver;
import com.lanvedex.client.zhilin.module.base.activity.BaseToolbarActivity;
import com.lanvedex.client.zhilin.module.common.adapter.MessageListAdapter;
import com.lanvedex.client.zhilin.module.common.vo.MessageBean;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterActivity extends BaseToolbarActivity {

    @BindView(R.id.recycler_message)
    RecyclerView mRecyclerMessage;

    MessageListAdapter messageAdapter;
    /**
     * Shared by reference with messageAdapter. Replace its contents, not the list itself, or the
     * adapter keeps showing the old list.
     */
    List<MessageBean> messages;
    MessageApi messageApi;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MessageCenterActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
        init();
    }

    /**
     * Order matters: setupRecycler builds the adapter only if initData has already created
     * messages.
     */
    private void init() {
        initData();
        setupView();
        loadMessages();
    }

    private void initData() {
        // The null checks keep existing instances if initData runs again.
        if (messages == null) {
            messages = new ArrayList<MessageBean>();
        }
        if (messageApi == null) {
            messageApi = new MessageApi();
        }
    }

    // fills the list with the server's messages
    private void onMessagesLoaded(MessageResultBean response) {
        // A null response leaves the old messages in place. A response with a null list clears
        // them, which brings up the empty view. In both cases the adapter is notified.
        if (messages != null && response != null) {
            messages.clear();
            if (response.getList() != null) {
                messages.addAll(response.getList());
            }
        }
        if (messageAdapter != null) {
            messageAdapter.notifyDataSetChanged();
        }
    }

    private void setupView() {
        setTitle(R.string.message_center);
        setupRecycler();
    }

    private void setupRecycler() {
        if (messages != null) {
            messageAdapter = new MessageListAdapter(R.layout.item_message_view, messages);
            mRecyclerMessage.setLayoutManager(new LinearLayoutManager(this));
            // Fixed size tells RecyclerView that data changes do not alter its own dimensions, so
            // updates need not relayout the view itself.
            mRecyclerMessage.setHasFixedSize(true);
            mRecyclerMessage.setAdapter(messageAdapter);
            messageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                }
            });
            // BaseQuickAdapter shows this layout whenever messages is empty, including before the
            // first reply.
            messageAdapter.setEmptyView(R.layout.layout_empty_view, mRecyclerMessage);
        }
    }

    private void loadMessages() {
        // Started after setupView, so the adapter exists when onMessagesLoaded notifies it.
        messageApi.fetchMessageList(new SimpleObserver<MessageResultBean>(this, true) {
            @Override
            public void onSuccess(MessageResultBean response) {
                onMessagesLoaded(response);
            }
        });
    }
}
