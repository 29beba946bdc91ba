package app.tango.crypto;

/**
 * Marker for the parameters a cipher is initialised with.
 */
public interface CipherParams {
}
