// Stands in for androidx.lifecycle.Lifecycle.Event, as the Java switch map reads it.
package androidx.lifecycle

enum class z_2 { ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY, ON_ANY }
