/*
 * When the show-options event delivers a non-null path, opens the long-press options dialog for
 * that recording. The dialog's OptionSelectionListener is bound to the path and to this observer,
 * whose view model and fragment the listener uses for resources and actions.
 */
package com.garbevan.voicerecorder.ui.list;

import android.arch.lifecycle.Observer;
import android.content.Context;

import com.garbevan.voicerecorder.common.init.DialogsKt;
import com.garbevan.voicerecorder.common.init.TextCallback;

final class ShowOptionsObserver implements Observer<String> {
    final ListRecorderViewModel viewModel;
    final RecordListFragment fragment;

    @Override
    public final void onChanged(String it) {
        if (it != null) {
            Context context = RecordListFragment.requireBaseActivity(this.fragment);
            TextCallback callback = new OptionSelectionListener(it, this);
            DialogsKt.showItemLongClickedAlertDialog(context, callback, it);
        }

    }

    ShowOptionsObserver(ListRecorderViewModel viewModel, RecordListFragment fragment) {
        this.viewModel = viewModel;
        this.fragment = fragment;
    }
}
