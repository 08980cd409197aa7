package com.alvolia.journal;

import android.os.AsyncTask;

/**
 * Worker-thread alvolia download; its result is handed to native code.
 */
class DownloadAlvolia extends AsyncTask<String, Void, Integer> {
	@Override
	protected Integer doInBackground(String... _params) {
		return GL2JNIData.downloadAlvoliaAnotherThread();
	}

	/**
	 * Runs on the UI thread after the download returns.
	 */
	@Override
	protected void onPostExecute(Integer _result) {
		// Download is complete!
		GL2JNILib.downloadAlvoliaResult(_result);
	}
}
