// Stand-in for the data binding library's ViewDataBinding (library not served here): the runtime the generated bindings in binding/ extend.
package android.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of a layout's binding: finds the bound views, listens to the observables the binding reads
 * and runs {@link #executeBindings()} on the main looper after a change.
 */
public abstract class ViewDataBinding extends BaseObservable {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final View root;
    /** Per local field id: the observable listened to and the callback listening. */
    private final Observable[] observed;
    private final Observable.OnPropertyChangedCallback[] callbacks;
    private boolean rebindPosted;
    private final Runnable rebind = () -> {
        rebindPosted = false;
        executePendingBindings();
    };

    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        this.root = root;
        this.observed = new Observable[localFieldCount];
        this.callbacks = new Observable.OnPropertyChangedCallback[localFieldCount];
    }

    /**
     * Walks the tree under {@code root} and returns the views by slot: the root tagged
     * {@code layout/<name>_0} is slot 0, a view tagged {@code binding_N} slot N, and a view whose id
     * is a key of {@code viewsWithIds} that key's slot. The first view found for a slot keeps it.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapViews(root, true, bindings, viewsWithIds);
        return bindings;
    }

    private static void mapViews(View view, boolean isRoot, Object[] bindings, SparseIntArray viewsWithIds) {
        Object tag = view.getTag();
        String text = tag instanceof String ? (String) tag : "";
        int slot = -1;
        if (isRoot && text.startsWith("layout/")) {
            slot = 0;
        } else if (text.startsWith("binding_")) {
            slot = Integer.parseInt(text.substring("binding_".length()));
        } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
            slot = viewsWithIds.get(view.getId(), -1);
        }
        if (slot >= 0 && bindings[slot] == null) {
            bindings[slot] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapViews(group.getChildAt(i), false, bindings, viewsWithIds);
            }
        }
    }

    /** Marks the root as this binding's view. */
    protected void setRootTag(View view) {
        // Replaces the plain tag, layout/ tag included; the library on API 14 and up keeps the
        // binding under a keyed tag.
        view.setTag(this);
    }

    protected abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    public abstract void invalidateAll();

    /** Returns true when the change of {@code observable} (slot {@code localFieldId}) needs a rebind. */
    protected abstract boolean onFieldChange(int localFieldId, Object observable, int fieldId);

    /** Schedules {@link #executePendingBindings()} on the main looper, once while one is pending. */
    protected void requestRebind() {
        if (!rebindPosted) {
            rebindPosted = true;
            // Posts to the main handler; the library on API 16 and up waits for the next
            // Choreographer frame.
            MAIN.post(rebind);
        }
    }

    /** Brings the views up to date now if anything changed. */
    public void executePendingBindings() {
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    /** Listens to {@code observable} for slot {@code localFieldId}, in place of what that slot listened to. */
    protected void updateRegistration(int localFieldId, Observable observable) {
        Observable old = observed[localFieldId];
        if (old == observable) {
            return;
        }
        if (callbacks[localFieldId] == null) {
            callbacks[localFieldId] = new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    if (onFieldChange(localFieldId, sender, propertyId)) {
                        requestRebind();
                    }
                }
            };
        }
        if (old != null) {
            old.removeOnPropertyChangedCallback(callbacks[localFieldId]);
        }
        observed[localFieldId] = observable;
        if (observable != null) {
            observable.addOnPropertyChangedCallback(callbacks[localFieldId]);
        }
    }

    public View getRoot() {
        return e();
    }

    /** getRoot */
    public View e() {
        return root;
    }

    public static boolean safeUnbox(Boolean value) {
        return value != null && value;
    }

    public static int safeUnbox(Integer value) {
        return value == null ? 0 : value;
    }

    public static long safeUnbox(Long value) {
        return value == null ? 0L : value;
    }

    /** Layouts included with bindings of their own; none of this app's layouts has one. */
    protected static class IncludedLayouts {
    }
}
