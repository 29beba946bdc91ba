package app.tango.protection;

import com.welrorel.protection.functional.Transform;
import com.welrorel.protection.model.findResources;

/**
 * Stand-in: the payload's field names are hidden and its JSON layer is absent, so nothing is written.
 */
final class PayloadSerializer implements Transform<findResources, TextBody> {
    static final PayloadSerializer INSTANCE = new PayloadSerializer();

    @Override
    public TextBody apply(findResources resources) {
        throw new UnsupportedOperationException();
    }
}
