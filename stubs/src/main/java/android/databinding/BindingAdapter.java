// Stand-in for the data binding library's @BindingAdapter (library not served here): a marker; the bindings call the adapters directly.
package android.databinding;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
public @interface BindingAdapter {
    String[] value();
}
