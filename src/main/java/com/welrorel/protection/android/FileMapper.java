package com.welrorel.protection.android;

import com.welrorel.protection.functional.Transform;

import java.io.File;

/**
 * Transform that casts its argument to File and returns DeviceInspector.access$6000 applied to it;
 * a non-File argument throws ClassCastException. One shared INSTANCE.
 */
final class FileMapper implements Transform {

    public static final FileMapper INSTANCE = new FileMapper();

    public FileMapper() {
    }

    @Override
    public final Object apply(final Object file) {
        return DeviceInspector.access$6000((File) file);
    }
}
