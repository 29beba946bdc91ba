package app.tango.protection;

/**
 * The page of a PageEntry. No member is called on it here.
 */
public interface Page {
}
