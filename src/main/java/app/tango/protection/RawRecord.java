package app.tango.protection;

/**
 * An optional device record written by ReceiverWriter. No member is called on it here.
 */
public interface RawRecord {
}
