package app.tango.protection;

/**
 * A response handed to ResponseHandler. No member is called on it here.
 */
public interface Response {
}
