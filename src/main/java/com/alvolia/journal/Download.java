/*
 * Runs a download on a worker thread, then hides the main activity's progress bar on the UI thread
 * and hands the integer result to native code.
 */
package com.alvolia.journal;

import android.os.AsyncTask;
import android.view.View;

class Download extends AsyncTask<String, Void, Integer> {
	@Override
	protected Integer doInBackground(String... _params) {
		return GL2JNIData.downloadAnotherThread();
	}

	@Override
	protected void onPostExecute(Integer _result) {
		// Download is complete!
		GL2JNIData.mainActivity.runOnUiThread(() -> {
			GL2JNIData.mainActivity.progressBar.setVisibility(View.INVISIBLE);
			GL2JNIData.mainActivity.progressBar.invalidate();
		});
		GL2JNILib.downloadResult(_result);
	}
}
