package com.seldaro.core.feature.compliancecatalog.network

import kotlinx.serialization.Serializable

/**
 * One compliance-catalog entry: its key and the suspension status and retention rule that
 * `PUT /api/admin/compliance-catalog/{key}` sets. All fields default, so missing JSON keys still
 * decode.
 */
@Serializable
data class ComplianceCatalogEntry(
    val key: String = "",
    val suspensionStatus: String? = null,
    val retentionRule: String? = null,
)
