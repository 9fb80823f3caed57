/*
 * Stand-in for the share SDK's content types (the share SDK is not served and not rebuilt).
 */
package com.chelun.clshare.impl;

public enum EnumShareType {
    WEB, IMAGE
}
