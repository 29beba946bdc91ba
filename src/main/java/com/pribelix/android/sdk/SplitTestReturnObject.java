/*
 * Holds a split-test result whose notification text is URL-decoded once, at construction; the
 * other two strings are kept exactly as given.
 */
package com.pribelix.android.sdk;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.logging.Level;
import java.util.logging.Logger;

public class SplitTestReturnObject {
    private String phash;
    private String notificationText="";
    private String content;

    public SplitTestReturnObject(String phash, String notificationURLEncoded, String content) {
        this.phash = phash;
        try {
            // '+' becomes a space and %XX escapes become characters, so "Hi%21+there" yields "Hi!
            // there". If UTF-8 is reported unsupported, notificationText keeps its empty default.
            this.notificationText = URLDecoder.decode(notificationURLEncoded, "UTF-8");
        } catch (UnsupportedEncodingException ex) {
            Logger.getLogger(SplitTestReturnObject.class.getName())
                    .log(Level.SEVERE, null, ex);
        }
        this.content = content;
    }

    public String getPhash() {
         return phash;
     }

     public String getNotificationText() {
         return notificationText;
     }

     public String getContent() {
         return content;
     }
}
