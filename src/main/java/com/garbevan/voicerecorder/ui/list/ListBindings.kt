/*
 * Data-binding adapters that feed a recording list into a RecyclerView's ListRecorderAdapter, pass
 * filter text to its Filter, and turn a recording path into a row's name, duration and size
 * labels. Each label adapter catches any failure and shows a fixed fallback string instead.
 */
package com.garbevan.voicerecorder.ui.list

import android.databinding.BindingAdapter
import android.media.MediaMetadataRetriever
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.garbevan.voicerecorder.common.TimeUtilsKt.formatDuration
import java.io.File

object ListBindings {

    @JvmStatic
    @BindingAdapter("list")
    fun updateRecordingList(listRecorderView: RecyclerView, items: List<String>?) {
        // The cast needs the RecyclerView's adapter to be a ListRecorderAdapter before binding
        // runs; a null list leaves the rows unchanged.
        val adapter = listRecorderView.adapter as ListRecorderAdapter
        adapter.updateRecordings(items)
    }

    @JvmStatic
    @BindingAdapter("app:filterText")
    fun applyFilter(recyclerView: RecyclerView, text: String?) {
        (recyclerView.adapter as ListRecorderAdapter).filter.filter(text)
    }

    @JvmStatic
    @BindingAdapter("fileName")
    fun setFileName(textView: TextView, fileName: String?) {
        var audioFileName = ""
        try {
            // Keeps the text after the last slash, so "/sdcard/rec/a.3gp" gives "a.3gp"; a null
            // name throws and falls back.
            audioFileName = fileName!!.split("/").last()
        } catch (e: Exception) {
            e.printStackTrace()
            audioFileName = "File name not found"
        }

        textView.text = (audioFileName)
    }

    @JvmStatic
    @BindingAdapter("audioFileDuration")
    fun setDuration(textView: TextView, file: String?) {
        val metaRetriever = MediaMetadataRetriever()
        try {
            metaRetriever.setDataSource(file)

            val durationStr = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            // The duration is in milliseconds, so 125400 becomes 125 seconds before formatting; a
            // missing value throws and shows zeros.
            textView.text = formatDuration(durationStr!!.toLong() / 1000)
        } catch (e: Exception) {
            e.printStackTrace()
            textView.text = "00:00:00"
        } finally {
            // Released whether the duration was read or not.
            metaRetriever.release()
        }
    }

    @JvmStatic
    @BindingAdapter("audioFileSize")
    fun setFileSize(textView: TextView, file: String?) {
        try {
            val length = File(file).length()
            // Integer division rounds down, so 2047 bytes shows "1KB".
            textView.text = (length / 1024).toString() + "KB"
        } catch (e: Exception) {
            e.printStackTrace()
            textView.text = "0KB"
        }
    }

}
