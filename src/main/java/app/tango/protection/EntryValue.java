package app.tango.protection;

/**
 * A value stored by EntryBuilder. No member is called on it here.
 */
public interface EntryValue {
}
