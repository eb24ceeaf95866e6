/*
 * Gives the app's screens a shared base activity. onCreate inflates the layout from getLayoutId
 * through data binding, creates the progress dialog and only then calls initialize, so subclasses
 * can use binding and showProgress there. setupToolbar must run before customiseToolbar, which
 * does nothing until a toolbar is stored. From onResume to onPause the activity listens for a
 * local "refresh_failed" broadcast, which clears stored preferences and closes the task's
 * activities.
 */
package com.garbevan.voicerecorder.base.activity

import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.os.Handler
import android.support.v4.content.LocalBroadcastManager
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import com.garbevan.voicerecorder.R
import com.garbevan.voicerecorder.common.init.showToast
import com.garbevan.voicerecorder.common.init.transitionActivityFinish
import com.garbevan.voicerecorder.data.AppDataManager
import com.garbevan.voicerecorder.ui.core.CoreActivity
import org.koin.android.ext.android.inject

/**
 * V is the binding class generated for the layout that getLayoutId returns.
 */
abstract class BaseActivity<V : ViewDataBinding>  : AppCompatActivity() {

    /**
     * One receiver instance per activity, so the object registered in onResume is the same one
     * unregistered in onPause.
     */
    private val refreshReceiver = RefreshReceiver()
    /**
     * Set by the first BACK press on the core screen and reset by a delayed runnable two seconds
     * later.
     */
    private var backPressedOnce: Boolean = false
    protected lateinit var binding: V
    /**
     * Assigned in onCreate, so calling showProgress or hideProgress earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var progressDialog: ProgressDialog

    abstract fun getLayoutId(): Int

    abstract fun initialize()

    private fun bindContentView() {
        binding = DataBindingUtil.setContentView(this, getLayoutId())
    }

    /**
     * Stays null until setupToolbar runs, and customiseToolbar checks it before doing anything.
     */
    private var toolbar: Toolbar? = null

    /**
     * The title may be a string resource id (Int) or a String, and any other type leaves the title
     * text unchanged; the layout must contain tv_toolbar_title and ibtnLeft.
     */
    protected fun setupToolbar(toolbar: Toolbar, title: Any = R.string.app_name, showBackButton: Boolean = false) {
        this.toolbar = toolbar
        setSupportActionBar(toolbar)

        supportActionBar?.apply {
            // The action bar's own title is hidden so that only the custom title TextView shows.
            setDisplayShowTitleEnabled(false)
            setDisplayHomeAsUpEnabled(false)

            val tvToolbarTitle = findViewById<TextView>(R.id.tv_toolbar_title)
            when(title){
                is Int -> tvToolbarTitle.setText(title)
                is String -> tvToolbarTitle.setText(title)
            }

            val ibtnLeft = findViewById<ImageButton>(R.id.ibtnLeft)
            if(showBackButton){
                ibtnLeft.visibility = View.VISIBLE
                ibtnLeft.setOnClickListener(object: View.OnClickListener{
                    override fun onClick(view: View?) {
                        onBackPressed()
                    }
                })
            }
            else{
                // INVISIBLE rather than GONE keeps the button's space in the layout.
                ibtnLeft.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Repeats setupToolbar's title and back-button handling and also controls the right button and
     * the right text.
     */
    fun customiseToolbar(title: Any = R.string.app_name,
                         showBackButton: Boolean = false,
                         showRightButton: Boolean = false, rightText: String = "") {

        if(toolbar != null){

            supportActionBar?.apply {
                setDisplayShowTitleEnabled(false)
                setDisplayHomeAsUpEnabled(false)

                val tvToolbarTitle = findViewById<TextView>(R.id.tv_toolbar_title)
                when(title){
                    is Int -> tvToolbarTitle.setText(title)
                    is String -> tvToolbarTitle.setText(title)
                }

                val ibtnLeft = findViewById<ImageButton>(R.id.ibtnLeft)
                if(showBackButton){
                    ibtnLeft.visibility = View.VISIBLE
                    ibtnLeft.setOnClickListener(object: View.OnClickListener{
                        override fun onClick(view: View?) {
                            onBackPressed()
                        }
                    })
                }
                else{
                    ibtnLeft.visibility = View.INVISIBLE
                }

                val ibtnRight = findViewById<ImageButton>(R.id.ibtnRight)
                if(showRightButton){
                    ibtnRight.visibility = View.VISIBLE
                    ibtnRight.setOnClickListener { }
                }
                else{
                    ibtnRight.visibility = View.INVISIBLE
                }

                val tvRight = findViewById<TextView>(R.id.tvRight)
                // An empty rightText hides the text view; a non-empty one shows it with a click
                // that goes back.
                if(rightText.isNotEmpty()){
                    tvRight.text = rightText
                    tvRight.visibility = View.VISIBLE
                    tvRight.setOnClickListener(object: View.OnClickListener{
                        override fun onClick(view: View?) {
                            onBackPressed()
                        }
                    })
                }
                else{
                    tvRight.visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * A resource id of 0 falls back to R.string.msg_loading; for example, showProgress(0) shows
     * the generic loading text.
     */
    fun showProgress(message: Int){
        val loadingMessageRes = message
        var loadingMessage = getString(R.string.msg_loading)
        if (loadingMessageRes != 0) {
            loadingMessage = getString(loadingMessageRes)
        }

        progressDialog.apply {
            isIndeterminate = true
            // Because the dialog can't be cancelled by the user, every showProgress needs a
            // matching hideProgress.
            setCancelable(false)
            setMessage(loadingMessage)
            show()
        }
    }

    fun hideProgress(){
        progressDialog.cancel()
    }


    override fun onBackPressed() {

        // On the core screen a second BACK press within two seconds is needed to exit
        if(this is CoreActivity) {
            if (backPressedOnce) {
                super.onBackPressed()
            }
            else {
                backPressedOnce = true
                showToast("Please click BACK again to exit", Toast.LENGTH_SHORT)

                // Handler() binds to the looper of the calling thread, which for onBackPressed is
                // the main thread.
                val handler = Handler()
                val run = Runnable {
                    run {
                        backPressedOnce = false
                    }
                }
                // After 2000 ms the flag clears, so a press after that shows the toast again
                // instead of exiting.
                handler.postDelayed(run, 2000)
            }
        }
        else{
            super.onBackPressed()
            // Other screens close with the reverse slide animation.
            transitionActivityFinish()
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        bindContentView()

        // Created before initialize so that a subclass's setup code can already show progress.
        progressDialog = ProgressDialog(this)

        initialize()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
            else -> return super.onOptionsItemSelected(item)
        }
        // Reports home as handled; other items go on to the fragments.
        return true
    }


    /**
     * The receiver is only registered while the activity is in the foreground, so broadcasts sent
     * while it is paused are missed.
     */
    override fun onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver)
        super.onPause()
    }

    override fun onResume() {
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver,
                IntentFilter("refresh_failed"))
        super.onResume()
    }


    // Clears stored data and closes all activities when a refresh fails
    private inner class RefreshReceiver : BroadcastReceiver() {
        /**
         * Resolved lazily through Koin on first use, so the lookup happens only when a broadcast
         * arrives.
         */
        private val dataManager by inject<AppDataManager>()

        override fun onReceive(context: Context, intent: Intent?) {
            // A null intent or a null action returns without doing anything.
            when (intent?.action ?: return) {
                "refresh_failed" -> {
                    dataManager.setAppFirstInstall(false)
                    dataManager.clearPreferences()
                    // finishAffinity closes this activity and the activities below it in the task
                    // that share its affinity.
                    finishAffinity()
                }
            }
        }
    }
}
