package com.welrorel.protection.model;

import com.welrorel.protection.functional.Maybe;

/**
 * Holds either an A (onPageCommitVisible) or a B (setX), never both.
 */
public final class setTitleMarginEnd<A, B> {
    public final Maybe<A> onPageCommitVisible;
    public final Maybe<B> setX;

    private setTitleMarginEnd(Maybe<A> onPageCommitVisible, Maybe<B> setX) {
        this.onPageCommitVisible = onPageCommitVisible;
        this.setX = setX;
    }

    public static <A, B> setTitleMarginEnd<A, B> setOnFocusChangeListener(A value) {
        return new setTitleMarginEnd<>(Maybe.of(value), Maybe.<B>empty());
    }

    public static <A, B> setTitleMarginEnd<A, B> setX(B value) {
        return new setTitleMarginEnd<>(Maybe.<A>empty(), Maybe.of(value));
    }

    /**
     * Whether this holds an A.
     */
    public boolean setY() {
        return onPageCommitVisible.isPresent();
    }
}
