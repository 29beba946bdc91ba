package app.tango.o;

final class BuildConfig implements com.welrorel.protection.functional.setSelectedChildViewEnabled {
    public static final BuildConfig INSTANCE = new BuildConfig();

    public BuildConfig() {
    }

    @Override
    public final Object setOnFocusChangeListener(Object obj) {
        return StopConverter.convert((com.welrorel.protection.model.stop) obj);
    }
}
