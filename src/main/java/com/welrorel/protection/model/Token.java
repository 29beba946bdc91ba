/*
 * An immutable token record: value holds the text, id an int, and the last field an optional
 * setOnLongClickListener. TokenSerializer casts its input to this type before passing it on.
 */
package com.welrorel.protection.model;

import com.welrorel.protection.functional.Maybe;

/**
 * The server's token string, its number (also its lifetime in seconds) and an optional extra value.
 */
public final class Token {
    public final String value;
    public final int id;
    public final Maybe<setOnLongClickListener> setNavigationOnClickListener;

    public Token(String value, int id, Maybe<setOnLongClickListener> setNavigationOnClickListener) {
        this.value = value;
        this.id = id;
        this.setNavigationOnClickListener = setNavigationOnClickListener;
    }
}
