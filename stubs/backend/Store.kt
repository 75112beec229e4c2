// STAND-IN: part of a stand-in for the Seldaro platform's server, NOT the real backend. It keeps
// plain JSON documents in memory so the SDK's own code can run end to end; it has no business rules.
package com.seldaro.stub.backend

import java.util.UUID
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject

/** One write to the store, in order: [seq] grows by one per write and is the SSE event id. */
data class Write(val seq: Long, val collection: String, val operation: String, val document: JsonObject)

/**
 * In-memory JSON document store: a collection per resource, documents kept in insertion order and
 * identified by their string field `id`. Every write is numbered, kept in a bounded log (for SSE
 * replay) and handed to the listeners (sockets, SSE streams) in order.
 */
class Store(private val logLimit: Int = 1000) {
    private val collections = LinkedHashMap<String, LinkedHashMap<String, JsonObject>>()
    private val log = ArrayDeque<Write>()
    private val listeners = LinkedHashSet<(Write) -> Unit>()
    private var seq = 0L

    /** Stores [doc] in [collection] (replacing the document with the same `id`); gives it an `id` if it has none. */
    fun put(collection: String, doc: JsonObject): JsonObject = synchronized(this) {
        val withId = withId(doc)
        val existed = docs(collection).containsKey(withId.idOf())
        write(collection, if (existed) "update" else "create", withId)
    }

    /** [put] for a JSON object text, handy in tests: `store.put("currencies", """{"code":"INR"}""")`. */
    fun put(collection: String, json: String): JsonObject = put(collection, Json.parseToJsonElement(json).jsonObject)

    /** Records [doc] with a new `id` under [operation] (the route's operation, e.g. "action"). */
    fun record(collection: String, operation: String, doc: JsonObject): JsonObject = synchronized(this) {
        write(collection, operation, withId(doc))
    }

    /** Replaces the stored document that has the same `id` as [doc]; null when there is none. */
    fun replace(collection: String, doc: JsonObject): JsonObject? = synchronized(this) {
        if (!docs(collection).containsKey(doc.idOf())) null else write(collection, "update", doc)
    }

    /** Removes the document with [id]; answers it, or null when there is none. */
    fun delete(collection: String, id: String): JsonObject? = synchronized(this) {
        val removed = docs(collection).remove(id) ?: return null
        emit(collection, "delete", removed)
        removed
    }

    fun get(collection: String, id: String): JsonObject? = synchronized(this) { collections[collection]?.get(id) }

    /** The documents of [collection], oldest first (a copy). */
    fun list(collection: String): List<JsonObject> = synchronized(this) { collections[collection]?.values?.toList().orEmpty() }

    fun collectionNames(): Set<String> = synchronized(this) { collections.keys.toSet() }

    /** Empties every collection and the write log (the write counter keeps counting). */
    fun clear() = synchronized(this) { collections.clear(); log.clear() }

    /** The logged writes after [seq], oldest first. */
    fun writesAfter(seq: Long): List<Write> = synchronized(this) { log.filter { it.seq > seq } }

    /**
     * Calls [listener] for every later write, in order, while the store is locked (so it must not
     * block: hand the write to a channel). Closing the answer stops the calls.
     */
    fun subscribe(listener: (Write) -> Unit): AutoCloseable {
        synchronized(this) { listeners += listener }
        return AutoCloseable { synchronized(this) { listeners -= listener } }
    }

    private fun docs(collection: String) = collections.getOrPut(collection) { LinkedHashMap() }

    private fun withId(doc: JsonObject): JsonObject =
        if (doc.idOf().isNotBlank()) doc else JsonObject(linkedMapOf<String, JsonElement>("id" to JsonPrimitive(newId())) + doc.filterKeys { it != "id" })

    private fun write(collection: String, operation: String, doc: JsonObject): JsonObject {
        docs(collection)[doc.idOf()] = doc
        emit(collection, operation, doc)
        return doc
    }

    private fun emit(collection: String, operation: String, doc: JsonObject) {
        val w = Write(++seq, collection, operation, doc)
        log.addLast(w)
        while (log.size > logLimit) log.removeFirst()
        listeners.toList().forEach { runCatching { it(w) } }
    }

    companion object {
        fun newId(): String = UUID.randomUUID().toString()
    }
}

/** The scalar text of a JSON value ("" for null, objects and arrays). */
fun JsonElement?.scalar(): String = when (this) {
    null, JsonNull -> ""
    is JsonPrimitive -> content
    else -> ""
}

fun JsonObject.idOf(): String = this["id"].scalar()
