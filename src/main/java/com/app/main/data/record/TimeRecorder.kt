package com.app.main.data.record

import android.content.Context
import com.app.main.AgpSkinManager

/**
 * Keeps the times of the app's events in SharedPreferences, one key each.
 */
object TimeRecorder {
    /**
     * Overwrites any earlier time under the same key. apply writes it asynchronously.
     */
    fun record(key: String, millis: Long) {
        AgpSkinManager.getApp().getSharedPreferences("time_record", Context.MODE_PRIVATE)
            .edit().putLong(key, millis).apply()
    }
}
