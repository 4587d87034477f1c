package app.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ActivityRetainedComponentImpl implements dagger.hilt.android.components.ActivityRetainedComponent, dagger.hilt.android.internal.managers.a_2, dagger.hilt.android.internal.managers.e_2, dagger.hilt.internal.GeneratedComponent {
    public final ActivityRetainedComponentImpl component = this;
    public final SingletonImpl appModule;
    public final Provider singletonProvider;

    public ActivityRetainedComponentImpl(SingletonImpl appModule) {
        this.appModule = appModule;
        // The provider is wrapped by DoubleCheck when this component is constructed, so every later
        // get goes through the wrapper rather than straight to ComponentProvider.
        this.singletonProvider = DoubleCheck.provider(new ComponentProvider());
    }
}
