/*
 * Robolectric tests of ShareHelper with a provider offering WeChat and QQ. Tapping a channel in
 * the dialog must share that channel's model, call the share callback and close the dialog.
 * share(channel) must reach the listener with no dialog, and cancel must close the dialog without
 * sharing. shared records each channel and model pair the listener receives.
 */
package com.tormeren.gameshell.share.ui

import android.app.Activity
import android.view.ViewGroup
import android.widget.TextView
import com.chelun.clshare.impl.AShareDataProvider
import com.chelun.clshare.impl.EnumShareChannel
import com.chelun.clshare.impl.EnumShareChannel.QQ
import com.chelun.clshare.impl.EnumShareChannel.WECHAT
import com.synolio.ysbzlz.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ShareHelperTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val shared = mutableListOf<Pair<EnumShareChannel, Any>>()
    /**
     * JUnit builds a new test instance per test, so each test gets a fresh activity, helper and
     * shared list.
     */
    private val helper = ShareHelper(activity).apply {
        setShareListener { channel, model -> shared += channel to model }
        setDataProvider(object : AShareDataProvider() {
            override fun getShareTitle() = "Share the game"
            override fun getShareChannel() = arrayOf(WECHAT, QQ)
            override fun getShareModel(channel: EnumShareChannel) = "model of $channel"
        })
    }

    @Test
    fun clickOnAChannelSharesCallsBackAndCloses() {
        val clicks = mutableListOf<EnumShareChannel>()
        helper.setShareCallback { _, channel, _ -> clicks += channel }

        helper.show()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Share the game", dialog.findViewById<TextView>(R.id.share_title).text.toString())
        // The channel buttons are the children of dialog_content's first child, one per provided
        // channel, in the provider's order.
        val channels = dialog.findViewById<ViewGroup>(R.id.dialog_content).getChildAt(0) as ViewGroup
        assertEquals(2, channels.childCount)
        // Index 1 is QQ, the second channel the provider returns.
        channels.getChildAt(1).performClick()

        assertEquals(listOf(QQ to "model of QQ"), shared)
        assertEquals(listOf(QQ), clicks)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun directShareAndCancel() {
        helper.share(WECHAT)
        assertEquals(listOf(WECHAT to "model of WECHAT"), shared)
        // A direct share must not open any dialog.
        assertNull(ShadowDialog.getLatestDialog())

        helper.show()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<TextView>(R.id.share_cancel).performClick()
        assertFalse(dialog.isShowing)
        // Only the earlier WECHAT share remains, because cancelling adds no entry.
        assertEquals(1, shared.size)
    }
}
