/*
 * Stand-in for com.optimove.android.optimobile.PushMessage (Optimove SDK, not served here): an
 * Optimove push, parcelable so that it rides in the intent that opens the app.
 */
package com.optimove.android.optimobile;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMessage implements Parcelable {
    private final int id;
    private final String title;
    private final String message;
    private final JSONObject data;

    public PushMessage(int id, @Nullable String title, @Nullable String message, @Nullable JSONObject data) {
        this.id = id;
        this.title = title;
        this.message = message;
        this.data = data != null ? data : new JSONObject();
    }

    private PushMessage(Parcel in) {
        id = in.readInt();
        title = in.readString();
        message = in.readString();
        JSONObject parsed;
        try {
            parsed = new JSONObject(in.readString());
        } catch (JSONException e) {
            parsed = new JSONObject();
        }
        data = parsed;
    }

    public int getId() {
        return id;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    @Nullable
    public String getMessage() {
        return message;
    }

    @NonNull
    public JSONObject getData() {
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(message);
        dest.writeString(data.toString());
    }

    public static final Creator<PushMessage> CREATOR = new Creator<PushMessage>() {
        @Override
        public PushMessage createFromParcel(Parcel in) {
            return new PushMessage(in);
        }

        @Override
        public PushMessage[] newArray(int size) {
            return new PushMessage[size];
        }
    };
}
