/*
 * Preference key under which the top dialog's time is recorded.
 */
package com.app.main.data.record.keys

object TimeKeys {
    const val TOP_DIALOG_TIME = "top_dialog_time"
}
