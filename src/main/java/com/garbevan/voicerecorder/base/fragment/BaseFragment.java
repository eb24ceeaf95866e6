/*
 * Gives screen fragments one setup path: onCreateView inflates the layout from getLayoutId() with
 * data binding, stores the binding, then calls the subclass's setUp() and returns the root view.
 * The host is kept when it is a BaseActivity, and the Up button becomes its back press.
 * findViewCached memoises findViewById per id in a map that onDestroyView empties.
 */
package com.garbevan.voicerecorder.base.fragment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.garbevan.voicerecorder.base.activity.BaseActivity;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

/**
 * Base fragment which allows us to create fragment with Data Binding and findViewById caching capabilities
 */
public abstract class BaseFragment<V extends ViewDataBinding> extends Fragment {

    /**
     * Null until onAttach sees a BaseActivity host; a fragment hosted elsewhere keeps it null, so
     * getBaseActivity() and the Up handling throw.
     */
    protected BaseActivity<?> baseActivity;
    protected V dataBinding;

    /**
     * Raw map keyed by boxed view id, created lazily by findViewCached.
     */
    private HashMap viewCache;

    public BaseFragment() {
    }

    private final void inflateBinding(LayoutInflater inflater, ViewGroup container) {
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, this.getLayoutId(), container, false);
        Intrinsics.checkExpressionValueIsNotNull(binding, "DataBindingUtil.inflate(\u2026yout(), container, false)");
        this.dataBinding = (V) binding;
    }

    // Inflates the layout binding, runs setUp() and returns the binding's root view.
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        this.inflateBinding(inflater, container);
        // setUp() runs only after dataBinding is assigned, so subclasses may call getDataBinding()
        // inside it.
        this.setUp();

        if (this.dataBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dataBinding");
        }
        return dataBinding.getRoot();
    }

    // Keeps a reference to the hosting BaseActivity.
    @SuppressWarnings("unchecked")
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(context instanceof BaseActivity) {
            this.baseActivity = (BaseActivity<?>)context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the framework would not route menu clicks, including Up, to
        // onOptionsItemSelected.
        this.setHasOptionsMenu(true);
    }

    public abstract void setUp();

    public abstract int getLayoutId();

    protected final V getDataBinding() {
        if (this.dataBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dataBinding");
        }
        return this.dataBinding;
    }

    protected final BaseActivity<?> getBaseActivity() {
        if (this.baseActivity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("baseActivity");
        }
        return this.baseActivity;
    }

    // Handles the home menu item as a back press.
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int homeId = android.R.id.home;
        Integer itemId;
        if(item != null) {
            itemId = item.getItemId();
        } else {
            itemId = null;
        }

        if(itemId != null && itemId == homeId) {
            BaseActivity<?> activity = this.baseActivity;
            if(activity == null) {
                Intrinsics.throwUninitializedPropertyAccessException("baseActivity");
            }
            activity.onBackPressed();
        }
        // Returns true for every item, handled or not and even a null item, so the click always
        // counts as consumed.
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached views belong to the destroyed hierarchy; a later onCreateView builds new
        // ones.
        this.clearViewCache();
    }

    public void clearViewCache() {
        if(this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    public View findViewCached(int id) {
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View)this.viewCache.get(id);
        // A cached null is treated as a miss, so an id not found earlier is looked up again on
        // each call.
        if(view == null) {
            View rootView = this.getView();
            if(rootView == null) {
                // Before onCreateView or after onDestroyView there is no root, so null is returned
                // and nothing is cached.
                return null;
            }

            view = rootView.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

}
