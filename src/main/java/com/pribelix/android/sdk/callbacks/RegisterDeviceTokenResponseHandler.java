/*
 * Callback that receives a single boolean status when device token registration completes.
 */
package com.pribelix.android.sdk.callbacks;

public interface RegisterDeviceTokenResponseHandler {
     public void registrationComplete(boolean status);
}
