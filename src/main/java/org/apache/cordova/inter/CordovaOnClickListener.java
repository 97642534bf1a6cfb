/*
 * Single-method callback an implementer fills in to react to a cancel-follow action.
 */
package org.apache.cordova.inter;

public interface CordovaOnClickListener {
    public void onCancelFollow();
}
