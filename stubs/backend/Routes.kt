// STAND-IN: part of a stand-in for the Seldaro platform's server, NOT the real backend. The routes come
// from the plain data file routes.tsv; each one is a generic store operation, no answer is canned.
package com.seldaro.stub.backend

import java.io.File
import java.util.zip.GZIPInputStream
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.serializer

/**
 * One line of routes.tsv: `METHOD PATH OPERATION COLLECTION ANSWER ACCESS [KEY] [BODY] [TYPE]`.
 * [keyField] is the request field (path parameter, body or query field) that names the document;
 * [docKeyField] is the stored document's field it is matched against (both `id` by default).
 * [callerField] (ACCESS `auth:<field>`) takes the bearer token as the caller's value of that field
 * where the request leaves it blank;
 * [typeName] is the SDK type the body is read as, so the defaults the SDK left out are filled in.
 */
data class RouteRule(
    val method: String,
    val path: String,
    val operation: String,
    val collection: String,
    val answer: String,
    val public: Boolean,
    val keyField: String = "id",
    val docKeyField: String = "id",
    val bodyField: String? = null,
    val line: Int = 0,
    val callerField: String? = null,
    val typeName: String? = null,
) {
    val pathParams: List<String> = Regex("\\{([^}/]+)}").findAll(path).map { it.groupValues[1] }.toList()
    val type: KSerializer<Any>? = typeName?.let { serializer(Class.forName(it)) }

    companion object {
        val OPERATIONS = setOf(
            "create", "find", "find-one", "get", "update", "upsert", "delete", "action",
            "stream", "socket", "admin-feed", "sentry",
        )
        val ANSWERS = setOf("envelope", "envelope-list", "success-envelope", "object", "list")
        private val METHODS = setOf("GET", "POST", "PUT", "PATCH", "DELETE", "WS")

        /** Reads the route file: one route per line, columns split by tabs or spaces, `#` starts a comment. */
        fun load(file: File): List<RouteRule> = file.readLines().mapIndexedNotNull { i, raw ->
            val text = raw.substringBefore('#').trim()
            if (text.isEmpty()) return@mapIndexedNotNull null
            val c = text.split(Regex("\\s+"))
            fun bad(why: String): Nothing = throw IllegalArgumentException("${file.path}:${i + 1}: $why: $raw")
            if (c.size !in 6..9) bad("expected 6 to 9 columns")
            val method = c[0].uppercase()
            if (method !in METHODS) bad("unknown method ${c[0]}")
            if (!c[1].startsWith("/")) bad("path must start with /")
            if (c[2] !in OPERATIONS) bad("unknown operation ${c[2]}")
            if (c[4].substringBefore(':') !in ANSWERS) bad("unknown answer ${c[4]}")
            if (c[5].substringBefore(':') !in setOf("public", "auth")) bad("access must be public or auth")
            val key = c.getOrNull(6)?.takeIf { it != "-" } ?: "id"
            val type = c.getOrNull(8)
            if (type != null && runCatching { Class.forName(type) }.isFailure) bad("unknown type $type")
            RouteRule(
                method, c[1], c[2], c[3], c[4], c[5] == "public",
                keyField = key.substringBefore('='), docKeyField = key.substringAfter('=', key),
                bodyField = c.getOrNull(7)?.takeIf { it != "-" }, line = i + 1,
                callerField = c[5].substringAfter(':', "").ifEmpty { null }, typeName = type,
            )
        }

        /**
         * The route file: system property `seldaro.backend.routes`, else env `SELDARO_BACKEND_ROUTES`,
         * else `stubs/backend/routes.tsv` under the working directory or the nearest parent that has it.
         */
        fun defaultFile(): File {
            (System.getProperty("seldaro.backend.routes") ?: System.getenv("SELDARO_BACKEND_ROUTES"))
                ?.takeIf { it.isNotBlank() }?.let { return File(it) }
            var dir: File? = File("").absoluteFile
            while (dir != null) {
                val f = File(dir, "stubs/backend/routes.tsv")
                if (f.isFile) return f
                dir = dir.parentFile
            }
            throw IllegalStateException("stubs/backend/routes.tsv not found from ${File("").absolutePath}; set -Dseldaro.backend.routes=<file>")
        }
    }
}

/** An HTTP answer: status code and JSON body. */
data class Answer(val status: Int, val body: JsonElement)

fun errorAnswer(status: Int, code: String, message: String) = Answer(
    status,
    buildJsonObject {
        put("status", "ERROR"); put("code", code); put("message", message); put("details", JsonObject(emptyMap()))
    },
)

/** The REST operations of the route file, applied to [store]. */
class Operations(private val store: Store) {
    private val withDefaults = Json { ignoreUnknownKeys = true; coerceInputValues = true; encodeDefaults = true }

    /**
     * Serves one call of [rule]: [path] are the path parameters, [query] the query parameters (first
     * values), [bodyText] the raw request body (ignored for GET).
     */
    fun serve(rule: RouteRule, path: Map<String, String>, query: Map<String, String>, bodyText: String): Answer {
        val parsed: JsonObject = if (rule.method == "GET" || bodyText.isBlank()) JsonObject(emptyMap()) else {
            (runCatching { Json.parseToJsonElement(bodyText) }.getOrNull() as? JsonObject)
                ?: return errorAnswer(400, "bad_request", "The request body is not a JSON object")
        }
        // A route with a TYPE column reads the body as that SDK request type, so a field the SDK
        // left out because it equals its default is there with that default.
        val sent = rule.type?.let { type ->
            runCatching { withDefaults.encodeToJsonElement(type, withDefaults.decodeFromJsonElement(type, parsed)).jsonObject }
                .getOrElse { return errorAnswer(400, "bad_request", "The request body is not a ${rule.typeName}") }
        } ?: parsed
        // The bearer token stands for the caller's field (ACCESS auth:<field>) only where the request leaves it blank.
        val params = rule.callerField?.takeIf { sent[it].scalar().isNotBlank() }?.let { path - it } ?: path
        // A route with a BODY column takes the document from that field of the request body (the
        // body's other fields, such as the key, stay beside it); a list there is a document per item.
        val field = rule.bodyField
        val inner = field?.let { sent[it] }
        val items = when {
            field == null -> listOf(sent)
            inner is JsonObject -> listOf(JsonObject(sent - field + inner))
            inner is JsonArray && inner.all { it is JsonObject } -> inner.map { JsonObject(sent - field + it.jsonObject) }
            else -> return errorAnswer(400, "bad_request", "The request lacks `$field`")
        }
        val body = if (inner is JsonArray) JsonObject(sent - field!!) else items.single()
        val col = rule.collection
        val pathJson = params.mapValues { JsonPrimitive(it.value) }
        return when (rule.operation) {
            "create" -> items.map { store.put(col, JsonObject(it + pathJson)) }
                .let { ok(rule, "created", if (inner is JsonArray) JsonArray(it) else it.single()) }
            "action" -> ok(rule, "recorded", store.record(col, "action", JsonObject(body + query.mapValues { JsonPrimitive(it.value) } + pathJson)))
            "find" -> ok(rule, "found", JsonArray(matching(rule, params, query, body)))
            "find-one" -> matching(rule, params, query, body).firstOrNull()?.let { ok(rule, "found", it) }
                ?: errorAnswer(404, "not_found", "No ${rule.collection} document matches the request")
            else -> single(rule, params, query, body)
        }
    }

    /** get / update / upsert / delete: the one document named by the route's key. */
    private fun single(rule: RouteRule, path: Map<String, String>, query: Map<String, String>, body: JsonObject): Answer {
        val col = rule.collection
        val key = path[rule.keyField] ?: body[rule.keyField].scalar().ifBlank { null } ?: query[rule.keyField]
        if (key.isNullOrBlank()) return errorAnswer(400, "bad_request", "The request lacks `${rule.keyField}`")
        val others = path.filterKeys { it != rule.keyField }
        val found = store.list(col).firstOrNull { doc ->
            doc[rule.docKeyField].scalar() == key && others.all { (k, v) -> k !in doc || doc[k].scalar() == v }
        }
        val notFound = errorAnswer(404, "not_found", "No ${rule.collection} document with ${rule.docKeyField} `$key`")
        return when (rule.operation) {
            "get" -> found?.let { ok(rule, "found", it) } ?: notFound
            "delete" -> found?.let { store.delete(col, it.idOf()) }?.let { ok(rule, "deleted", it) } ?: notFound
            "update", "upsert" -> {
                val changes = body.filterValues { it != JsonNull }.filterKeys { it != "id" && it != rule.keyField }
                when {
                    found != null -> store.replace(col, JsonObject(found + changes))?.let { ok(rule, "updated", it) } ?: notFound
                    rule.operation == "update" -> notFound
                    else -> ok(rule, "created", store.put(col, JsonObject(changes + path.mapValues { JsonPrimitive(it.value) } + (rule.docKeyField to JsonPrimitive(key)))))
                }
            }
            else -> errorAnswer(500, "server_error", "Operation ${rule.operation} is not a REST operation")
        }
    }

    /**
     * The stored documents whose fields equal the request's non-blank scalar fields (body fields,
     * query parameters, path parameters). A field that no document of the collection has (paging,
     * sorting, …) is not a filter; the route's key is always one, on the document's key field.
     */
    private fun matching(rule: RouteRule, path: Map<String, String>, query: Map<String, String>, body: JsonObject): List<JsonObject> {
        val docs = store.list(rule.collection)
        val sent = body.mapValues { it.value.scalar() } + query + path
        val key = sent[rule.keyField].orEmpty().takeIf { it.isNotBlank() }?.let { mapOf(rule.docKeyField to it) }.orEmpty()
        val filters = (sent - rule.keyField).filter { (k, v) -> v.isNotBlank() && docs.any { k in it } } + key
        return docs.filter { doc -> filters.all { (k, v) -> doc[k].scalar() == v } }
    }

    private fun ok(rule: RouteRule, verb: String, payload: JsonElement): Answer {
        val shape = rule.answer.substringBefore(':')
        val field = rule.answer.substringAfter(':', "payload")
        val asList = if (payload is JsonArray) payload else JsonArray(listOf(payload))
        return Answer(
            200,
            when (shape) {
                "object" -> payload
                "list" -> asList
                else -> buildJsonObject {
                    put("status", "SUCCESS")
                    if (shape == "success-envelope") put("success", true)
                    put("message", "$verb ${rule.collection}")
                    put(field, if (shape == "envelope-list") asList else payload)
                }
            },
        )
    }

    /**
     * Sentry envelope (`POST /api/{project}/envelope/`): newline-delimited, optionally gzip-compressed.
     * Stored as {project, header, itemTypes, raw}.
     */
    fun sentry(rule: RouteRule, path: Map<String, String>, bytes: ByteArray, contentEncoding: String?): Answer {
        val raw = runCatching {
            if (contentEncoding?.contains("gzip", ignoreCase = true) == true) GZIPInputStream(bytes.inputStream()).readBytes() else bytes
        }.getOrElse { return errorAnswer(400, "bad_request", "The gzip body could not be read") }
        val lines = EnvelopeReader(raw)
        val header = lines.next()?.let { runCatching { Json.parseToJsonElement(it) }.getOrNull() as? JsonObject }
            ?: return errorAnswer(400, "bad_request", "The envelope has no JSON header line")
        val types = mutableListOf<JsonElement>()
        while (true) {
            val itemHeader = lines.next() ?: break
            if (itemHeader.isBlank()) continue
            val item = runCatching { Json.parseToJsonElement(itemHeader) }.getOrNull() as? JsonObject ?: break
            types += JsonPrimitive(item["type"].scalar())
            val length = item["length"].scalar().toIntOrNull()
            if (length != null) lines.skip(length) else lines.next()
        }
        val doc = JsonObject(
            path.mapValues { JsonPrimitive(it.value) } + mapOf(
                "header" to header, "itemTypes" to JsonArray(types), "raw" to JsonPrimitive(raw.decodeToString()),
            ),
        )
        return ok(rule, "stored", store.put(rule.collection, doc))
    }

    /** Reads an envelope line by line, or a given number of bytes (an item with a `length`). */
    private class EnvelopeReader(private val bytes: ByteArray) {
        private var pos = 0
        fun next(): String? {
            if (pos >= bytes.size) return null
            var end = pos
            while (end < bytes.size && bytes[end] != '\n'.code.toByte()) end++
            val line = bytes.copyOfRange(pos, end).decodeToString()
            pos = end + 1
            return line
        }
        fun skip(n: Int) {
            pos = minOf(bytes.size, pos + n)
            if (pos < bytes.size && bytes[pos] == '\n'.code.toByte()) pos++
        }
    }
}
