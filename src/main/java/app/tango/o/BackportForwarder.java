/*
 * Declares a final public class with no fields, constructors or methods.
 */
package app.tango.o;

public final class BackportForwarder {

}
