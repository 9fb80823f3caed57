/*
 * Launcher activity whose only job is to show the top dialog fragment under the tag top_dialog.
 */
package app.topdialog

import android.os.Bundle
import androidx.fragment.app.FragmentActivity

/**
 * The launcher: shows TopDialogFragment, which finishes this activity.
 */
class TopDialogActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On re-creation the fragment manager restores the dialog itself, so showing it again
        // would add a second copy.
        if (savedInstanceState == null) {
            TopDialogFragment().show(supportFragmentManager, "top_dialog")
        }
    }
}
