// Stand-in for OkHttp 3's OkHttpClient under its shortened name (the first commit calls it so): an okhttp3 client with the builder's timeouts.
package c;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class x extends OkHttpClient {
    private final int connectTimeout;
    private final int readTimeout;
    private final int writeTimeout;

    x(a_2 builder) {
        connectTimeout = builder.connectTimeout;
        readTimeout = builder.readTimeout;
        writeTimeout = builder.writeTimeout;
    }

    @Override
    public int connectTimeoutMillis() {
        return connectTimeout;
    }

    @Override
    public int readTimeoutMillis() {
        return readTimeout;
    }

    @Override
    public int writeTimeoutMillis() {
        return writeTimeout;
    }

    /** The client's builder; each timeout defaults to OkHttp's 10 seconds. */
    public static final class a_2 {
        private int connectTimeout = 10_000;
        private int readTimeout = 10_000;
        private int writeTimeout = 10_000;

        /** Connect timeout. */
        public a_2 a(long timeout, TimeUnit unit) {
            connectTimeout = (int) unit.toMillis(timeout);
            return this;
        }

        /** Read timeout. */
        public a_2 b(long timeout, TimeUnit unit) {
            readTimeout = (int) unit.toMillis(timeout);
            return this;
        }

        /** Write timeout. */
        public a_2 c(long timeout, TimeUnit unit) {
            writeTimeout = (int) unit.toMillis(timeout);
            return this;
        }

        /** build() */
        public x a() {
            return new x(this);
        }
    }
}
