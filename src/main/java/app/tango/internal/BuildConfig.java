package app.tango.internal;

final class BuildConfig implements com.welrorel.protection.functional.Transform {
    public static final BuildConfig INSTANCE = new BuildConfig();

    public BuildConfig() {
    }

    @Override
    public final Object apply(Object obj) {
        return StopSerializer.fromStop((com.welrorel.protection.model.stop) obj);
    }
}
