/*
 * Holds compile-time string constants for coupon requests: one base path, /api/coupon, and a
 * separate suffix for each operation, from create and retrieval through update, delete,
 * validation, application and usage lookups.
 */
package com.seldaro.core.feature.coupon.event

public object CouponCodeEvent {
    public const val api: String = "/api/coupon"

    public const val create: String = "/create"
    public const val retrieve: String = "/retrieve"
    public const val retrieveAll: String = "/retrieve_all"
    public const val update: String = "/update"
    public const val delete: String = "/delete"
    public const val validate: String = "/validate"
    public const val apply: String = "/apply"
    public const val checkUsage: String = "/check_usage"
    public const val getUsageHistory: String = "/usage_history"
}
