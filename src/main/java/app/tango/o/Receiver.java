package app.tango.o;

/**
 * A record stored by TaskChain. No member is called on it here.
 */
public interface Receiver {
}
