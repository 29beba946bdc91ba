/*
 * Turns a path string into a File for use wherever a Transform is expected, and its stateless
 * instance can be shared.
 */
package com.welrorel.protection.android;

import java.io.File;

final class FileTransform implements com.welrorel.protection.functional.Transform {

    public static final FileTransform INSTANCE = new FileTransform();

    public FileTransform() {
    }

    @Override
    public final java.lang.Object apply(java.lang.Object obj) {
        return new File((String) obj);
    }
}
