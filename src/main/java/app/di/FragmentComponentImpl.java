/*
 * Fragment-level injection component that implements a long list of per-fragment injector
 * interfaces. Its only state is the two parent components passed to its constructor: the app-wide
 * singleton component and the view model factory component it was created under.
 */
package app.di;

import F9.p_2;

import P9.X_2;
import P9.v0_2;
import P9.z_2;

import V5.Q_2;
import V5.U_2;
import V5.p1_2;
import V5.w1_2;

import W4.S_2;
import W4.T_2;
import W4.u_2;

import W6.A_2;

import app.streams.ui.flow.q_2;

import d5.G_2;
import d5.d0_2;
import d5.n0_2;
import d5.u0_2;

import app.pririlor.rooms.K;

import ka.C_2;

import kb.E_2;
import kb.Z_2;

import q8.D_2;

import app.documents.ui.L;

public final class FragmentComponentImpl implements W4.c_2, u_2, S_2, T_2, d5.g_2, G_2, d0_2, n0_2, u0_2, e5.g_2, e5.j_2, V5.o_2, Q_2, U_2, p1_2, w1_2, Y5.u_2, b6.c_2, f6.l_2, K, l6.o_2, O6.f_2, app.forms.rooms.i_2, app.forms.rooms.u_2, app.forms.rooms.G_2, A_2, X6.c_2, app.documents.ui.d_2, app.documents.ui.o_2, app.documents.ui.u_2, L, E7.h_2, N7.m_2, V7.g_2, f8.i_2, n8.n_2, q8.i_2, D_2, B8.k_2, K8.j_2, S8.i_2, W8.m_2, d9.k_2, m9.i_2, z9.e_2, p_2, P9.a_2, P9.h_2, P9.l_2, z_2, X_2, v0_2, X9.o_2, Z9.f_2, ca.b_2, ca.k_2, ea.m_2, ga.e_2, ga.o_2, ka.e_2, ka.h_2, ka.A_2, C_2, za.d_2, q_2, Za.d_2, kb.g_2, kb.o_2, E_2, Z_2, Ai.b_2, dagger.hilt.internal.GeneratedComponent {
    /**
     * App-wide component shared by every component built from it.
     */
    public final SingletonImpl appModule;
    /**
     * Parent component this fragment component was created under.
     */
    public final ViewModelFactoryComponent applicationComponent;

    public FragmentComponentImpl(SingletonImpl appModule, ViewModelFactoryComponent applicationComponent) {
        this.appModule = appModule;
        this.applicationComponent = applicationComponent;
    }

}
