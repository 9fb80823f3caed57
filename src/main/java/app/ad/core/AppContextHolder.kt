package app.ad.core

import android.app.Application

/**
 * Holds the Application; the app's Application class sets it when it starts.
 */
class AppContextHolder {
    companion object {
        /**
         * Reading this before App.onCreate assigns it throws UninitializedPropertyAccessException,
         * because it is lateinit.
         */
        lateinit var app: Application
    }
}
