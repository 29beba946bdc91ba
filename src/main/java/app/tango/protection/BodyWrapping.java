package app.tango.protection;

import com.welrorel.protection.functional.Transform;
import com.welrorel.protection.model.setTextAlignment;

/**
 * Turns the body made by a function into the text that is sent.
 */
final class BodyWrapping<T> implements Transform<T, setTextAlignment<T>> {
    private final Transform<T, TextBody> function;

    private BodyWrapping(Transform<T, TextBody> function) {
        this.function = function;
    }

    static <T> Transform<T, setTextAlignment<T>> of(Transform<T, TextBody> function) {
        return new BodyWrapping<>(function);
    }

    @Override
    public setTextAlignment<T> apply(T value) {
        return new setTextAlignment<>(function.apply(value).text);
    }
}
