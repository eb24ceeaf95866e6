// Stand-in for Retrofit's RxJava 2 call-adapter factory under its shortened name: serves a.b.e_2 return types through adapter-rxjava2.
package com.b.a.a.a;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import com.google.gson.reflect.TypeToken;

import a.b.e_2;
import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/** Adapts a call to {@code e_2<T>}: RxJava 2's {@code Observable<T>} adapter, wrapped. */
public final class g extends CallAdapter.Factory {
    private final RxJava2CallAdapterFactory observables = RxJava2CallAdapterFactory.create();

    private g() {
    }

    /** create() */
    public static g a() {
        return new g();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != e_2.class) {
            return null;
        }
        Type bodyType = getParameterUpperBound(0, (ParameterizedType) returnType);
        Type observableType = TypeToken.getParameterized(Observable.class, bodyType).getType();
        @SuppressWarnings("unchecked")
        CallAdapter<Object, Observable<Object>> adapter =
                (CallAdapter<Object, Observable<Object>>) observables.get(observableType, annotations, retrofit);
        return new CallAdapter<Object, e_2<Object>>() {
            @Override
            public Type responseType() {
                return adapter.responseType();
            }

            @Override
            public e_2<Object> adapt(Call<Object> call) {
                return new e_2<>(adapter.adapt(call));
            }
        };
    }
}
