package app.di;

public final class ComponentProvider implements Di.c_2 {
    @Override
    public final Object get() {
        // Each call creates a new Ai.g_2, and any caching is left to the wrapper.
        return new Ai.g_2();
    }
}
