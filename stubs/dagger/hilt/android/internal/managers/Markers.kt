// Stand in for Hilt's entry points whose methods the components do not implement:
// ActivityComponentBuilderEntryPoint (a_2), ActivityRetainedComponentBuilderEntryPoint (c_2),
// ActivityRetainedLifecycleEntryPoint (e_2), FragmentComponentBuilderEntryPoint (h_2).
package dagger.hilt.android.internal.managers

interface a_2

interface c_2

interface e_2

interface h_2
