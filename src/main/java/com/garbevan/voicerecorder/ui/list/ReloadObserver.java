package com.garbevan.voicerecorder.ui.list;

import android.arch.lifecycle.Observer;

/**
 * Reloads the list and then clears refreshing so the next requestReload is accepted.
 */
final class ReloadObserver implements Observer<String> {
    final ListRecorderViewModel viewModel;
    final RecordListFragment fragment;

    @Override
    public final void onChanged(String it) {
        RecordListFragment.reloadRecordingList(this.fragment);
        this.viewModel.getRefreshing().set(false);
    }

    ReloadObserver(ListRecorderViewModel viewModel, RecordListFragment fragment) {
        this.viewModel = viewModel;
        this.fragment = fragment;
    }
}
