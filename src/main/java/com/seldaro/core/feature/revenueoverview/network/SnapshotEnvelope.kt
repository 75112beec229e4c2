package com.seldaro.core.feature.revenueoverview.network

import kotlinx.serialization.Serializable

/**
 * The `{ "payload": {...} }` envelope of `GET /api/admin/revenue/overview`; defaults let decoding
 * succeed when status or payload is absent.
 */
@Serializable
internal data class SnapshotEnvelope(
    val status: String = "",
    val message: String? = null,
    val payload: RevenueOverviewSnapshot? = null,
)
