/*
 * Robolectric tests of AdConfig.Builder, all starting from the fullBuilder fixture. A builder with
 * every setting filled must build a config that hands back the same application, values and
 * lambdas. The unset ttAppid and virtual-ad flag must take their defaults. Nulling a required
 * setting must make build throw.
 */
package app.ad.config

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AdConfigTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun fullBuilder() = AdConfig.Builder().apply {
        setApplication(app)
        setAppName("Top Notice")
        setCityCode { "310000" }
        setToken { "token-1" }
        setLatitude { "31.2" }
        setLongitude { "121.5" }
        setUserId { "user-1" }
        setFilterAllAd { false }
        setClickAdView { _, _ -> }
        setStatistic { _, _, _, _ -> }
    }

    @Test
    fun buildGivesTheSettingsAndDefaultsBack() {
        val builder = fullBuilder()
        val config = builder.build()

        assertSame(app, config.application)
        assertEquals("Top Notice", config.appName)
        // Settings are lambdas, so each one is invoked before comparing; the never-set ttAppid is
        // expected to yield an empty string.
        assertEquals(listOf("310000", "token-1", "31.2", "121.5", "user-1", ""),
            listOf(config.cityCode, config.token, config.latitude, config.longitude, config.userId, config.ttAppid)
                .map { it.invoke() })
        assertEquals(false, config.filterAllAd.invoke())
        assertSame(builder.clickAdView, config.clickAdView)
        assertSame(builder.statistic, config.statistic)
        // Equality with a constructor call built from the same parts shows the config compares by
        // value, and that the eleventh argument, the virtual-ad flag, defaults to true.
        assertEquals(AdConfig(app, "Top Notice", config.cityCode, config.token, config.latitude, config.longitude,
            config.userId, config.filterAllAd, config.clickAdView, config.statistic, true, config.ttAppid), config)
        assertEquals(listOf(true, false), listOf(config.isVirtualAdEnabled,
            fullBuilder().apply { setVirtualAdEnabled(false) }.build().isVirtualAdEnabled))
    }

    @Test
    fun anUnsetRequiredFieldFailsTheBuild() {
        // Resetting token to null stands for a caller who never set it.
        val builder = fullBuilder().apply { token = null }

        val error = runCatching { builder.build() }.exceptionOrNull()

        // Kotlin's lateinit error is expected, and its message names the missing property.
        assertTrue(error is UninitializedPropertyAccessException)
        assertTrue(error!!.message!!.contains("token"))
    }
}
