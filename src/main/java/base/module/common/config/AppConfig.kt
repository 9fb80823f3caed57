package base.module.common.config

import android.content.Context
import app.ad.core.AppContextHolder

/**
 * The app's settings, kept in SharedPreferences; an unset key reads as null.
 */
object AppConfig {
    /**
     * A getter, so each access fetches the preferences from AppContextHolder.app, which must
     * already be set.
     */
    private val preferences
        get() = AppContextHolder.app.getSharedPreferences("app_config", Context.MODE_PRIVATE)

    fun getValue(key: String): String? = preferences.getString(key, null)

    /**
     * apply writes asynchronously. Putting null removes the key, so it reads back as null.
     */
    fun setValue(key: String, value: String?) = preferences.edit().putString(key, value).apply()
}
