/*
 * Serializable update request carrying an id, contact fields, name and an address id that callers
 * may omit.
 */
package com.seldaro.core.feature.master.business.network

import kotlinx.serialization.Serializable

@Serializable
data class UpdateMasterBusinessRequest(
    val id: String,
    val mobile: String,
    val dialCode: String,
    val emailId: String,
    val name: String,
    val addressId: String = ""
)
