// Stand-in for the app's API server (it can't be reached here): a replacement on this machine built on MockWebServer.
package apiserver;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import java.io.IOException;

/**
 * Replacement of the API server (which can't be reached here) on this machine: answers
 * GET auth/logout with 200 and an empty JSON object when an Authorization header with a value is
 * present, 401 otherwise. Sets voicerecorder.api.url to itself.
 */
public final class ApiServerReplacement implements AutoCloseable {

    private final MockWebServer server = new MockWebServer();

    public ApiServerReplacement() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (!"GET".equals(request.getMethod()) || !request.getPath().endsWith("/auth/logout")) {
                    return new MockResponse().setResponseCode(404);
                }
                String token = request.getHeader("Authorization");
                if (token == null || token.isEmpty()) {
                    return new MockResponse().setResponseCode(401).setBody("{\"error\":\"Unauthorized\"}");
                }
                return new MockResponse().setResponseCode(200).setBody("{}");
            }
        });
        server.start(0);
        System.setProperty("voicerecorder.api.url", server.url("/voicerecorder/public/api/").toString());
    }

    @Override
    public void close() throws IOException {
        System.clearProperty("voicerecorder.api.url");
        server.shutdown();
    }
}
