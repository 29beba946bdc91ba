package com.pribelix.android.sdk.callbacks;

import com.pribelix.android.sdk.SplitTestReturnObject;

/**
 * Callback for the split test of a local notification.
 */
public interface SplitTestResponseHandler {
     /**
      * A null result means this user is filtered out and no notification should be shown.
      */
     public void onSuccess(SplitTestReturnObject splitTestReturnObject);
}
