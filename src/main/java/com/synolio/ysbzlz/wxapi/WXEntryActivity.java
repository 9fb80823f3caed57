/*
 * Handles requests that WeChat sends back to the app: for a show-message-from-WeChat command it
 * looks up this app's own launch intent and starts it, or shows a long toast when no launch intent
 * is found, then closes itself.
 */
package com.synolio.ysbzlz.wxapi;

import android.content.Intent;
import android.widget.Toast;

import com.chelun.clshare.sdk.WechatCallback;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;

/**
 * 微信回调
 *
 */
public class WXEntryActivity extends WechatCallback {

  private void launchApp(ShowMessageFromWX.Req req) {
    WXAppExtendObject extendObject = (WXAppExtendObject) req.message.mediaObject;
    // 判断应用是否安装
    Intent mAppIntent =
        getPackageManager().getLaunchIntentForPackage(getPackageName());
    // The package manager returns null when it finds no launchable entry for this package, so only
    // the toast is shown.
    if (mAppIntent == null) {
      Toast.makeText(WXEntryActivity.this, "未安装", Toast.LENGTH_LONG).show();
    } else {
      startActivity(mAppIntent);
    }
    // This runs on both branches, so the activity closes whether or not the app was started.
    finish();
  }

  @Override public void onReq(BaseReq req) {
    int type = req.getType();
    // Only the show-message-from-WeChat request is handled; every other request type is ignored.
    if (type == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX) {
      launchApp((ShowMessageFromWX.Req) req);
    }
  }
}
