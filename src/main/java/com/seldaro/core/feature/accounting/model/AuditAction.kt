/*
 * Defines the fixed set of action kinds an audit trail entry can record; each constant carries a
 * code string identical to its own name and to its serial name.
 */
package com.seldaro.core.feature.accounting.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Kind of action recorded in the audit trail.
 *
 * @property code action code
 */
@Serializable
enum class AuditAction(@SerialName("action") val code: String) {
    @SerialName("CREATE") CREATE("CREATE"),
    @SerialName("UPDATE") UPDATE("UPDATE"),
    @SerialName("POST") POST("POST"),
    @SerialName("REVERSE") REVERSE("REVERSE"),
    @SerialName("DELETE") DELETE("DELETE"),
    @SerialName("LOCK") LOCK("LOCK"),
    @SerialName("UNLOCK") UNLOCK("UNLOCK"),
    @SerialName("CLOSE") CLOSE("CLOSE"),
    @SerialName("IMPORT") IMPORT("IMPORT"),
    @SerialName("MATCH") MATCH("MATCH"),
    @SerialName("UNMATCH") UNMATCH("UNMATCH")
}
