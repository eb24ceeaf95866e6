// Stand-in for the data binding library's DataBindingComponent (library not served here): the bindings only pass it along.
package android.databinding;

public interface DataBindingComponent {
}
