package com.branelor.api.provider.socket.models

import org.json.JSONException
import org.json.JSONObject

/**
 * One socket frame: its [type] (a `models.MessageType` for graphql-ws frames, a
 * `messages.MessageType` for ActionCable frames) and its [body] (the payload, or the ping stamp).
 * Frames compare by identity, so two keep-alives with the same body still count as two.
 */
class Message(val type: Enum<*>?, val body: String?) {

    companion object {
        /** Reads a graphql-ws frame: `{"type": ..., "payload": ...}`. */
        fun from(text: String): Message? = read(text, "payload") { models.MessageType.of(it) }

        /** Reads an ActionCable frame: `{"type": ..., "message": ...}`. */
        fun parse(text: String): Message? = read(text, "message") { messages.MessageType.of(it) }

        /**
         * Text that isn't a JSON object gives null; a missing type reaches typeOf as an empty
         * string.
         */
        private fun read(text: String, bodyKey: String, typeOf: (String) -> Enum<*>?): Message? =
            try {
                val json = JSONObject(text)
                // A missing body key gives null, an explicit JSON null the text "null"; a nested
                // object is kept as its JSON text.
                Message(typeOf(json.optString("type")), json.opt(bodyKey)?.toString())
            } catch (e: JSONException) {
                null
            }
    }
}
