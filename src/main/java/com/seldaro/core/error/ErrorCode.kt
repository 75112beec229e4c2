/*
 * Holds the error identifiers as constant strings, each a dotted category and reason such as
 * "auth.token_expired". The string after each equals sign is what gets compared, not the Kotlin
 * name. Because each is a const val, its value is inlined wherever it is read, so any code using a
 * changed value must be rebuilt.
 */
package com.seldaro.core.error

/**
 * These are plain String constants rather than enum entries, so any string, including one not
 * listed here, fits wherever a code is held.
 */
object ErrorCode {
    // Authentication
    const val AUTH_INVALID_CREDENTIALS      = "auth.invalid_credentials"
    const val AUTH_TOKEN_EXPIRED            = "auth.token_expired"
    const val AUTH_TOKEN_INVALID            = "auth.token_invalid"
    const val AUTH_OTP_INVALID              = "auth.otp_invalid"
    const val AUTH_OTP_EXPIRED              = "auth.otp_expired"
    const val AUTH_OTP_RATE_LIMITED         = "auth.otp_rate_limited"
    const val AUTH_MAGIC_LINK_EXPIRED       = "auth.magic_link_expired"
    const val AUTH_MAGIC_LINK_USED          = "auth.magic_link_used"
    const val AUTH_PASSKEY_CHALLENGE_EXPIRED= "auth.passkey_challenge_expired"
    const val AUTH_PASSKEY_VERIFICATION_FAILED = "auth.passkey_verification_failed"
    const val AUTH_USER_DISABLED            = "auth.user_disabled"
    /**
     * The value ends in no_profile_for_appid, which says more than the constant name, so a rename
     * must keep this string.
     */
    const val AUTH_NO_PROFILE               = "auth.no_profile_for_appid"
    const val AUTH_CONSENT_REQUIRED         = "auth.consent_required"
    const val AUTH_AGE_GATE_REQUIRED        = "auth.age_gate_required"
    const val AUTH_STEP_UP_REQUIRED         = "auth.step_up_required"

    // Permission
    const val PERM_INSUFFICIENT_ROLE        = "perm.insufficient_role"
    const val PERM_FEATURE_GATE             = "perm.feature_gate"
    /**
     * The value reads not_resource_owner, fuller than the name, so matching by the name alone
     * would miss it.
     */
    const val PERM_NOT_OWNER                = "perm.not_resource_owner"

    // Validation
    const val VAL_REQUIRED_FIELD            = "validation.required_field"
    /**
     * The VAL_ names map to strings starting with "validation.", so the name prefix and the string
     * prefix differ.
     */
    const val VAL_INVALID_FORMAT            = "validation.invalid_format"
    const val VAL_TOO_LONG                  = "validation.too_long"
    const val VAL_TOO_SHORT                 = "validation.too_short"
    const val VAL_OUT_OF_RANGE              = "validation.out_of_range"
    const val VAL_DUPLICATE                 = "validation.duplicate"

    // Request
    const val REQ_RATE_LIMITED              = "request.rate_limited"
    /**
     * The REQ_ names likewise expand to the "request." prefix in their values.
     */
    const val REQ_BODY_USER_ID_FORBIDDEN    = "request.body_user_id_forbidden"
    const val REQ_IDEMPOTENCY_REPLAY        = "request.idempotency_replay"
    const val REQ_VERSION_TOO_OLD           = "request.version_too_old"

    // Resource
    const val RES_NOT_FOUND                 = "resource.not_found"
    const val RES_GONE                      = "resource.gone"
    const val RES_CONFLICT                  = "resource.conflict"
    const val RES_LIMIT_REACHED             = "resource.limit_reached"

    // Commerce / cart / order / payment
    const val CART_OUT_OF_STOCK             = "commerce.cart_out_of_stock"
    /**
     * The CART_, ORDER_ and PAYMENT_ codes all share the "commerce." prefix, so grouping by string
     * prefix puts them in one category.
     */
    const val CART_ITEM_REMOVED             = "commerce.cart_item_removed"
    const val ORDER_PAYMENT_FAILED          = "commerce.order_payment_failed"
    /**
     * Unlike ORDER_PAYMENT_FAILED, this value drops the order_ part and reads
     * "commerce.gateway_declined".
     */
    const val ORDER_GATEWAY_DECLINED        = "commerce.gateway_declined"
    const val ORDER_REFUND_FAILED           = "commerce.refund_failed"
    const val PAYMENT_3DS_REQUIRED          = "commerce.payment_3ds_required"
    const val PAYMENT_INVALID_METHOD        = "commerce.payment_invalid_method"

    // Compliance / account lifecycle
    const val COMPLIANCE_DELETION_PENDING   = "compliance.deletion_pending"
    const val COMPLIANCE_EXPORT_NOT_READY   = "compliance.export_not_ready"

    // Platform
    const val PLATFORM_FEATURE_FLAG_OFF     = "platform.feature_flag_off"
    const val PLATFORM_TENANT_NOT_FOUND     = "platform.tenant_not_found"
    const val PLATFORM_API_KEY_INVALID      = "platform.api_key_invalid"

    // Server
    const val SERVER_INTERNAL               = "server.internal"
    const val SERVER_DEPENDENCY_DOWN        = "server.dependency_down"
    const val SERVER_UNREADY                = "server.unready"
}
