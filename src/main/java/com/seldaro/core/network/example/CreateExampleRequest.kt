package com.seldaro.core.network.example

import kotlinx.serialization.Serializable

/** Request body for creating a resource. */
@Serializable
public data class CreateExampleRequest(val label: String, val value: Int)
