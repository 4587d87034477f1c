// R8 outline of Hilt's message building: prefix + class name + suffix.
package format

object MessageFormatter {
    @JvmStatic
    fun format(modelClass: Class<*>, prefix: StringBuilder, suffix: String) = prefix.append(modelClass.name).append(suffix).toString()
}
