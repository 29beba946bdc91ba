/*
 * Shared stateless transform that casts its input to Integer and returns Selection.access$6100 of
 * it.
 */
package app.tango.o;

final class Protection implements com.welrorel.protection.functional.Transform {
    public static final Protection INSTANCE = new Protection();

    public Protection() {
    }

    @Override
    public final Object apply(Object obj) {
        return Selection.access$6100((Integer) obj);
    }
}
