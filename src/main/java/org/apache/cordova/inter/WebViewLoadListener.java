/*
 * Single-method callback used to report that a web view has finished loading.
 */
package org.apache.cordova.inter;

public interface WebViewLoadListener {

    public void onFinished();
}
