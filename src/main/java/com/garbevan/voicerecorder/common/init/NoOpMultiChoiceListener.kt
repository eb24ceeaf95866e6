/*
 * Shared multi-choice listener that ignores every check toggle, leaving checks untouched.
 */
package com.garbevan.voicerecorder.common.init

import android.content.DialogInterface

internal object NoOpMultiChoiceListener : DialogInterface.OnMultiChoiceClickListener {
    override fun onClick(dialog: DialogInterface, which: Int, isChecked: Boolean) {
    }
}
