package com.seldaro.core.feature.payment.config.network

import com.seldaro.core.feature.payment.config.model.GatewayCaptureMode
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Request body for updating a payment gateway config. Only [id] and [businessId] are required;
 * the other fields fall back to their defaults when missing.
 */
@Serializable
public data class UpdatePaymentGatewayConfigRequest(
    @SerialName("id")
    val id: String,
    @SerialName("businessId")
    val businessId: String,
    @SerialName("displayName")
    val displayName: String = "",
    @SerialName("isActive")
    val isActive: Boolean? = null,
    @SerialName("isTestMode")
    val isTestMode: Boolean? = null,
    @SerialName("captureMode")
    val captureMode: GatewayCaptureMode = GatewayCaptureMode.AUTO,
    @SerialName("supportedMethods")
    val supportedMethods: List<String> = emptyList(),
    @SerialName("keyId")
    val keyId: String = "",
    @SerialName("keySecret")
    val keySecret: String = "",
    @SerialName("webhookSecret")
    val webhookSecret: String = ""
)
