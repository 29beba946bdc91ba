package app.tango.protection;

/**
 * The target of forwarded data. No member is called on it here.
 */
public interface CallbackTarget {
}
