/*
 * Holds the app-wide SingletonImpl it is built from and has no other state.
 */
package app.di;

public final class ServiceComponentBuilder implements G4.b_2, dagger.hilt.internal.GeneratedComponent {
    public final SingletonImpl appModule;

    public ServiceComponentBuilder(SingletonImpl appModule) {
        this.appModule = appModule;
    }

}
