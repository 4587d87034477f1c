// Stand-in for the measurement SDK client (obfuscated in the library): it keeps its listener list,
// its log tag and its service, and records the tasks handed to it to run later.
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;
import java.util.ArrayList;
import java.util.List;

public class f0_2 {
    public final List<Object> e = new ArrayList<>();
    public final String a = "FA";
    public Service h;
    public final List<T_2> tasks = new ArrayList<>();

    public void b(T_2 task) {
        tasks.add(task);
    }

    /** The measurement service the client talks to. */
    public interface Service {
        void registerOnMeasurementEventListener(c0_2 listener) throws RemoteException;
    }
}
