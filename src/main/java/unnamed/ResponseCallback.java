package unnamed;

/**
 * Receives a server response (or null) from an API call.
 */
public interface ResponseCallback<T> {
    void onResponse(T response);
}
