/*
 * Describes background work that is begun by start and may expose a Future for its
 * CollectionResult through pendingResult.
 */
package app.tango.internal;

import java.util.concurrent.Future;

public interface PendingTaskSource
{
    com.welrorel.protection.functional.Maybe<Future<app.tango.protection.CollectionResult>> pendingResult();

    void start();
}
