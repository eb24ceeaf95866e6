/*
 * Acts on the choice made in the long-press options dialog for one recording path. The chosen text
 * is compared with the action_list string array: the first entry shares the file through a
 * chooser, the second opens the fragment's rename dialog, and any other text opens the delete
 * dialog. The path and the observer that created the listener are fixed at construction, and the
 * observer supplies the view model's resources and the fragment.
 */
package com.garbevan.voicerecorder.ui.list;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.garbevan.voicerecorder.R;
import com.garbevan.voicerecorder.common.init.TextCallback;

import java.io.File;

public final class OptionSelectionListener implements TextCallback {
    final String path;
    final ShowOptionsObserver observer;

    @Override
    public void onText(String item) {
        // action_list needs at least two entries, and matching is by exact text.
        String[] actionList = this.observer.viewModel.getResources().getStringArray(R.array.action_list);
        if (actionList[0].equals(item)) {
            File file = new File(this.path);
            Uri uri;
            // From API 24 on, a file URI handed to another app throws, so a FileProvider content
            // URI with authority package name plus .provider is used; older versions pass the file
            // URI directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Context context = this.observer.fragment.getContext();
                StringBuilder builder = new StringBuilder();
                Context packageContext = this.observer.fragment.getContext();
                uri = FileProvider.getUriForFile(context, builder.append(packageContext.getPackageName()).append(".provider").toString(), file);
            } else {
                uri = Uri.fromFile(file);
            }

            // The URI is sent as an audio stream through a chooser titled with the share string.
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("audio/*");
            intent.putExtra("android.intent.extra.STREAM", uri);
            this.observer.fragment.startActivity(Intent.createChooser(intent, this.observer.fragment.getString(R.string.share)));
        } else if (actionList[1].equals(item)) {
            RecordListFragment.openRenameDialog(this.observer.fragment, this.path);
        } else {
            RecordListFragment.openDeleteDialog(this.observer.fragment, this.path);
        }

    }

    OptionSelectionListener(String path, ShowOptionsObserver observer) {
        this.path = path;
        this.observer = observer;
    }
}
