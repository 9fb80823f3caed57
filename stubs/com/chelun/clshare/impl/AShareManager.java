/*
 * Stand-in for the share SDK's manager of one channel (the share SDK is not served and not
 * rebuilt): a share hands its model on to the registered OnShareListener.
 */
package com.chelun.clshare.impl;

public class AShareManager {

    public interface OnShareListener {
        void onShare(EnumShareChannel channel, Object model);
    }

    private final EnumShareChannel channel;
    private OnShareListener listener;

    public AShareManager(EnumShareChannel channel) {
        this.channel = channel;
    }

    public void registerShareListener(OnShareListener listener) {
        this.listener = listener;
    }

    public void share(Object model) {
        if (listener != null) {
            listener.onShare(channel, model);
        }
    }
}
