/*
 * Shows the stored recordings and acts on what the user picks from them. setUp binds the
 * Koin-supplied ListRecorderViewModel and subscribes the play, options, reload and permission
 * observers. onViewCreated builds the RecyclerView and loads the list from WaveformStorage into
 * the view model. Storage permission is checked on each resume until a refusal is recorded, and a
 * grant reloads the list. The rename and delete dialogs change files on disk and reload the list
 * on success, and the package's observers reach these private steps through the static accessors.
 */
package com.garbevan.voicerecorder.ui.list;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.View;
import android.widget.Toast;

import com.garbevan.voicerecorder.R;
import com.garbevan.voicerecorder.ViewIds;
import com.garbevan.voicerecorder.base.activity.BaseActivity;
import com.garbevan.voicerecorder.base.fragment.BaseFragment;
import com.garbevan.voicerecorder.binding.ListRecorderBinding;
import com.garbevan.voicerecorder.common.init.ActionCallback;
import com.garbevan.voicerecorder.common.init.ActivityExtensionsKt;
import com.garbevan.voicerecorder.common.init.DialogsKt;
import com.garbevan.voicerecorder.common.init.StatusListener;
import com.garbevan.voicerecorder.ui.play.PlayRecorderActivity;
import com.garbevan.voicerecorder.waveform.WaveformStorage;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import org.jetbrains.anko.internals.AnkoInternals;
import org.koin.android.architecture.ext.ViewModelExtKt;
import org.koin.dsl.context.ParametersKt;

public final class RecordListFragment extends BaseFragment<ListRecorderBinding> {
    /**
     * Resolved through Koin's viewModelByClass only when getListRecorderViewModel is first called.
     */
    private final Lazy listRecorderViewModelDelegate;

    /**
     * Maps view ids to views; it is created on first lookup and emptied in onDestroyView so that a
     * new hierarchy is searched again.
     */
    private HashMap viewCache;
    /**
     * Set when the last permission result contained a refusal or was empty. Only onResume requests
     * permission and it skips the request while this is true, so once set it stays set for this
     * instance.
     */
    private boolean storagePermissionDenied;
    public static final RecordListFragment.Factory Companion = new RecordListFragment.Factory();

    private final ListRecorderViewModel getListRecorderViewModel() {
        return (ListRecorderViewModel) this.listRecorderViewModelDelegate.getValue();
    }

    /**
     * The adapter is created only if the binding already holds a view model, which setUp provides;
     * otherwise the RecyclerView gets a null adapter.
     */
    private final void setupRecyclerView() {
        RecyclerView recyclerView = this.getDataBinding().recyclerView;
        Context context = recyclerView.getContext();
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        ListRecorderViewModel viewModel = this.getDataBinding().getViewModel();
        RecyclerView.Adapter adapter;
        if (viewModel != null) {
            adapter = new ListRecorderAdapter(this.getBaseActivity(), viewModel, new ArrayList<String>());
        } else {
            adapter = null;
        }

        recyclerView.setAdapter(adapter);
        Context decorationContext = recyclerView.getContext();
        int orientation = manager.getOrientation();
        recyclerView.addItemDecoration(new DividerItemDecoration(decorationContext, orientation));
    }

    private final void loadRecordingList() {
        // Called on view creation, after a permission grant, after a successful delete or rename,
        // and by ReloadObserver. For example, storage entries [a, b] become [Adds, a, b] in the
        // view model.
        ArrayList<String> recordings = WaveformStorage.StorageHelper.getInstance().listRecordings();
        // extra entry shown at the top of the list
        recordings.add(0, "Adds");
        this.getListRecorderViewModel().getRecordings().set(recordings);
    }

    private final boolean checkStoragePermissions() {
        // Both read and write are required.
        if (ActivityCompat.checkSelfPermission(this.getBaseActivity(), "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this.getBaseActivity(), "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // onRequestPermissionsResult acts only on request code 1004. The answer arrives later, so
        // false here only means a request is pending.
        requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 1004);
        return false;
    }

    private final void showDeleteDialog(final String path) {
        Context context = this.getBaseActivity();
        final ActionCallback callback = new ActionCallback() {
            @Override
            public void onConfirm() {
                File file = new File(path);
                // exists is checked first so that a missing file takes the failure branch, whose
                // toast has the path appended.
                if (file.exists() && file.delete()) {
                    Toast.makeText(RecordListFragment.this.getActivity(), RecordListFragment.this.getActivity().getResources().getString(R.string.rec_deleted), Toast.LENGTH_SHORT).show();
                    RecordListFragment.this.loadRecordingList();
                } else {
                    Context activityContext = RecordListFragment.this.getActivity();
                    StringBuilder builder = (new StringBuilder()).append(RecordListFragment.this.getActivity().getResources().getString(R.string.rec_delete_fail));
                    Toast.makeText(activityContext, builder.append(path).toString(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onCancel() {
            }
        };
        String message = RecordListFragment.this.getString(R.string.delete_recorded_voice);
        DialogsKt.showConfirmationDialog(context, callback, message);
    }

    /**
     * The dialog is prefilled with the bare name: /x/Meeting.mp3 gives Meeting, and a name with an
     * inner dot such as a.b.mp3 gives only a.
     */
    private final void showRenameDialog(final String path) {
        Context context = this.getBaseActivity();
        final StatusListener listener = new StatusListener() {
            @Override
            public void onStatus(String it) {
                File file = new File(path);
                // The target is always the recordings directory with an .mp3 extension, whatever
                // the source folder or extension, so the input Meeting gives recordings
                // dir/Meeting.mp3.
                File file2 = new File(WaveformStorage.StorageHelper.getRecordingsDir() + "/" + it + ".mp3");
                // An existing target is logged and not replaced: the rename fails.
                if (file2.exists()) {
                    try {
                        throw new IOException("File already exists!");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // An existing target fails without calling renameTo, and renameTo returning false
                // also shows the failure toast.
                if (file2.exists() || !file.renameTo(file2)) {
                    Toast.makeText(RecordListFragment.this.getActivity(), RecordListFragment.this.getActivity().getResources().getString(R.string.rec_rename_fail), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(RecordListFragment.this.getActivity(), RecordListFragment.this.getActivity().getResources().getString(R.string.rec_rename_success), Toast.LENGTH_SHORT).show();
                    RecordListFragment.this.loadRecordingList();
                }

            }

            @Override
            public void onComplete() {
            }
        };
        // file name without directory and extension
        String currentName = CollectionsKt.first(StringsKt.split(CollectionsKt.last(StringsKt.split(path, new String[]{"/"}, false, 0)), new String[]{"."}, false, 0));
        String title = RecordListFragment.this.getString(R.string.enter_file_name);
        String okText = RecordListFragment.this.getString(R.string.tv_ok);
        String cancelText = RecordListFragment.this.getString(R.string.cancel);
        DialogsKt.showConfirmationDialogWithInputField(context, listener, "", currentName, title, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES, okText, cancelText);
    }

    // static accessors used by the observer classes of this package
    public static final BaseActivity requireBaseActivity(RecordListFragment fragment) {
        return fragment.getBaseActivity();
    }

    public static final void openRenameDialog(RecordListFragment fragment, String path) {
        fragment.showRenameDialog(path);
    }

    public static final void reloadRecordingList(RecordListFragment fragment) {
        fragment.loadRecordingList();
    }

    public static final void openDeleteDialog(RecordListFragment fragment, String path) {
        fragment.showDeleteDialog(path);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for any other request code are left to super.
        if (requestCode != 1004) {
            return;
        }

        // An empty result array counts as refused, and so does any non-granted entry; for example,
        // [GRANTED, DENIED] leaves granted false.
        boolean granted = grantResults.length != 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }

        // A refusal is not asked again on the resume that follows the request.
        this.storagePermissionDenied = !granted;
        if (granted) {
            this.loadRecordingList();
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final AppCompatActivity activity = this.getBaseActivity();
        // The root ConstraintLayout comes from the view cache, and the adapter is in place before
        // the first load.
        ConstraintLayout layout = (ConstraintLayout) this.findViewCached(ViewIds.FragmentIds.clListFragment);
        ActivityExtensionsKt.setupUI(activity, layout);
        setupRecyclerView();
        this.loadRecordingList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    public void setUp() {
        ListRecorderBinding viewDataBinding = this.getDataBinding();
        final ListRecorderViewModel recorderViewModel = this.getListRecorderViewModel();
        recorderViewModel.getPlayRecordingEvent().observe(this.getBaseActivity(), new Observer<String>() {
            @Override
            public final void onChanged(String it) {
                // Null events are ignored. A path opens PlayRecorderActivity with it as the
                // audio_path extra, then transitionActivityStart runs on the same activity.
                if (it != null) {
                    AnkoInternals.internalStartActivity(RecordListFragment.requireBaseActivity(RecordListFragment.this), PlayRecorderActivity.class, new Pair[]{TuplesKt.to("audio_path", it)});
                    ActivityExtensionsKt.transitionActivityStart(RecordListFragment.requireBaseActivity(RecordListFragment.this));
                }

            }
        });
        recorderViewModel.getShowOptionsEvent().observe(this.getBaseActivity(), new ShowOptionsObserver(recorderViewModel, this));
        recorderViewModel.getReloadEvent().observe(this.getBaseActivity(), new ReloadObserver(recorderViewModel, this));
        recorderViewModel.getPermissionEvent().observe(this.getBaseActivity(), PermissionObserver.INSTANCE);
        viewDataBinding.setViewModel(recorderViewModel);
    }

    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root != null) {
                View found = root.findViewById(id);
                this.viewCache.put(id, found);
                return found;
            } else {
                return null;
            }
        } else {
            return view;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops views from the destroyed hierarchy so that a recreated view is looked up again.
        this.clearViewCache();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume until the user refuses, so it asks again while permission is still
        // missing but not after a refusal.
        if (!this.storagePermissionDenied) {
            this.checkStoragePermissions();
        }
    }

    public RecordListFragment() {
        // Only the lazy delegate is built here, with no parameters, so the view model is resolved
        // later.
        this.listRecorderViewModelDelegate = ViewModelExtKt.viewModelByClass(this, false, Reflection.getOrCreateKotlinClass(ListRecorderViewModel.class), null, null, ParametersKt.emptyParameters());
    }

    /**
     * The private constructor makes Companion the only Factory, and create returns a new fragment
     * on each call.
     */
    public static final class Factory {
        public final RecordListFragment create() {
            return new RecordListFragment();
        }

        private Factory() {
        }
    }
}
