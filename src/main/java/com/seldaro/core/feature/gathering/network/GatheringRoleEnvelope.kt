package com.seldaro.core.feature.gathering.network

import kotlinx.serialization.Serializable

/**
 * The role endpoints' envelope: a [success] flag (absent means there is no flag to check), the
 * [data] on success and the [error] message otherwise.
 */
@Serializable
data class GatheringRoleEnvelope<T>(
    val success: Boolean? = null,
    val data: T? = null,
    val error: String? = null,
)
