/*
 * Receives the result as text in callSuccess and any thrown error in callFailed.
 */
package app.callback;

/**
 * Callback of an asynchronous request: called before it starts, with its result or error, and
 * after it ends.
 */
public interface AsyncCallback {
    void callSuccess(String result);

    void callFailed(Throwable error);

    void onPreExecute();

    void onPostExecute();
}
