package app.tango.protection;

/**
 * The request a response belongs to. No member is called on it here.
 */
public interface RequestContext {
}
