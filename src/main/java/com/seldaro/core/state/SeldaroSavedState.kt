package com.seldaro.core.state

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import java.util.concurrent.ConcurrentHashMap

/**
 * A view model's saved state: values kept as JSON under string keys, so they outlive the view
 * model when the host hands the same [values] map to the next one. Each state flow made here
 * starts from its saved value and writes every new value back, until [releaseWriteThrough].
 */
class SeldaroSavedState(private val values: MutableMap<String, String> = ConcurrentHashMap()) {

    /**
     * Unconfined starts each collector right away in the calling thread, so collection is running
     * before asMutableStateFlow returns.
     */
    private val writeThrough = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)

    fun <T> asMutableStateFlow(key: String, serializer: KSerializer<T>, default: T): MutableStateFlow<T> {
        // A saved value that no longer decodes falls back to default instead of throwing.
        val saved = values[key]?.let { runCatching { json.decodeFromString(serializer, it) } } ?: Result.success(default)
        val flow = MutableStateFlow(saved.getOrDefault(default))
        // drop(1) skips the starting value, so the map is only written once the flow actually
        // changes. Equal values are not re-emitted.
        writeThrough.launch { flow.drop(1).collect { values[key] = json.encodeToString(serializer, it) } }
        return flow
    }

    /**
     * A null value is stored as the JSON text null.
     */
    fun <T : Any> asMutableStateFlowNullable(key: String, serializer: KSerializer<T>, default: T?): MutableStateFlow<T?> =
        asMutableStateFlow(key, serializer.nullable, default)

    /** Stops writing state changes back; called when the view model is cleared. */
    fun releaseWriteThrough() = writeThrough.cancel()

    companion object {
        // ignoreUnknownKeys lets saved objects that still hold removed fields keep decoding.
        private val json = Json { ignoreUnknownKeys = true }

        fun inMemory(): SeldaroSavedState = SeldaroSavedState()
    }
}
