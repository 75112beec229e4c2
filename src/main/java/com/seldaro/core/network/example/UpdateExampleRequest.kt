package com.seldaro.core.network.example

import kotlinx.serialization.Serializable

/** Request body for updating a resource (partial: only non-null fields are sent). */
@Serializable
public data class UpdateExampleRequest(val label: String? = null, val value: Int? = null)
