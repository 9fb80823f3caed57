/*
 * Runs the app as a launcher would, inside Robolectric with native graphics and against a local
 * MockWebServer, then reports the dialog's texts and renders the dialog window to a PNG. api_host
 * is pointed at the server before the activity starts, so every service ApiFactory builds talks to
 * it. The main looper is then pumped so the network reply can reach the dialog's views.
 */
package app.topdialog

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import base.module.common.config.AppConfig
import com.synolio.ysbzlz.R
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command of README.md, not a test (surefire runs it only by name):
 * `mvn -q test -Dtest=StartApp -Dnotices=FILE`. A server on this machine answers common/notice
 * with FILE; the app is started from its launcher entry; what the screen shows is printed and drawn
 * to target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        // Without -Dnotices, the sample file under samples is read.
        val notices = File(System.getProperty("notices") ?: "samples/notices.json").readText()
        val server = MockWebServer()
        // A dispatcher answers any number of requests by path, unlike a queue of one-off
        // responses.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                if (request.path == "/common/notice") MockResponse().setBody(notices) else MockResponse().setResponseCode(404)
        }
        server.start()
        AppConfig.setValue("api_host", server.url("/").toString())

        val app = RuntimeEnvironment.getApplication()
        // The activity class comes from the manifest's launcher entry, so the run follows whatever
        // that entry points to.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activityClass = Class.forName(launch.component!!.className).asSubclass(FragmentActivity::class.java)
        val activity = Robolectric.buildActivity(activityClass, launch).setup().get()
        // The reply arrives on another thread, so the looper is idled 100 times with 10 ms sleeps,
        // about one second in all, to let posted results run.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        // The first fragment is taken to be the dialog that the launcher activity adds when it is
        // created.
        val dialog = (activity.supportFragmentManager.fragments.first() as DialogFragment).requireDialog()
        fun text(id: Int) = dialog.findViewById<TextView>(id).text
        println("app name: ${text(R.id.tv_title)}")
        println("notice title: ${text(R.id.tv_content_title)}")
        println("notice content: ${text(R.id.tv_content)}")

        val screen = dialog.window!!.decorView
        // The bitmap takes the decor view's laid-out size, so the PNG holds the dialog window
        // exactly.
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: target/screen.png (${screen.width}x${screen.height})")
        server.shutdown()
    }
}
