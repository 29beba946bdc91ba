/*
 * Stateless Transform that casts its argument to RefreshScheduler and returns what
 * ClientMappers.access$5400 produces from it.
 */
package app.tango.protection;

final class SchedulerClientFunction implements com.welrorel.protection.functional.Transform {
    public static final SchedulerClientFunction INSTANCE = new SchedulerClientFunction();

    public SchedulerClientFunction() {
    }

    @Override
    public final Object apply(Object scheduler) {
        return ClientMappers.access$5400((RefreshScheduler) scheduler);
    }
}
