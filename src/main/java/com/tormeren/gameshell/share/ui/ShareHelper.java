/*
 * Drives a share flow from one Activity: setDataProvider builds a dialog listing the provider's
 * channels, show attaches a click listener and displays it, and a click or a direct share call
 * passes the provider's model for that channel to a manager from ShareManagerUtils. The provider
 * must be set before share or show, and show also needs a provider whose channel list is non-null,
 * since only then are the dialog and view factory created.
 */
package com.tormeren.gameshell.share.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chelun.clshare.impl.AShareDataProvider;
import com.chelun.clshare.impl.AShareManager;
import com.chelun.clshare.impl.EnumShareChannel;
import com.chelun.clshare.impl.EnumShareType;
import com.chelun.clshare.impl.ShareDialog;
import com.chelun.clshare.impl.ShareManagerUtils;
import com.chelun.clshare.impl.view.ShareViewFactory;
import com.synolio.ysbzlz.R;

/**
 * 分享助手
 */
public class ShareHelper {
    private Activity activity;

    private ShareDialog dialog;
    private LinearLayout contentLayout;
    private TextView titleView;

    private ShareViewFactory viewFactory;
    private EnumShareType shareType;

    private ShareCallback callback;
    private AShareManager shareManager;
    private AShareDataProvider dataProvider;
    private AShareManager.OnShareListener shareListener;

    public ShareHelper(Activity activity) {
        this.activity = activity;
    }

    public void setShareListener(AShareManager.OnShareListener listener) {
        this.shareListener = listener;
    }

    public void setShareCallback(ShareCallback callback) {
        this.callback = callback;
    }

    public void setDataProvider(AShareDataProvider dataProvider) {
        this.dataProvider = dataProvider;
        // With a null channel list no dialog or factory is built, and any dialog from an earlier
        // provider is kept.
        if (dataProvider.getShareChannel() != null) {
            showShareView(dataProvider);
        }
    }

    public void share(EnumShareChannel enumShareChannel) {
        if (activity == null) {
            return;
        }
        shareToChannel(enumShareChannel);
    }

    private void shareToChannel(EnumShareChannel enumShareChannel) {
        if (activity == null) {
            return;
        }
        // A fresh manager is looked up on every share; when the lookup returns null for a channel,
        // nothing is shared and no error is raised.
        shareManager = ShareManagerUtils.getShareManager(activity, enumShareChannel);
        if (shareManager != null) {
            shareManager.registerShareListener(shareListener);
            shareManager.share(dataProvider.getShareModel(enumShareChannel));
        }
    }

    private void initDialog(Activity activity) {
        dialog = new ShareDialog(activity);
        dialog.setContentView(R.layout.widget_dialog_share);
        contentLayout = dialog.findViewById(R.id.dialog_content);
        titleView = dialog.findViewById(R.id.share_title);
        // Cancel only dismisses the dialog; it neither shares nor calls the callback.
        dialog.findViewById(R.id.share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    private void showShareView(AShareDataProvider dataProvider) {
        if (activity == null) {
            return;
        }
        initDialog(activity);
        titleView.setText(dataProvider.getShareTitle());
        viewFactory = new ShareViewFactory(activity);
        // Clears whatever the layout was inflated with, so the factory's view ends up as its only
        // child.
        if (contentLayout != null) {
            contentLayout.removeAllViews();
            View shareView = viewFactory.factoryShareView(shareType, dataProvider.getShareChannel());
            contentLayout.addView(shareView);
        }
    }

    public void show() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // On a channel click the share runs first, then the optional callback, then the dialog
        // closes.
        viewFactory.setOnShareViewClickListener(new ShareViewFactory.OnShareViewClickListener() {
            @Override
            public void onClick(Context context, EnumShareChannel enumShareChannel, EnumShareType enumShareType) {
                shareToChannel(enumShareChannel);
                if (callback != null) {
                    callback.onShareClick(context, enumShareChannel, enumShareType);
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    public interface ShareCallback {
        /**
         * 分享点击事件。
         * <p>
         * ShareHelper 分享逻辑处理完毕后，若有额外业务需要处理，则通过该回调处理
         */
        void onShareClick(Context context, EnumShareChannel shareChannel, EnumShareType shareType);
    }
}
