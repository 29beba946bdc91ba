/*
 * An untyped Transform shared as INSTANCE; apply always throws UnsupportedOperationException,
 * whatever the argument.
 */
package app.tango.protection;

/**
 * Stand-in: the lambda that turns a list item into a packed value is absent.
 */
final class ItemMapper implements com.welrorel.protection.functional.Transform {
    public static final ItemMapper INSTANCE = new ItemMapper();

    public ItemMapper() {
    }

    @Override
    public final Object apply(Object obj) { throw new UnsupportedOperationException(); }
}
