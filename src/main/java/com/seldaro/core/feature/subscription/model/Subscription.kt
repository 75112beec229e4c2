package com.seldaro.core.feature.subscription.model

import com.seldaro.core.extension.BaseDataClass
import com.seldaro.core.extension.uniqueId
import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.Serializable

/**
 * Serialized through kotlinx.serialization, so renaming a property changes its wire key, and
 * defaults let a payload that omits fields still decode. totalBilled needs MoneySerializer because
 * Money carries no serializer of its own here.
 */
@Serializable
data class Subscription(
	val planId                       : String = "",
	val userId                       : String = "",
	val businessId                   : String = "",
	val status                       : String = "ACTIVE",
	val currentPeriodStart           : String = "",
	val currentPeriodEnd             : String = "",
	val cancelAtPeriodEnd            : Boolean = false,
	val cancelledAt                  : String = "",
	val trialEnd                     : String = "",
	val paymentMethodId              : String = "",
	val nextBillingDate              : String = "",
	@Serializable(with = MoneySerializer::class)
	val totalBilled                  : Money = Money.ZERO,
) : BaseDataClass() {
    // The id lives in BaseDataClass (a second serialized id is refused): a subscription built here gets
    // a new unique id, a decoded one keeps the id it was sent with.
    init { if (id.isEmpty()) id = uniqueId() }
}
