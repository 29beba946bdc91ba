package app.tango.protection;

import com.welrorel.protection.model.shouldOverrideKeyEvent;

public interface ScopeProvider {
    Scope open(shouldOverrideKeyEvent stage);

    /**
     * close declares no checked exception, so a Scope fits try-with-resources without a catch.
     */
    interface Scope extends AutoCloseable {
        @Override
        void close();
    }
}
