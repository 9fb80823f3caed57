/*
 * Stand-in for the share SDK's data provider (the share SDK is not served and not rebuilt); the
 * caller implements it: a title, the channels, and a model per channel.
 */
package com.chelun.clshare.impl;

public abstract class AShareDataProvider {

    public abstract String getShareTitle();

    public abstract EnumShareChannel[] getShareChannel();

    public abstract Object getShareModel(EnumShareChannel channel);
}
