package app.tango.protection;

/**
 * A resource handed to ResourceHandler. No member is called on it here.
 */
public interface Resource {
}
