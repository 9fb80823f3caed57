/*
 * Robolectric tests of WXEntryActivity as WeChat's open SDK would start it. A show-message request
 * must open TopDialogActivity and finish the entry activity. Another request type must start
 * nothing.
 */
package com.synolio.ysbzlz.wxapi

import android.content.Intent
import android.os.Bundle
import app.topdialog.TopDialogActivity
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelmsg.GetMessageFromWX
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WXEntryActivityTest {
    /** WeChat's part: the request as extras of the intent that starts WXEntryActivity. */
    private fun startWith(req: BaseReq): WXEntryActivity {
        // toBundle writes the request into extras in the SDK's own layout, so the activity parses
        // an intent shaped like a real delivery.
        val extras = Bundle().also { req.toBundle(it) }
        val intent = Intent(RuntimeEnvironment.getApplication(), WXEntryActivity::class.java).putExtras(extras)
        return Robolectric.buildActivity(WXEntryActivity::class.java, intent).setup().get()
    }

    @Test
    fun showMessageFromWeChatOpensTheApp() {
        val req = ShowMessageFromWX.Req().apply { message = WXMediaMessage(WXAppExtendObject("open", "")) }

        val activity = startWith(req)

        assertEquals(TopDialogActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anotherRequestStartsNothing() {
        // GetMessageFromWX is a different request type; the test only asserts that no activity is
        // started, not whether the entry finishes.
        val activity = startWith(GetMessageFromWX.Req())

        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
