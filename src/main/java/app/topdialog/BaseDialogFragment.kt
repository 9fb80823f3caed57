package app.topdialog

import android.view.Gravity
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/**
 * A dialog fragment that shows the layout it is given, across the top of the screen.
 */
open class BaseDialogFragment(layoutId: Int) : DialogFragment(layoutId) {
    override fun onStart() {
        super.onStart()
        // Sized after super.onStart, when the dialog window exists: full width, content height,
        // pinned to the top.
        dialog?.window?.run {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.TOP)
        }
    }
}
