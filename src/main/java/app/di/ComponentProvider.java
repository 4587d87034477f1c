package app.di;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.Provider;

public final class ComponentProvider implements Provider {
    @Override
    public final Object get() {
        // Each call creates a new RetainedLifecycleImpl, and any caching is left to the wrapper.
        return new RetainedLifecycleImpl();
    }
}
