package com.seldaro.core.network.example

import kotlinx.serialization.Serializable

/** Answer to a delete: the id of the removed resource. */
@Serializable
public data class DeleteAck(val id: String = "")
