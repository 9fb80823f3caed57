/*
 * Stand-in for the share SDK's channels (the share SDK is not served and not rebuilt).
 */
package com.chelun.clshare.impl;

public enum EnumShareChannel {
    WECHAT, QQ
}
