/*
 * Runs the journal download on a worker thread, then hands its integer result to native code on
 * the UI thread.
 */
package com.alvolia.journal;

import android.os.AsyncTask;

class DownloadJournal extends AsyncTask<String, Void, Integer> {
	@Override
	protected Integer doInBackground(String... _params) {
		return GL2JNIData.downloadJournalAnotherThread();
	}

	@Override
	protected void onPostExecute(Integer _result) {
		// Download is complete!
		GL2JNILib.downloadJournalResult(_result);
	}
}
