package app.topdialog

import androidx.fragment.app.DialogFragment

/**
 * A dialog fragment that shows the layout it is given.
 */
open class BaseDialogFragment(layoutId: Int) : DialogFragment(layoutId)
