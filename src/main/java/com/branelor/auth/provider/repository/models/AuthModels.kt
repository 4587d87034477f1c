/*
 * Request bodies that Gson maps to snake_case JSON keys through @SerializedName; fields without
 * the annotation keep their Kotlin names.
 */
package com.branelor.auth.provider.repository.models

import com.google.gson.annotations.SerializedName

/** An OAuth token request. */
data class LoginUserDTO(
    @SerializedName("grant_type") val grantType: String,
    @SerializedName("code") val authorizationCode: String,
)

data class NotificationPreference(val type: String, val channel: String, val enabled: Boolean)

data class NotificationPreferenceBody(@SerializedName("notification_preference") val preference: NotificationPreference)

/** A JSON:API document holding one resource. */
data class TimeZoneBody(val data: TimeZoneData)

/**
 * Example: TimeZoneBody(TimeZoneData("a", "1", TimeZoneAttribute("UTC"))) serializes as
 * {"data":{"type":"a","id":"1","attributes":{"time_zone":"UTC"}}}.
 */
data class TimeZoneData(val type: String, val id: String, val attributes: TimeZoneAttribute)

data class TimeZoneAttribute(@SerializedName("time_zone") val timeZone: String)
