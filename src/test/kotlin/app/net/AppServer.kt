package app.net

import base.module.common.config.AppConfig
import okhttp3.mockwebserver.MockWebServer
import org.junit.rules.ExternalResource

/** A mockwebserver on this machine, which setting api_host points the service factory at. */
class AppServer : ExternalResource() {
    val server = MockWebServer()

    override fun before() {
        server.start()
        // url("/") ends with '/', as Retrofit requires of a base URL. Setting it before each test
        // sends ApiFactory to this server.
        AppConfig.setValue("api_host", server.url("/").toString())
    }

    override fun after() = server.shutdown()
}
