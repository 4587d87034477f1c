// Stands in for OneSignal's com.onesignal.common.modeling.Model (com.onesignal:core is not
// served): a map of named properties; a missing one is created by the given supplier.
package com.onesignal.common.modeling

open class Model {
    private val data = mutableMapOf<String, Any?>()

    protected fun getStringProperty(name: String, create: (() -> String)? = null): String =
        getAnyProperty(name, create) as String

    fun setStringProperty(name: String, value: String) = setAnyProperty(name, value)

    protected fun getAnyProperty(name: String, create: (() -> Any)? = null): Any = synchronized(data) {
        if (!data.containsKey(name) && create != null) create().also { data[name] = it } else data[name] as Any
    }

    // No listeners in this stand-in, so forceChange has nothing to notify.
    fun setAnyProperty(name: String, value: Any, forceChange: Boolean = false) {
        synchronized(data) { data[name] = value }
    }
}
