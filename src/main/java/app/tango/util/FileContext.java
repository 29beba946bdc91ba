package app.tango.util;

/**
 * The context a file is processed in. No member is called on it here.
 */
public interface FileContext {
}
