/*
 * Adapts ProtectionModelHandler.access$7000 to the Transform interface, casting the argument to
 * the model type that method takes; INSTANCE is a shared instance.
 */
package app.tango.protection;

final class ToSelectionMapper implements com.welrorel.protection.functional.Transform {
    public static final ToSelectionMapper INSTANCE = new ToSelectionMapper();

    public ToSelectionMapper() {
    }

    @Override 
    public final Object apply(Object obj) {
        return ProtectionModelHandler.access$7000((com.welrorel.protection.model.getSystemResourceAsStream) obj);
    }
}
