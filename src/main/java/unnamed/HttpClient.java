/*
 * Builds a POST request, collects string params in the order they are added, and on execute sends
 * them from a cached thread pool. The pool thread runs send, which does the whole network exchange
 * and returns a Runnable; ThreadHelper then posts that Runnable, so the caller's callback runs
 * there. The type Gson parses the data into is taken from the callback class's generic interface
 * before the request leaves.
 */
package unnamed;


import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.xmiles.tool.network.response.IResponse;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Requests to the maker's backend. A request POSTs its params as a JSON object to its URL (with the
 * header "token" when TokenStore holds one) off the main thread. The answer is
 * {"code": …, "msg": …, "data": …}: code 0 is success and data is parsed with Gson into the type
 * argument of the caller's IResponse; anything else ends in onFailure. Both are called on the main thread.
 */
public final class HttpClient {

    private static final Gson GSON = new Gson();
    /**
     * Threads are created as requests arrive and reused when idle, so requests sent at the same
     * time do not wait for each other.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private HttpClient() {
    }

    public static Request newRequest(String url) {
        return new Request(url);
    }

    public static final class Request {

        private final String url;
        /**
         * A repeated key keeps its first position but takes the last value.
         */
        private final Map<String, String> params = new LinkedHashMap<>();

        Request(String url) {
            this.url = url;
        }

        public Request addParam(String key, String value) {
            params.put(key, value);
            return this;
        }

        public <T> void execute(IResponse<T> response) {
            Type type = dataType(response);
            // send runs on the pool thread first; only the Runnable it returns is posted, with no
            // delay.
            EXECUTOR.execute(() -> ThreadHelper.postDelayed(send(response, type), 0L));
        }

        /** Runs the request and returns the call of the caller's callback that its answer asks for. */
        private <T> Runnable send(IResponse<T> response, Type type) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                // Ten seconds each for connecting and for reading; a timeout goes to the catch
                // below.
                connection.setConnectTimeout(10_000);
                connection.setReadTimeout(10_000);
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                String token = TokenStore.getToken();
                if (!token.isEmpty()) {
                    connection.setRequestProperty("token", token);
                }
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(GSON.toJson(params).getBytes(StandardCharsets.UTF_8));
                }
                int status = connection.getResponseCode();
                // Any status outside 200 to 299 fails with the status number as the code, before
                // the body is read.
                if (status / 100 != 2) {
                    String message = connection.getResponseMessage();
                    return () -> response.onFailure(String.valueOf(status), message);
                }
                JsonObject body;
                try (Reader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                    body = JsonParser.parseReader(in).getAsJsonObject();
                }
                String code = text(body.get("code"));
                String msg = text(body.get("msg"));
                // Compared as text, so a numeric 0 and a string "0" both pass; a missing code is
                // null and fails.
                if (!"0".equals(code)) {
                    return () -> response.onFailure(code, msg);
                }
                // A missing or null data gives null; with Object as the type, Gson returns its
                // generic map or list form, not a bean.
                T data = GSON.fromJson(body.get("data"), type);
                return () -> response.onSuccess(data);
            } catch (Exception e) {
                // Network, parse and cast errors all end here, with a null code and the
                // exception's text.
                return () -> response.onFailure(null, e.toString());
            }
        }
    }

    private static String text(JsonElement element) {
        // getAsString turns numbers and booleans into text; an object or an array throws, and
        // send's catch turns that into a failure.
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    /** The T of the callback's {@code IResponse<T>}; Object when the class does not name it. */
    private static Type dataType(IResponse<?> response) {
        for (Type type : response.getClass().getGenericInterfaces()) {
            // Only interfaces the callback class declares itself are searched; an IResponse<T>
            // declared by a superclass is not seen.
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == IResponse.class) {
                return ((ParameterizedType) type).getActualTypeArguments()[0];
            }
        }
        return Object.class;
    }
}
