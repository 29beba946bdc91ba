package app.tango.o;

final class BuildConfig implements com.welrorel.protection.functional.Transform {
    public static final BuildConfig INSTANCE = new BuildConfig();

    public BuildConfig() {
    }

    @Override
    public final Object apply(Object obj) {
        return StopConverter.convert((com.welrorel.protection.model.stop) obj);
    }
}
