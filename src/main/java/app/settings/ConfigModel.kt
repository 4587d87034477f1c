/*
 * Stores a string key and an untyped value as Model properties, falling back to empty strings;
 * value writes always pass forceChange.
 */
package app.settings

import com.onesignal.common.modeling.Model

/**
 * A [Model] holding a key and its value.
 */
class ConfigModel : Model() {
    var key: String
        get() = getStringProperty("key", EmptyStringSupplier)
        set(value) {
            setStringProperty("key", value)
        }
    var value: Any
        get() = getAnyProperty("value", EmptyObjectSupplier)
        set(value) {
            setAnyProperty("value", value, forceChange = true)
        }
}
