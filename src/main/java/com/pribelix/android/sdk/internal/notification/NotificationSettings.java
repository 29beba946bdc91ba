/*
 * Holds three notification preferences (whether notifications are on, whether sound is on, and an
 * importance level) as enum values, and can turn them into JSON and compare them by value.
 * Instances come from the Builder, which starts every field at UNKNOWN, or from the protected
 * constructor, which stores whatever it is given. Each enum pairs its constants with a lowercase
 * text form used by toJSON and a fromString that maps that text back, so fromString(x.toString())
 * returns x for every constant. Importance also carries an integer that fromSystem maps back to
 * its constant.
 */
package com.pribelix.android.sdk.internal.notification;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Value object for the settings pertaining push notifications.
 *
 * Each value within this class is a nested enum defining the various values allowed within each.
 */
public class NotificationSettings {

    /**
     * No method of the class writes these after construction, so hashCode stays stable while an
     * instance sits in a hash set or map.
     */
    private NotificationSettingStatus notifications;
    private NotificationSettingStatus sound;
    private NotificationImportance importance;

    /**
     * Stores the arguments exactly as given, without the UNKNOWN defaults that the Builder
     * applies.
     */
    protected NotificationSettings(NotificationSettingStatus notifications,
                                NotificationSettingStatus sound,
                                NotificationImportance importance) {
        this.notifications = notifications;
        this.sound = sound;
        this.importance = importance;
    }

    private NotificationSettings(Builder builder) {
        this.notifications = builder.notification;
        this.sound = builder.sound;
        this.importance = builder.importance;
    }

    public static class Builder {
        private NotificationSettingStatus notification;
        private NotificationSettingStatus sound;
        private NotificationImportance importance;

        /**
         * Any field not set before build() stays UNKNOWN, so new Builder().build() serialises as
         * {"notifications":"unknown","sound":"unknown","importance":"unknown"}.
         */
        public Builder() {
            notification = NotificationSettingStatus.UNKNOWN;
            sound = NotificationSettingStatus.UNKNOWN;
            importance = NotificationImportance.UNKNOWN;
        }

        public NotificationSettings build() {
            return new NotificationSettings(this);
        }

        /**
         * Each setter returns the same builder so calls can chain, and a later call for the same
         * field overwrites an earlier one.
         */
        public Builder notificationsStatus(NotificationSettingStatus notifications) {
            this.notification = notifications;
            return this;
        }

        public Builder sound(NotificationSettingStatus sound) {
            this.sound = sound;
            return this;
        }

        public Builder importance(NotificationImportance importance) {
            this.importance = importance;
            return this;
        }
    }

    public NotificationSettingStatus getNotifications() {
        return notifications;
    }

    public NotificationSettingStatus getSound () {
        return sound;
    }

    public NotificationImportance getImportance() {
        return importance;
    }

    private static final String NOTIFICATIONS_KEY = "notifications";
    private static final String SOUND = "sound";
    private static final String IMPORTANCE = "importance";

    /**
     * Writes each field's text form from toString, not the enum name, so MIN appears as "minimum";
     * the keys match the constants above.
     */
    public JSONObject toJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put(NOTIFICATIONS_KEY, notifications.toString());
        json.put(SOUND, sound.toString());
        json.put(IMPORTANCE, importance.toString());
        return json;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal settings give equal hash
        // codes.
        return Objects.hash(this.notifications, this.sound, this.importance);
    }

    @Override
    public boolean equals (Object obj) {
        if (obj == null) {
            return false;
        }
        // Because this compares exact classes, a subclass instance never equals a plain
        // NotificationSettings, even when it holds the same values.
        if (obj.getClass() != getClass()) {
            return false;
        }

        NotificationSettings rhs = (NotificationSettings) obj;

        if (rhs == this) {
            return true;
        }

        // Reference comparison is enough here because each enum constant is a single instance.
        return getNotifications() == rhs.getNotifications() &&
                getSound() == rhs.getSound() &&
                getImportance() == rhs.getImportance();
    }

    public enum NotificationSettingStatus {
        ENABLED("enabled"),
        DISABLED("disabled"),
        UNKNOWN("unknown");

        private String description;

        NotificationSettingStatus(String description) {
            this.description = description;
        }

        @Override
        public String toString() {
            return description;
        }
        /**
         * Matching is exact and case-sensitive: "Enabled" or " enabled" fall through to UNKNOWN,
         * and so does null.
         */
        public static NotificationSettingStatus fromString(String status) {
            if (status == null) {
                return UNKNOWN;
            }

            switch (status) {
                case "enabled":
                    return ENABLED;
                case "disabled":
                    return DISABLED;
                default:
                    return UNKNOWN;
            }
        }
    }

    public enum NotificationImportance {
        /**
         * UNKNOWN's number lies outside the 0 to 5 range used by the other constants, so it never
         * collides with a real level.
         */
        UNKNOWN("unknown", -1000),
        NONE("none", 0),
        MIN("minimum", 1),
        LOW("low", 2),
        DEFAULT("default", 3),
        HIGH("high", 4),
        MAX("max", 5);

        private String description;
        private int number;

        NotificationImportance(String description, int number) {
            this.description = description;
            this.number = number;
        }

        @Override
        public String toString() {
            return description;
        }

        /**
         * Accepts the description strings, not the constant names: "minimum" gives MIN, but "min"
         * gives UNKNOWN.
         */
        public static NotificationImportance fromString(String importance) {
            if (importance == null) {
                return UNKNOWN;
            }

            switch (importance) {
                case "none":
                    return NONE;
                case "minimum":
                    return MIN;
                case "low":
                    return LOW;
                case "high":
                    return HIGH;
                case "max":
                    return MAX;
                case "default":
                    return DEFAULT;
                default:
                    return UNKNOWN;
            }
        }

        public int getNumber() {
            return number;
        }

        /**
         * Inverse of getNumber for 0 through 5; every other value, including -1000, yields
         * UNKNOWN, so fromSystem(3) is DEFAULT and fromSystem(7) is UNKNOWN.
         */
        public static NotificationImportance fromSystem(int importance) {
            switch (importance) {
                case 0:
                    return NONE;
                case 1:
                    return MIN;
                case 2:
                    return LOW;
                case 3:
                    return DEFAULT;
                case 4:
                    return HIGH;
                case 5:
                    return MAX;
                default:
                    return UNKNOWN;
            }
        }
    }
}
