package app.tango.internal;

/**
 * The context a RequestFunction is built with. No member is called on it here.
 */
public interface HandlerContext {
}
