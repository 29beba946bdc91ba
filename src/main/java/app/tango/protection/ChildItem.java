package app.tango.protection;

/**
 * A child of a PageEntry. No member is called on it here.
 */
public interface ChildItem {
}
