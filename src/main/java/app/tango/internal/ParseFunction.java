/*
 * Transform that casts its argument to String and returns ModelFactory.parse of it; INSTANCE is a
 * shared instance.
 */
package app.tango.internal;

import com.welrorel.protection.functional.Transform;

final class ParseFunction implements Transform {
    public static final ParseFunction INSTANCE = new ParseFunction();

    public ParseFunction() {
    }

    @Override
    public final Object apply(Object obj) {
        return ModelFactory.parse((String) obj);
    }
}
