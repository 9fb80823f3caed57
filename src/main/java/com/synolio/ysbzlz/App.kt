/*
 * Publishes itself to AppContextHolder at startup, before other components read it.
 */
package com.synolio.ysbzlz

import android.app.Application
import app.ad.core.AppContextHolder

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        AppContextHolder.app = this
    }
}
