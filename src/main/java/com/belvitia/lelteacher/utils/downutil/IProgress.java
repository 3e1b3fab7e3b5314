/*
 * Listener for extraction progress, errors and completion.
 */
package com.belvitia.lelteacher.utils.downutil;

public interface IProgress {
	public void onProgress(int Current);
	public void onError(String errmsg);
	public void onDone();
}
