/*
 * Shared click listener that only dismisses the dialog it is attached to.
 */
package com.garbevan.voicerecorder.common.init

import android.content.DialogInterface

internal object DismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
