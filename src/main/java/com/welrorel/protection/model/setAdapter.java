/*
 * Holds an optional Token in previous, where an empty Maybe stands for none.
 */
package com.welrorel.protection.model;

import com.welrorel.protection.functional.Maybe;

public final class setAdapter {
    public final Maybe<Token> previous;

    public setAdapter(Maybe<Token> previous) {
        this.previous = previous;
    }
}
