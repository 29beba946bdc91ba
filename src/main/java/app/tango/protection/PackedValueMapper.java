package app.tango.protection;

final class PackedValueMapper implements com.welrorel.protection.functional.Transform {
    public static final PackedValueMapper INSTANCE = new PackedValueMapper();

    public PackedValueMapper() {
    }

    @Override
    public final Object apply(Object obj) {
        return RequestBuilder.buildFrom((java.util.Collection) obj);
    }
}
