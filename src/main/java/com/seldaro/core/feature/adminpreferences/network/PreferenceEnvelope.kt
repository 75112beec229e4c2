package com.seldaro.core.feature.adminpreferences.network

import kotlinx.serialization.Serializable

/**
 * The `{ "payload": {...} }` envelope of `PUT /api/admin/preferences/{key}`; defaults let decoding
 * succeed when status or payload is absent.
 */
@Serializable
internal data class PreferenceEnvelope(
    val status: String = "",
    val message: String? = null,
    val payload: AdminPreferenceEntry? = null,
)
