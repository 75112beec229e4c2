package com.seldaro.core.feature.adminpreferences.network

import kotlinx.serialization.Serializable

/**
 * The `{ "payload": [...] }` envelope of `GET /api/admin/preferences`; defaults let decoding
 * succeed when status or payload is absent.
 */
@Serializable
internal data class PreferenceListEnvelope(
    val status: String = "",
    val message: String? = null,
    val payload: List<AdminPreferenceEntry> = emptyList(),
)
