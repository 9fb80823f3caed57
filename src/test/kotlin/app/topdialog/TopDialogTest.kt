/*
 * Robolectric tests of the top dialog as started from TopDialogActivity, each against the
 * AppServer rule. They cover the notice request and the texts it fills, the placeholders kept when
 * data is empty, a tap that starts the launch entry, records a time and finishes, a back key that
 * finishes only after the slide, and the ten-second self-dismiss. launch queues the reply, starts
 * the activity, captures the request and pumps the looper so the reply reaches the views.
 */
package app.topdialog

import android.content.Context
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import app.net.AppServer
import com.app.main.data.record.keys.TimeKeys
import com.synolio.ysbzlz.R
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class TopDialogTest {
    @get:Rule
    val appServer = AppServer()
    private val server = appServer.server
    private var noticeRequest: RecordedRequest? = null

    /** Launches the launcher activity against a server answering [body]; lets the answer arrive. */
    private fun launch(body: String): TopDialogActivity {
        server.enqueue(MockResponse().setBody(body))
        val activity = Robolectric.buildActivity(TopDialogActivity::class.java).setup().get()
        // Captured before idling so tests can read the body the dialog sent; it is null if nothing
        // arrives within five seconds.
        noticeRequest = server.takeRequest(5, TimeUnit.SECONDS)
        // Fifty rounds of idling with 10 ms sleeps give the off-thread reply about half a second
        // to be posted and applied.
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return activity
    }

    private fun TopDialogActivity.dialog() =
        supportFragmentManager.findFragmentByTag("top_dialog") as TopDialogFragment

    @Test
    fun showsAppNameAndNoticeFromServer() {
        val activity = launch("""{"code":0,"data":[{"title":"Road closed","content":"Main St is closed today."}]}""")
        val request = noticeRequest!!
        val fragment = activity.dialog()

        assertEquals("/common/notice", request.path)
        // The notice request must send the app's own package name as bundle.
        assertEquals("bundle=com.synolio.ysbzlz", request.body.readUtf8())
        assertEquals("Top Notice", fragment.tvTitle.text.toString())
        assertEquals("Road closed", fragment.tvContentTitle.text.toString())
        assertEquals("Main St is closed today.", fragment.tvContent.text.toString())
    }

    @Test
    fun emptyDataKeepsDefaultTexts() {
        val fragment = launch("""{"code":0,"data":[]}""").dialog()

        assertEquals(fragment.getString(R.string.notice_title_placeholder), fragment.tvContentTitle.text.toString())
        assertEquals(fragment.getString(R.string.notice_content_placeholder), fragment.tvContent.text.toString())
    }

    @Test
    fun tapStartsLaunchEntryRecordsTimeAndFinishes() {
        val activity = launch("""{"data":[]}""")
        val times = activity.getSharedPreferences("time_record", Context.MODE_PRIVATE)
        // Cleared first, so the later contains check proves that this tap wrote the time.
        times.edit().clear().commit()
        val root = activity.dialog().container // touched in its padding, outside the card
        val now = SystemClock.uptimeMillis()
        // The DOWN at y 2 and the UP at y 7 differ by 5 px; the pair is still expected to count as
        // a tap on the container.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 2f, 2f, 0))
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 2f, 7f, 0))

        val started = shadowOf(activity).nextStartedActivity
        // The launch entry is this same activity, so the started intent names TopDialogActivity
        // again.
        assertEquals(TopDialogActivity::class.java.name, started.component!!.className)
        assertTrue(times.contains(TimeKeys.TOP_DIALOG_TIME))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun keyPressFinishesAfterTheSlide() {
        val activity = launch("""{"data":[]}""")
        val card = activity.dialog().rootView
        card.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))

        // The back key starts the slide, so right after it the activity must still be running.
        assertFalse(activity.isFinishing)
        // 1100 ms must be enough for the slide to end and finish the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun dismissesItselfAfterTenSeconds() {
        val activity = launch("""{"data":[]}""")
        // 9900 ms falls just short of ten seconds, so nothing may have finished yet; the next 1200
        // ms brings the total to 11100, past the limit with room for closing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9900))
        assertFalse(activity.isFinishing)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200))
        assertTrue(activity.isFinishing)
    }
}
