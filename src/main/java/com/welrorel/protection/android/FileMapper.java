package com.welrorel.protection.android;

import com.welrorel.protection.functional.Mapper;

import java.io.File;

final class FileMapper implements Mapper {

    public static final FileMapper INSTANCE = new FileMapper();

    public FileMapper() {
    }

    @Override
    public final Object map(final Object file) {
        return DeviceInspector.access$6000((File) file);
    }
}
