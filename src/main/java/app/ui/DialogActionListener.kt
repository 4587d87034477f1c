/*
 * Runs the action and then dismisses the dialog, whatever button index was clicked.
 */
package app.ui

import android.content.DialogInterface

class DialogActionListener(
    private val action: () -> Unit,
    private val kind: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        action()
        di.dismiss()
    }
}
