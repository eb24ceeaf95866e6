/*
 * Gathers recording file paths from a fixed "Recordings" folder on external storage, through one
 * shared instance created on first request. listRecordings walks that folder tree depth-first and
 * returns absolute file paths. ensureRecordingsDir creates the folder when it is absent.
 */
package com.garbevan.voicerecorder.waveform

import android.os.Environment
import java.io.File

class WaveformStorage private constructor() {
    private fun listFilesRecursively(file: File): ArrayList<String> {
        val paths = ArrayList<String>()
        // listFiles returns null for a missing or unreadable directory, so the walk then yields an
        // empty list instead of failing.
        file.listFiles()?.forEach {
            if (it != null) {
                if (it.isDirectory)
                    // Nested folders are flattened, so the result holds only file paths and never
                    // directory paths.
                    paths.addAll(listFilesRecursively(it))
                else
                    paths.add(it.absolutePath)
            }
        }
        return paths
    }

    fun listRecordings(): ArrayList<String> {
        return listFilesRecursively(File(recordingsDir))
    }

    fun ensureRecordingsDir(): Boolean {
        return if (!File(recordingsDir).exists()) {
            // mkdir creates only the last path level, and it returns false if the parent is
            // missing or creation fails.
            File(recordingsDir).mkdir()
        } else {
            true
        }
    }

    companion object StorageHelper {
        private var instance: WaveformStorage? = null
        /**
         * Built once when the companion initializes.
         */
        private val recordingsDir = Environment.getExternalStorageDirectory().toString() + "/Recordings"

        private fun setInstance(storage: WaveformStorage) {
            instance = storage
        }

        /**
         * Creates the instance on the first call and returns that same instance on every later
         * call.
         */
        fun getInstance(): WaveformStorage {
            if (instance == null) {
                setInstance(WaveformStorage())
            }
            return instance as WaveformStorage
        }

        fun getRecordingsDir(): String {
            return recordingsDir
        }
    }
}
