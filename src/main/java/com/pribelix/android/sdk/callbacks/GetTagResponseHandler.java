/*
 * Callback pair for reading a tag: success carries the value, and failure carries a readable
 * message.
 */
package com.pribelix.android.sdk.callbacks;

/**
 * Callback for reading the value of a tag.
 */
public interface GetTagResponseHandler {
     /**
      * tagValue is null when the tag has no value stored.
      */
     public void onSuccess(String tagValue);

     public void onFailure(String message);
}
