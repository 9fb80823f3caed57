package com.app.main

import android.app.Application
import app.ad.core.AppContextHolder

/**
 * The skin the app wears: its own icon.
 */
object AgpSkinManager {
    class Skin(val iconRes: Int)

    fun getApp(): Application = AppContextHolder.app

    /**
     * Never null as written. The icon is the application icon from the manifest.
     */
    fun getCurrent(): Skin? = Skin(getApp().applicationInfo.icon)
}
