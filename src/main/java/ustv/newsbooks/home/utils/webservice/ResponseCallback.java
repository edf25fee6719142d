/*
 * Callback for asynchronous results whose boxed Boolean flag can be null as well as true or false,
 * so callers can tell three outcomes apart.
 */
package ustv.newsbooks.home.utils.webservice;

public interface ResponseCallback<T> {
    void onResult(Boolean success, T data);
}
