/*
 * Shared Runnable whose run does one RefreshScheduler.refresh; RefreshScheduler schedules it every
 * 60 seconds.
 */
package app.tango.protection;

final class RefreshTask implements Runnable {
    public static final RefreshTask INSTANCE = new RefreshTask();

    public RefreshTask() {
    }

    @Override
    public final void run() {
        RefreshScheduler.refresh();
    }
}
