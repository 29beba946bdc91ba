/*
 * Unchecked exception built from a message, a cause, or both.
 */
package app.tango.o;

public final class AppRuntimeException extends RuntimeException {
   public AppRuntimeException(String message) {
      super(message);
   }

   public AppRuntimeException(String message, Throwable cause) {
      super(message, cause);
   }

   /**
    * A null cause fails here, since its message is read first.
    */
   public AppRuntimeException(Throwable cause) {
      super(cause.getMessage(), cause);
   }
}
