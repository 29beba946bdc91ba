/*
 * Stand-in for com.optimove.android.optimobile.InAppInboxItem (Optimove SDK, not served here): one
 * message of the in-app inbox, with the fields the app reads.
 */
package com.optimove.android.optimobile;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

import java.net.URL;
import java.util.Date;

public class InAppInboxItem {
    private final int id;
    private final String title;
    private final String subtitle;
    private final Date sentAt;
    private final URL imageUrl;
    private final JSONObject data;
    private boolean read;

    public InAppInboxItem(int id, @NonNull String title, @NonNull String subtitle, @NonNull Date sentAt,
                          @Nullable URL imageUrl, @Nullable JSONObject data, boolean read) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.sentAt = sentAt;
        this.imageUrl = imageUrl;
        this.data = data;
        this.read = read;
    }

    public int getId() {
        return id;
    }

    @NonNull
    public String getTitle() {
        return title;
    }

    @NonNull
    public String getSubtitle() {
        return subtitle;
    }

    @NonNull
    public Date getSentAt() {
        return sentAt;
    }

    @Nullable
    public URL getImageUrl() {
        return imageUrl;
    }

    @Nullable
    public JSONObject getData() {
        return data;
    }

    public boolean isRead() {
        return read;
    }

    void setRead(boolean read) {
        this.read = read;
    }
}
