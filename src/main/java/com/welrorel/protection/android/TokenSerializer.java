/*
 * A stateless Transform that casts its input to Token and passes it to Protection.access$5300, so
 * any non-Token input throws ClassCastException.
 */
package com.welrorel.protection.android;

import com.welrorel.protection.model.Token;

final class TokenSerializer implements com.welrorel.protection.functional.Transform {
    public static final TokenSerializer INSTANCE = new TokenSerializer();

    @Override
    public final Object apply(Object token) {
        return Protection.access$5300((Token) token);
    }
}
