/*
 * Stand-in for the share SDK's manager lookup (the share SDK is not served and not rebuilt).
 */
package com.chelun.clshare.impl;

import android.app.Activity;

public final class ShareManagerUtils {

    private ShareManagerUtils() {}

    public static AShareManager getShareManager(Activity activity, EnumShareChannel channel) {
        return new AShareManager(channel);
    }
}
