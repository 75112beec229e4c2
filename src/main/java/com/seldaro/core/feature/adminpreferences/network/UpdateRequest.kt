package com.seldaro.core.feature.adminpreferences.network

import kotlinx.serialization.Serializable

/** Update payload: { value } */
@Serializable
internal data class UpdateRequest(val value: String)
