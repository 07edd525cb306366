/*
 * A bottom sheet that shares a web page through the umeng socialize library or copies the page's
 * link to the clipboard. setShareContent turns a ShareBean into a UMWeb page. setUiBeforShow then
 * fills the target list, builds a horizontal list of targets and attaches click handlers. A tap on
 * a target that has a media sends the page through ShareAction, and shareListener shows and hides
 * the loading dialog around the share. A target with no media copies the URL instead. Closing the
 * sheet also hides the loading dialog, and onActivityResult passes activity results on to
 * UMShareAPI.
 */
package com.lanvedex.client.zhilin.module.common.widget;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.module.common.adapter.ShareListAdapter;
import com.lanvedex.client.zhilin.module.common.result.OnActivityResultListener;
import com.lanvedex.client.zhilin.module.common.vo.ShareBean;
import com.lanvedex.client.zhilin.module.common.vo.ShareType;
import com.lanvedex.client.zhilin.module.common.vo.ShareTypeBean;
import com.lanvedex.client.zhilin.util.DialogFactory;
import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import indi.toaok.utils.core.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ShareDialog extends BottomBaseDialog implements OnActivityResultListener {

    /**
     * Set by setShareContent; the copy-link branch reads its URL, so setShareContent has to run
     * before a target is tapped.
     */
    ShareBean shareBean;

    Button cancelButton;

    RecyclerView shareRecycler;
    List<ShareTypeBean> shareTypes;

    LoadingDialog loadingDialog;

    ShareListAdapter shareAdapter;

    /**
     * Stays null until setShareContent runs, and while it is null every tap on a target is
     * ignored.
     */
    UMWeb webMedia;
    /**
     * The activity is held weakly; the click handler passes its referent to ShareAction and uses
     * it to reach the clipboard service.
     */
    WeakReference<Activity> activityRef;

    public ShareDialog(Activity activity) {
        super(activity);
        this.activityRef = new WeakReference<>(activity);
    }

    /**
     * Inflates the sheet layout and keeps the cancel button and recycler, which setUiBeforShow() relies on.
     */
    @Override
    public View onCreateView() {
        View rootview = LayoutInflater.from(getContext()).inflate(R.layout.view_share, null, false);
        cancelButton = rootview.findViewById(R.id.btn_cancel);
        shareRecycler = rootview.findViewById(R.id.recycler_share);
        return rootview;
    }

    @Override
    public void setUiBeforShow() {
        // The order matters because each step builds on the one before. setupRecyclerView only
        // makes an adapter when shareTypes exists, and setListeners only attaches the item
        // listener when that adapter exists.
        initShareData();
        setupRecyclerView(); // 初始化数据有顺序
        setListeners();
    }

    private void setupRecyclerView() {
        if (shareTypes != null) {
            shareAdapter = new ShareListAdapter(R.layout.item_share_view, shareTypes);
            shareRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            shareRecycler.setHasFixedSize(true);
            shareRecycler.setAdapter(shareAdapter);

        }
    }

    /**
     * The list and the loading dialog are created lazily. The four targets are added only while
     * the list is empty, so showing the sheet again does not add them twice.
     */
    private void initShareData() {
        if (shareTypes == null) {
            shareTypes = new ArrayList<>();
        }
        if (loadingDialog == null) {
            loadingDialog = DialogFactory.createLoadingDialog(getContext(), "");
        }
        if (shareTypes.isEmpty()) {
            shareTypes.add(new ShareTypeBean(R.drawable.icon_weixin_share, ShareType.WEIXIN, "微信好友"));
            shareTypes.add(new ShareTypeBean(R.drawable.icon_weixin_circle, ShareType.WEIXIN_CIRCLE, "盆友圈"));
            shareTypes.add(new ShareTypeBean(R.drawable.icon_qq_share, ShareType.QQ, "QQ"));
            shareTypes.add(new ShareTypeBean(R.drawable.icon_link_share, ShareType.DEFAULT, "复制链接"));
        }
    }

    private void setListeners() {
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        if (shareAdapter != null) {
            shareAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The bounds check makes a position outside the list do nothing.
                    if (shareTypes != null && position < shareTypes.size()) {
                        ShareTypeBean bean = shareTypes.get(position);
                        // Without share content or a typed entry, the tap does nothing and the
                        // sheet stays open.
                        if (webMedia != null && bean != null && bean.getShareType() != null) {

                            if (bean.getShareType().getMedia() != null) {
                                // The page title goes in as the text, the UMWeb as the media and
                                // the entry's platform as the target, with shareListener receiving
                                // the progress callbacks.
                                new ShareAction(activityRef.get())
                                        .withText(webMedia.getTitle())
                                        .withMedia(webMedia)
                                        .setPlatform(bean.getShareType().getMedia())
                                        .setCallback(shareListener)
                                        .share();
                            } else {    // 复制链接
                                // This branch handles any entry whose type has no media.
                                ClipboardManager cm = (ClipboardManager) activityRef.get().getSystemService(Context.CLIPBOARD_SERVICE);
                                // The raw share URL from shareBean becomes a URI clip labelled
                                // "Label".
                                cm.setPrimaryClip(ClipData.newRawUri("Label", Uri.parse(shareBean.getShareUrl())));
                                ToastUtils.show("复制成功");
                            }

                            // The sheet closes right after the share starts or the link is copied.
                            dismiss();
                        }
                    }
                }
            });

        }
    }

    public void setShareContent(ShareBean shareBean) {
        this.shareBean = shareBean;
        // The thumbnail is always the launcher icon; the title and description come from the bean.
        webMedia = new UMWeb(this.shareBean.getShareUrl());
        webMedia.setTitle(this.shareBean.getShareTitle());
        webMedia.setThumb(new UMImage(getContext(), BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_launcher)));
        webMedia.setDescription(this.shareBean.getShareContent());
    }

    /**
     * onStart shows the loading dialog and each of the other three callbacks hides it; error and
     * cancel also show a toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            if (loadingDialog != null) {
                loadingDialog.show();
            }
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            ToastUtils.show("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            ToastUtils.show("分享取消");
        }

    };

    /**
     * Does nothing when the loading dialog was never created or is not showing.
     */
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }


    @Override
    public void dismiss() {
        // The loading dialog is hidden first so it does not stay on screen after the sheet is
        // gone.
        dismissLoading();
        super.dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Hands the result to UMShareAPI through the application context.
        UMShareAPI.get(getContext().getApplicationContext()).onActivityResult(requestCode, resultCode, data);
    }
}
