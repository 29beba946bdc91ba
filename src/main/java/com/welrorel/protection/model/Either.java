/*
 * A two-sided value built only through ofLeft and ofRight, because the constructor is private.
 * Each factory fills one Maybe and leaves the other empty.
 */
package com.welrorel.protection.model;

import com.welrorel.protection.functional.Maybe;

/**
 * Holds either an A (left) or a B (right), never both.
 */
public final class Either<A, B> {
    public final Maybe<A> left;
    public final Maybe<B> right;

    private Either(Maybe<A> left, Maybe<B> right) {
        this.left = left;
        this.right = right;
    }

    public static <A, B> Either<A, B> ofLeft(A value) {
        return new Either<>(Maybe.of(value), Maybe.<B>empty());
    }

    public static <A, B> Either<A, B> ofRight(B value) {
        return new Either<>(Maybe.<A>empty(), Maybe.of(value));
    }

    /**
     * Whether this holds an A.
     */
    public boolean isLeft() {
        // This gives false for every value built by ofRight, since that factory always leaves left
        // empty.
        return left.isPresent();
    }
}
