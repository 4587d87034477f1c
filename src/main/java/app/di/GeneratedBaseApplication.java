/*
 * Application base class that fills the app's injected fields once, on the first onCreate. It gets
 * the generated singleton component from the component manager, copies its provided objects into
 * BlackHatApplication fields, and builds a worker factory from a map of worker class names to
 * providers. The base Application onCreate runs only after this injection.
 */
package app.di;

import android.app.Application;

import com.branelor.app.application.AppLifecycleObserver;
import com.branelor.app.application.BlackHatApplication;
import com.google.common.collect.ImmutableMap;

import dagger.internal.Provider;

import oj.C_2;

import yj.N_2;

public abstract class GeneratedBaseApplication extends Application implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Guards the injection block so that a repeated onCreate call does not overwrite fields
     * already set.
     */
    public boolean injected = false;
    public final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManager = new dagger.hilt.android.internal.managers.ApplicationComponentManager(new j2.ApplicationComponentSupplier(16, this));

    @Override
    public final Object generatedComponent() {
        return this.componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        if (!this.injected) {
            this.injected = true;
            // The same generated component object is cast both to the injector type and to
            // SingletonImpl, so its runtime type must implement both.
            BlackHatApplication_GeneratedInjector injector = (BlackHatApplication_GeneratedInjector) this.componentManager.generatedComponent();
            // This cast holds only when the running application class is BlackHatApplication.
            BlackHatApplication application = (BlackHatApplication) this;
            SingletonImpl singletonComponent = (SingletonImpl) injector;
            application.J = (N_2) singletonComponent.U.get();
            application.K_2 = (D4.a_2) singletonComponent.V.get();
            application.L = (fb.b_2) singletonComponent.z.get();
            // The lifecycle observer is constructed directly here, not taken from a provider.
            application.appLifecycleObserver = new AppLifecycleObserver();
            application.N = (C_2) singletonComponent.X.get();
            application.O = (x4.a_2) singletonComponent.N.get();
            application.applicationPackageName = (String) singletonComponent.packageNameProvider.get();
            // Worker factories keyed by worker class name.
            Provider assignmentWorkerProvider = singletonComponent.assignmentWorkerProvider;
            Provider announcementsWorkerProvider = singletonComponent.announcementsWorkerProvider;
            Provider messageWorkerProvider = singletonComponent.messageWorkerProvider;
            // ImmutableMap.of rejects duplicate keys, so each worker class name may appear once.
            ImmutableMap<String, Provider> workerFactories = ImmutableMap.of(
                    "com.branelor.submit.assignment.worker.AssignmentMessageThreadWorker", assignmentWorkerProvider,
                    "com.branelor.rooms.streams.ui.workers.MarkAnnouncementsAsSeenWorker", announcementsWorkerProvider,
                    "com.branelor.chat.ui.worker.MessageThreadWorker", messageWorkerProvider);
            application.workerFactory = new O1.a_2(workerFactories);
            application.R = new H4.a_2(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule));
        }
        // Calling the base onCreate last ensures every injected field is already set when it runs.
        super.onCreate();
    }
}
