/*
 * Serializable request body for deleting an exam, carrying only its id under JSON key "id".
 */
package com.seldaro.core.feature.education.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeleteExamRequest(@SerialName("id") val id: String)
