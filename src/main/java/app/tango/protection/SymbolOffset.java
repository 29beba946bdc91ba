/*
 * Mutable pair of a character and an integer offset, both public fields.
 */
package app.tango.protection;

public class SymbolOffset {

    public char symbol;

    public int  offset;

}
