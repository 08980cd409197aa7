/*
 * Fetches the first URL string with an HTTP GET on a worker thread; any throwable is logged and
 * makes the result null.
 */
package com.alvolia.journal;

import android.os.AsyncTask;
import android.util.Log;

class RequestTask extends AsyncTask<String, String, String> {

    @Override
    protected String doInBackground(String... uri) {
        try {
            return GL2JNIData.httpGetString(uri[0]);
        } catch (Throwable t) {
            Log.e("NET", "RequestTask GET failed: " + uri[0], t);
            return null;
        }
    }

    @Override
    protected void onPostExecute(String result) {
    }
}
