package app.tango.internal;

import com.welrorel.protection.model.setLayoutDirection;

/**
 * Stand-in: the model conversion is not in the repo, so its accessor does nothing but fail.
 */
final class ModelConverter {
    private ModelConverter() {
    }

    static Object convert(setLayoutDirection direction) { throw new UnsupportedOperationException(); }
}
