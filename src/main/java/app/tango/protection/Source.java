package app.tango.protection;

/**
 * The source of a PageEntry. No member is called on it here.
 */
public interface Source {
}
