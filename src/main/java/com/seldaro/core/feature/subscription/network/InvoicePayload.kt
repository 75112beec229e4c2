package com.seldaro.core.feature.subscription.network

import kotlinx.serialization.Serializable

/**
 * Payload of an invoice answer. No caller reads its fields yet; unknown keys are ignored when it
 * is decoded.
 */
@Serializable
class InvoicePayload
