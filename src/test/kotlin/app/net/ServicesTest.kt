/*
 * Robolectric tests of the Retrofit services that ApiFactory builds, run against the local
 * AppServer rule. Each test queues a canned reply, calls one endpoint, then checks the parsed
 * reply or the recorded request's path and form body. The last test clears api_host to check that
 * the host then follows api_env, with release as the default.
 */
package app.net

import app.net.ad.AdReportApi
import base.module.common.config.AppConfig
import com.network.http.client.ApiFactory
import com.tormeren.gameshell.net.ReportApi
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ServicesTest {
    @get:Rule
    val appServer = AppServer()
    private val server = appServer.server

    /**
     * Waits up to five seconds for a recorded request; the !! turns a timeout into a failure here
     * rather than a null later on.
     */
    private fun nextRequest() = server.takeRequest(5, TimeUnit.SECONDS)!!

    @Test
    fun fetchNoticeParsesTheNotices() {
        server.enqueue(MockResponse().setBody(
            """{"code":0,"msg":"ok","data":[{"title":"T1","content":"C1"},{"title":"T2","content":"C2"}]}"""))

        val notices = ApiFactory.create(AdReportApi::class.java).fetchNotice("com.game").execute().body()!!.data

        assertEquals(listOf("T1" to "C1", "T2" to "C2"), notices.map { it.title to it.content })
        val request = nextRequest()
        assertEquals("POST /common/notice", "${request.method} ${request.path}")
        // The package goes out as a form field named bundle.
        assertEquals("bundle=com.game", request.body.readUtf8())
    }

    @Test
    fun reportAdPostsEveryField() {
        server.enqueue(MockResponse().setBody("\"ok\""))
        // Some form names differ from the field names stored elsewhere: the fourth is trigger, the
        // eighth desc and the twelfth h5Url.
        val names = listOf("adKey", "source", "siteSet", "trigger", "type", "bundle", "adDisplayType", "desc",
            "material", "scheme", "downloadUrl", "h5Url", "adAppName", "adAppBundle", "adAppVersion",
            "adAppCompany", "uuid")

        // The seventh argument is an Int, 3, which must arrive in the body as the text 3.
        ApiFactory.create(AdReportApi::class.java).reportAd("k", "s", "ss", "t", "ty", "b", 3, "d", "m", "sc",
            "du", "h5", "an", "ab", "av", "ac", "u").execute()

        val request = nextRequest()
        assertEquals("/common/adReport", request.path)
        val values = listOf("k", "s", "ss", "t", "ty", "b", "3", "d", "m", "sc", "du", "h5", "an", "ab", "av", "ac", "u")
        // Zipping names with values builds the expected body, such as adKey=k&source=s and so on,
        // so both field order and field names are checked.
        assertEquals(names.zip(values).joinToString("&") { "${it.first}=${it.second}" }, request.body.readUtf8())
    }

    @Test
    fun reportDeviceInfoSuspendsUntilTheServerAnswers() {
        server.enqueue(MockResponse())

        // reportDeviceInfo is a suspend function, so runBlocking is needed to call it; it returns
        // once the empty reply arrives.
        runBlocking { ApiFactory.create(ReportApi::class.java).reportDeviceInfo(1700000000L, "abc") }

        val request = nextRequest()
        assertEquals("/dassp/deinfo", request.path)
        assertEquals("timestamp=1700000000&data_n=abc", request.body.readUtf8())
    }

    @Test
    fun hostFollowsApiEnvWhenApiHostIsUnset() {
        // With api_host cleared, ApiFactory falls back to the ApiHost annotation on each service.
        AppConfig.setValue("api_host", null)
        // request() builds the HTTP request without sending it, so nothing needs to be queued on
        // the server.
        fun url() = ApiFactory.create(AdReportApi::class.java).fetchNotice("b").request().url.toString()

        // With api_env unset, the release URL is expected.
        assertEquals("https://api.example/common/notice", url())
        AppConfig.setValue("api_env", "test")
        assertEquals("http://test.api.example/common/notice", url())
        AppConfig.setValue("api_env", "pre")
        assertEquals("https://pre.api.example/common/notice", url())
    }
}
