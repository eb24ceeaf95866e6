// Stand-in for the Android Support Fragment (short name; support library not served here): runs on android.app.Fragment, each platform callback calling its short alias.
package android.support.v4.app;

import android.app.Fragment;
import android.arch.lifecycle.r;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * The platform's fragment manager drives the published callbacks; each calls the short alias
 * once. The aliases here do what the platform's base callbacks do (nothing), so an override of
 * either name that calls super reaches the other exactly once.
 */
public class j extends Fragment {
    private final Map<String, r> viewModels = new HashMap<>();

    /** This fragment's view models by canonical class name; cleared on destroy. */
    public final Map<String, r> viewModelStore() {
        return viewModels;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        a(context);
    }

    /** onAttach */
    public void a(Context context) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a(savedInstanceState);
    }

    /** onCreate */
    public void a(Bundle savedInstanceState) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    /** onCreateView */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        a(view, savedInstanceState);
    }

    /** onViewCreated */
    public void a(View view, Bundle savedInstanceState) {
    }

    @Override
    public void onPause() {
        super.onPause();
        c();
    }

    /** onPause */
    public void c() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        i();
    }

    /** onDestroyView */
    public void i() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        a();
        r.clear(viewModels);
    }

    /** onDestroy */
    public void a() {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return a(item);
    }

    /** onOptionsItemSelected */
    public boolean a(MenuItem item) {
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        a(requestCode, permissions, grantResults);
    }

    /** onRequestPermissionsResult */
    public void a(int requestCode, String[] permissions, int[] grantResults) {
    }

    /** getActivity */
    public final k n() {
        return (k) getActivity();
    }

    /** getResources */
    public final Resources o() {
        return getResources();
    }

    /** getContext */
    public final Context l() {
        return getContext();
    }

    /** getView */
    public final View v() {
        return getView();
    }

    /** getString */
    public final String a(int resId) {
        return getString(resId);
    }

    /** requestPermissions */
    public final void a(String[] permissions, int requestCode) {
        requestPermissions(permissions, requestCode);
    }

    /** setHasOptionsMenu */
    public final void e(boolean hasMenu) {
        setHasOptionsMenu(hasMenu);
    }
}
