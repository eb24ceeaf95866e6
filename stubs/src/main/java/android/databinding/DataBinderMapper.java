// Stand-in for the data binding library's DataBinderMapper (library not served here): the project's DataBinderMapperImpl extends it.
package android.databinding;

import android.view.View;

/** Makes the binding of a bound layout. */
public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View root, int layoutId);
}
