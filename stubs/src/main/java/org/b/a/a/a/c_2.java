// Stand-in for Koin 0.9's ViewModel lookups under their shortened name (Koin 0.9 and the arch ViewModel store are not served).
package org.b.a.a.a;

import android.arch.lifecycle.ViewModel;
import android.support.v4.app.Fragment;

import java.util.Map;

import kotlin.Lazy;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

public final class c_2 {
    /** The receiver the first commit's lookup by class asks for. */
    private static final org.b.f.a_2 COMPONENT = new org.b.f.a_2() {
    };

    private c_2() {
    }

    /**
     * The fragment's view model of {@code type}, looked up on first use. The callers leave
     * {@code fromActivity} (false), {@code key} and {@code name} (null) to their defaults.
     */
    public static <T extends ViewModel> Lazy<T> a(Fragment fragment, boolean fromActivity, KClass<T> type, String key, String name,
            Function0<? extends Map<String, ?>> params) {
        return new Lazy<T>() {
            private T value;

            @Override
            public T getValue() {
                if (value == null) {
                    value = b(fragment.viewModelStore(), JvmClassMappingKt.getJavaClass(type), params);
                }
                return value;
            }

            @Override
            public boolean isInitialized() {
                return value != null;
            }
        };
    }

    /**
     * The view model of class {@code type} in {@code store}, keyed by its canonical name; when
     * missing, made through the container and kept there.
     */
    public static <T extends ViewModel> T b(Map<String, ViewModel> store, Class<T> type, Function0<? extends Map<String, ?>> params) {
        ViewModel model = store.get(type.getCanonicalName());
        if (model == null) {
            model = A_2Kt.a(COMPONENT, type, params);
            store.put(type.getCanonicalName(), model);
        }
        return type.cast(model);
    }
}
