package app.tango.internal;

import java.util.concurrent.Future;

public interface PendingTaskSource
{
    com.welrorel.protection.functional.setAlwaysDrawnWithCacheEnabled<Future<TaskResult>> pendingResult();

    void start();
}
