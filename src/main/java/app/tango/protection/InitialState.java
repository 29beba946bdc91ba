package app.tango.protection;

/**
 * The state a fresh run starts from; it carries no data.
 */
public final class InitialState {
}
