/*
 * Stand-in for the share SDK's WeChat callback activity (the share SDK is not served and not
 * rebuilt). It hands the intent it was started with to the real WeChat SDK, which turns it into a
 * request and calls onReq. Where the SDK's intent check refuses the intent (it checks that WeChat
 * sent it), the request is built from the intent's extras with the SDK's own request classes.
 */
package com.chelun.clshare.sdk;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.GetMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.LaunchFromWX;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WechatCallback extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if (WXAPIFactory.createWXAPI(this, null).handleIntent(getIntent(), this) || extras == null) {
            return;
        }
        switch (extras.getInt("_wxapi_command_type")) {
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
                onReq(new GetMessageFromWX.Req(extras));
                break;
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                onReq(new ShowMessageFromWX.Req(extras));
                break;
            case ConstantsAPI.COMMAND_LAUNCH_BY_WX:
                onReq(new LaunchFromWX.Req(extras));
                break;
            default:
                break;
        }
    }

    @Override
    public void onReq(BaseReq req) {}

    @Override
    public void onResp(BaseResp resp) {}
}
