/*
 * Stand-in for the share SDK's dialog (the share SDK is not served and not rebuilt).
 */
package com.chelun.clshare.impl;

import android.app.Dialog;
import android.content.Context;

public class ShareDialog extends Dialog {

    public ShareDialog(Context context) {
        super(context);
    }
}
