// Stand-in for OkHttp 3's HttpLoggingInterceptor under its shortened name (the real one is final): wraps one.
package c.b;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public final class a_2 implements Interceptor {
    private final HttpLoggingInterceptor logger = new HttpLoggingInterceptor();

    /** setLevel(level) */
    public a_2 a(a_3 level) {
        logger.setLevel(HttpLoggingInterceptor.Level.valueOf(level.name()));
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return logger.intercept(chain);
    }

    /** The logging level, named as HttpLoggingInterceptor.Level's. */
    public enum a_3 {
        BODY
    }
}
