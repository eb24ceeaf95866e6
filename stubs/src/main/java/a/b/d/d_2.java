// Stand-in for RxJava 2's Consumer under its shortened name: an io.reactivex Consumer as well.
package a.b.d;

import io.reactivex.functions.Consumer;

public interface d_2<T> extends Consumer<T> {
    void a(T t);

    @Override
    default void accept(T t) {
        a(t);
    }
}
