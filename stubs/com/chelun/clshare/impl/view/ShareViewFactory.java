/*
 * Stand-in for the share SDK's view factory (the share SDK is not served and not rebuilt): a row
 * with one button per channel; a click tells the OnShareViewClickListener.
 */
package com.chelun.clshare.impl.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.chelun.clshare.impl.EnumShareChannel;
import com.chelun.clshare.impl.EnumShareType;

public class ShareViewFactory {

    public interface OnShareViewClickListener {
        void onClick(Context context, EnumShareChannel channel, EnumShareType type);
    }

    private final Context context;
    private OnShareViewClickListener listener;

    public ShareViewFactory(Context context) {
        this.context = context;
    }

    public void setOnShareViewClickListener(OnShareViewClickListener listener) {
        this.listener = listener;
    }

    public View factoryShareView(final EnumShareType type, EnumShareChannel[] channels) {
        LinearLayout row = new LinearLayout(context);
        for (final EnumShareChannel channel : channels) {
            Button button = new Button(context);
            button.setText(channel.name());
            button.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onClick(context, channel, type);
                }
            });
            row.addView(button);
        }
        return row;
    }
}
