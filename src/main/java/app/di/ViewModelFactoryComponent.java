package app.di;

import app.main.sections.u0_2;

import c7.u_2;

import com.google.android.gms.internal.measurement.v1_2;

import yf.O_2;
import yf.o0_2;

public final class ViewModelFactoryComponent implements u0_2, L6.a_2, u_2, Ai.a_2, dagger.hilt.android.internal.managers.h_2, Ci.a_2 {
    public final ViewModelFactoryComponent component = this;
    public final m_2 appModule;
    public final ActivityRetainedComponentImpl activityRetainedComponent;
    public final Di.c_2 viewModelFactoryProvider;

    public ViewModelFactoryComponent(m_2 appModule, ActivityRetainedComponentImpl activityRetainedComponent) {
        this.appModule = appModule;
        this.activityRetainedComponent = activityRetainedComponent;
        // The provider is wrapped by Di.a_2.a and built once per component, with switch index 0
        // selecting what it supplies.
        this.viewModelFactoryProvider = Di.a_2.a(new SwitchingProvider(appModule, this, 0, 0));
    }

    public final com.google.gson.internal.f_2 createHiltViewModelFactory() {
        // The expected size, 52, matches the number of keys added below, so the builder never has
        // to grow.
        v1_2.m(52, "expectedSize");
        O_2 builder = new O_2(52);

        // Keys of the view models that can be created through this factory.
        Boolean bool = Boolean.TRUE;
        // Every value is TRUE, so the map works as a set of allowed keys and a key left out here
        // cannot be created through this factory.
        builder.b("Za.h", bool);
        builder.b("P9.c", bool);
        builder.b("E7.k_2", bool);
        builder.b("W4.a", bool);
        builder.b("W4.K", bool);
        builder.b("ka.s", bool);
        builder.b("za.i", bool);
        builder.b("l6.r", bool);
        builder.b("N7.n", bool);
        builder.b("P9.j", bool);
        builder.b("V7.k", bool);
        builder.b("u7.f", bool);
        builder.b("u7.q", bool);
        builder.b("u7.U", bool);
        builder.b("q8.l", bool);
        builder.b("f8.k", bool);
        builder.b("q8.V", bool);
        builder.b("B8.l", bool);
        builder.b("n8.q", bool);
        builder.b("K8.q", bool);
        builder.b("c7.w", bool);
        builder.b("d5.o", bool);
        builder.b("S8.j", bool);
        builder.b("d5.a0", bool);
        builder.b("R4.t0", bool);
        builder.b("V5.v", bool);
        builder.b("P9.n", bool);
        builder.b("Y5.v", bool);
        builder.b("b6.h", bool);
        builder.b("V5.W", bool);
        builder.b("V5.i1", bool);
        builder.b("d9.n", bool);
        builder.b("ca.r", bool);
        builder.b("m9.j", bool);
        builder.b("P9.K", bool);
        builder.b("F9.G", bool);
        builder.b("W6.J", bool);
        builder.b("T6.w", bool);
        builder.b("i6.Y", bool);
        builder.b("z9.m", bool);
        builder.b("W8.v", bool);
        builder.b("P9.p0", bool);
        builder.b("z6.E", bool);
        builder.b("X9.q", bool);
        builder.b("Xa.y", bool);
        builder.b("kb.s", bool);
        builder.b("kb.Q", bool);
        builder.b("d5.t0", bool);
        builder.b("f6.w", bool);
        builder.b("P9.y0", bool);
        builder.b("d5.L0", bool);
        builder.b("O6.n", bool);

        // The map is built once, after all keys are added, and is not changed afterward.
        o0_2 map = builder.a();

        Di.b_2 delegateFactory = new Di.b_2(map);

        // The builder gets both the app module and the retained component so that view models can
        // draw dependencies from either scope.
        K3.h_2 viewModelFactoryBuilder = new K3.h_2();
        viewModelFactoryBuilder.H = this.appModule;
        viewModelFactoryBuilder.I = this.activityRetainedComponent;

        return new com.google.gson.internal.f_2(delegateFactory, viewModelFactoryBuilder);
    }
}
