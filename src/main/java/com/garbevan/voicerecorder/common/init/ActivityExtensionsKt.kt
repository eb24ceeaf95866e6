/*
 * Extension helpers for AppCompatActivity: pending-transition animations applied just after
 * starting or finishing an activity, fragment replacement, and keyboard hiding. setupUI walks a
 * view tree and attaches touch listeners that call hideSoftKeyboard, so a tap outside a text field
 * dismisses the keyboard.
 */
@file:JvmName("ActivityExtensionsKt")

package com.garbevan.voicerecorder.common.init

import android.content.Context
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentTransaction
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.garbevan.voicerecorder.R

fun AppCompatActivity.transitionActivityStart() {
    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
}

fun AppCompatActivity.transitionFadeOut() {
    // Passing 0 as the enter animation means the incoming activity has no animation, and only the
    // outgoing one fades.
    overridePendingTransition(0, R.anim.fade_out);
}

fun AppCompatActivity.transitionActivityFinish() {
    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
}


/**
 * With animate set, entering slides in from the right and popping the back stack slides the other
 * way; tag serves as both the fragment tag and the back-stack entry name, and commit is scheduled
 * rather than run at once.
 */
fun AppCompatActivity.replaceFragmentInActivity(fragment: Fragment, containerId: Int, tag: String, animate: Boolean = false, addToBackStack: Boolean = false) {
    val manager: FragmentManager = supportFragmentManager
    val transaction: FragmentTransaction = manager.beginTransaction()
    if(animate){
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
    }
    transaction.replace(containerId, fragment, tag)
    if (addToBackStack) {
        transaction.addToBackStack(tag)
    }
    transaction.commit()
}

fun AppCompatActivity.hideSoftKeyboard() {
    val focusedView = currentFocus
    // With no focused view there is no window token, so nothing is hidden.
    if(focusedView != null) {
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(focusedView.windowToken, 0)
    }
}

// Hides the soft keyboard when any view except an EditText is touched, recursing into child views
fun AppCompatActivity.setupUI(view: View) {

    if (view !is EditText) {
        // This replaces any touch listener the view already had.
        view.setOnTouchListener { v, event ->
            hideSoftKeyboard()
            view.clearFocus()
            // Returning false leaves the touch unconsumed, so the view still handles clicks and
            // scrolling as usual.
            return@setOnTouchListener false
        }
    }

    if(view is ViewGroup) {
        for (i in 0 until view.childCount) {
            var innerView = view.getChildAt(i)
            setupUI(innerView)
        }
    }
}
