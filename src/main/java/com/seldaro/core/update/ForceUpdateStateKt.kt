@file:JvmName("ForceUpdateStateKt")

package com.seldaro.core.update

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import com.seldaro.core.network.AppJson
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/** Compose-tree access to the current gate (null → render normal UI). */
val LocalForceUpdate: ProvidableCompositionLocal<ForceUpdate?> = staticCompositionLocalOf<ForceUpdate?> { null }

/**
 * Parse a JSON error body into a [ForceUpdate] signal. Missing fields become empty
 * strings (or the default message); an unparseable body yields an empty signal
 * with the default message.
 */
fun forceUpdateFromErrorBody(body: String): ForceUpdate {
    val fallbackMessage = "A new version is required to continue."
    return try {
        // jsonObject throws when the body is not a JSON object, such as an array or bare string,
        // so that case also lands in the catch below.
        val obj = AppJson.json.parseToJsonElement(body).jsonObject
        // First non-null primitive content among the given keys.
        fun str(vararg keys: String): String? = keys.firstNotNullOfOrNull { obj[it]?.jsonPrimitive?.contentOrNull }
        // Both camelCase and snake_case keys are accepted; camelCase wins when both are present.
        ForceUpdate(
            minVersion = str("minVersion", "min_version").orEmpty(),
            currentVersion = str("currentVersion", "current_version").orEmpty(),
            storeUrl = str("storeUrl", "store_url").orEmpty(),
            message = str("message") ?: fallbackMessage,
        )
    } catch (e: Exception) {
        // Any failure discards every field, including a single field holding an object or array,
        // which makes jsonPrimitive throw.
        ForceUpdate("", "", "", fallbackMessage)
    }
}
