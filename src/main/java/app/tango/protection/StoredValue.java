/*
 * A typed front for a stored value. Writes pass through encoder into writer; reads call reader and
 * pass its result through decoder.
 */
package app.tango.protection;

import com.welrorel.protection.functional.Lazy;
import com.welrorel.protection.functional.Maybe;
import com.welrorel.protection.functional.Receiver;
import com.welrorel.protection.functional.Transform;

/**
 * A typed view of a stored value: writes encode T before storing, reads decode what is stored.
 */
public final class StoredValue<T, S, R> implements Receiver<T>, Lazy<Maybe<T>> {
    private final Receiver<S> writer;
    private final Lazy<Maybe<R>> reader;
    private final Transform<T, S> encoder;
    private final Transform<R, Maybe<T>> decoder;

    public StoredValue(Receiver<S> writer, Lazy<Maybe<R>> reader, Transform<T, S> encoder, Transform<R, Maybe<T>> decoder) {
        this.writer = writer;
        this.reader = reader;
        this.encoder = encoder;
        this.decoder = decoder;
    }

    @Override
    public void accept(T value) {
        // The value is encoded on every write; exceptions from encoder or writer reach the caller.
        writer.accept(encoder.apply(value));
    }

    @Override
    public Maybe<T> get() {
        // reader is asked again on every call, nothing is cached. decoder returns a Maybe, so
        // flatMap lets decoding give no value without throwing.
        return reader.get().flatMap(decoder);
    }
}
