// Stand-ins for the Datadog RUM ViewEvent models (com.datadog.android.rum.model.ViewEvent.*),
// an outside monitoring service: plain data holders with the members the app uses.
package rumview

/**
 * Unlike Datadog's generated models, none of these classes has toJson() or a fromJson() companion.
 */
data class Os(val name: String, val version: String, val versionMajor: String)

data class Resource(val count: Long)

data class Usr(
    val id: String? = null,
    val name: String? = null,
    val email: String? = null,
    val additionalProperties: MutableMap<String, Any?> = mutableMapOf()
) {
    companion object {
        @JvmField
        val RESERVED_PROPERTIES = arrayOf("id", "name", "email")
    }
}

data class ViewEventSession(
    val id: String,
    val type: ViewEventSessionType,
    val hasReplay: Boolean? = null,
    val startPrecondition: StartPrecondition? = null,
    val isActive: Boolean? = true,
    val sampledForReplay: Boolean? = null
)

enum class ViewEventSessionType(val jsonValue: String) { USER("user"), SYNTHETICS("synthetics"), CI_TEST("ci_test") }

enum class StartPrecondition(val jsonValue: String) {
    USER_APP_LAUNCH("user_app_launch"), INACTIVITY_TIMEOUT("inactivity_timeout"), MAX_DURATION("max_duration"),
    BACKGROUND_LAUNCH("background_launch"), PREWARM("prewarm"),
    FROM_NON_INTERACTIVE_SESSION("from_non_interactive_session"), EXPLICIT_STOP("explicit_stop")
}

data class Viewport(val width: Number, val height: Number)

data class ErrorCount(val count: Long)

data class FrozenFrame(val count: Long)

data class InForegroundPeriod(val start: Long, val duration: Long)
