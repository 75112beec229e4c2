package com.seldaro.core.feature.accounting.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.Serializable

/**
 * A template that generates a voucher on a cron schedule, as CreateRecurringTemplateRequest and
 * UpdateRecurringTemplateRequest shape it.
 */
@Serializable
data class RecurringVoucherTemplate(
    val businessId: String = "",
    val name: String = "",
    val description: String = "",
    val voucherType: String = "",
    val scheduleCron: String = "",
    val lineItems: List<String> = emptyList(),
    val dimensions: Map<String, String> = emptyMap(),
    val narrationTemplate: String = "",
    val endDate: String = "",
    val maxOccurrences: Int = 0,
    val isActive: Boolean = true,
) : BaseDataClass()
