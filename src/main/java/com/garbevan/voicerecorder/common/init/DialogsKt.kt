/*
 * Extension functions that build and show AlertDialogs from any Context and report the user's
 * choice through callback interfaces, plus a toast helper and a reflection tweak for
 * BottomNavigationView. Each dialog is built with AlertDialog.Builder, and most button handlers
 * dismiss the dialog before calling back. Single-purpose listeners (DismissClickListener,
 * NoOpMultiChoiceListener) are shared objects from the same package.
 */
@file:JvmName("DialogsKt")

package com.garbevan.voicerecorder.common.init

import android.annotation.SuppressLint
import android.content.Context
import android.support.design.internal.BottomNavigationItemView
import android.support.design.internal.BottomNavigationMenuView
import android.support.design.widget.BottomNavigationView
import android.support.v7.app.AlertDialog
import android.util.Log
import android.view.Gravity
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.Toast
import com.garbevan.voicerecorder.R

fun Context.showNotCancellableAlert(callback: ActionCallback, message: String) {
    val alertDialog = AlertDialog.Builder(this).apply {
        setTitle(R.string.app_name)
        setMessage(message)
        setPositiveButton(R.string.tv_ok) { dialog, which ->
            dialog.dismiss()
            callback.onConfirm()
        }
    }.create()
    // Back presses and outside touches cannot close the dialog, so OK, which calls onConfirm, is
    // its only button.
    alertDialog.setCancelable(false)
    alertDialog.show()
}

/**
 * Java callers get generated overloads, and the default button labels are read from this Context's
 * resources at call time.
 */
@JvmOverloads
fun Context.showConfirmationDialog(
        callback: ActionCallback,
        message: String,
        positiveButton: String = getString(R.string.tv_ok),
        negativeButton: String = getString(R.string.cancel)
) {
    AlertDialog.Builder(this).apply {
        setTitle(R.string.app_name)
        setMessage(message)
        setPositiveButton(positiveButton) { dialog, which ->
            dialog.dismiss()
            callback.onConfirm()
        }
        setNegativeButton(negativeButton) { dialog, which ->
            dialog.dismiss()
            callback.onCancel()
        }
    }.show()

}

/**
 * OK passes the typed text to onStatus and the second button calls onComplete;
 * setCancelable(false) leaves no back-press exit.
 */
fun Context.showConfirmationDialogWithInputField(
        callback: StatusListener,
        message: String,
        editText: String,
        hintMsg: String,
        inputType: Int,
        positiveButton: String,
        negativeButton: String
) {
    val alertDialog = AlertDialog.Builder(this)

    // The EditText sits in a FrameLayout so that a parent applies the 25dp side margins set in
    // params.
    val container = FrameLayout(this)
    val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    params.leftMargin = resources.getDimensionPixelSize(R.dimen.dimen_25dp)
    params.rightMargin = resources.getDimensionPixelSize(R.dimen.dimen_25dp)

    val input = EditText(this).apply {
        hint = hintMsg
        setText(editText)
        this.inputType = inputType
        requestFocus()
        // This bottom padding of 25 is in raw pixels, not dp.
        setPadding(0, 0, 0, 25)
        layoutParams = params
        gravity = Gravity.CENTER
    }
    container.addView(input)

    alertDialog.apply {
        setTitle(R.string.app_name)
        setCancelable(false)
        setView(container)
        setMessage(message)
        setPositiveButton(positiveButton) {dialog, which ->
            dialog.dismiss()
            callback.onStatus(input.text.toString())
        }
        setNegativeButton(negativeButton) {dialog, which ->
            dialog.dismiss()
            callback.onComplete()
        }
    }.show()
}

fun Context.showItemLongClickedAlertDialog(callback: TextCallback, title: String) {
    val res = resources
    val actionList = res.getStringArray(R.array.action_list)

    AlertDialog.Builder(this).apply {
        // Only the text before the first "/" is shown, e.g. "memo/a.mp3" gives "memo"; a title
        // with no slash is shown whole.
        setTitle(title.split("/").first())
        // The callback gets the tapped action's label text, not its index, so callers match on the
        // strings in action_list.
        setItems(actionList) {dialog, which ->
            callback.onText(actionList[which])
        }
    }.show()
}

@JvmOverloads
fun Context.showSelectMaxDurationAlertDialog(
        callback: ResultCallback,
        title: String,
        checkedItemPosition: Int = 0,
        positiveButton: String = getString(R.string.tv_ok)
) {
    val options = resources.getStringArray(R.array.max_recording_time)
    // This array has seven entries, so checkedItemPosition outside 0..6 throws before any dialog
    // appears.
    val checkedItems = booleanArrayOf(false, false, false, false, false, false, false)
    checkedItems[checkedItemPosition] = true
    // An option's first word, the minutes; "No limit" gives 1440.
    fun minutesAt(which: Int) = options[which].split(" ")[0].let { if (it == "No") "1440" else it }
    // Until a row is tapped, the result is the checked option.
    var selectedValue = minutesAt(checkedItemPosition)

    // Tapping a row only updates selectedValue; the minutes string reaches the callback only when
    // OK is pressed, and a back press closes the dialog with no callback.
    AlertDialog.Builder(this).setTitle(title)
            .setPositiveButton(positiveButton) { dialog, _ ->
                callback.onResult(selectedValue)
                dialog.dismiss()
            }
            .setMultiChoiceItems(options, checkedItems, NoOpMultiChoiceListener)
            .setSingleChoiceItems(options, checkedItemPosition) { _, which ->
                selectedValue = minutesAt(which)
            }.show()
}

fun Context.showAlert(message: String) {
    AlertDialog.Builder(this).apply {
        setTitle(R.string.app_name)
        setMessage(message)
        // OK only closes the dialog; no callback runs.
        setPositiveButton(R.string.tv_ok, DismissClickListener)
    }.show()
}

fun Context.showToast(message: String, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, message, duration).show()
}

@SuppressLint("RestrictedApi")
fun BottomNavigationView.disableShiftMode() {
    // The first child is cast to BottomNavigationMenuView; a ClassCastException here is not
    // caught.
    val menuView = getChildAt(0) as BottomNavigationMenuView
    try {
        // Reflection writes the private mShiftingMode flag; if the field is absent, the catch
        // below logs it and the menu is left unchanged.
        val shiftingMode = menuView::class.java.getDeclaredField("mShiftingMode")
        shiftingMode.isAccessible = true
        shiftingMode.setBoolean(menuView, false)
        // Every item view also has shifting turned off individually.
        for (i in 0..menuView.childCount - 1) {
            val item = menuView.getChildAt(i) as BottomNavigationItemView
            item.setShiftingMode(false)
            // set once again checked value, so view will be updated
            item.setChecked(item.itemData.isChecked)
        }
    } catch (e: NoSuchFieldException) {
        Log.d("BottomNavigationView", "Unable to get shift mode field")
    } catch (e: IllegalAccessException) {
        Log.e("BottomNavigationView", "Unable to change value of shift mode")
    }
}
