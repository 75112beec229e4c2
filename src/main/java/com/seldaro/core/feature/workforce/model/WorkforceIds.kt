package com.seldaro.core.feature.workforce.model

/** Validates one id segment: it must not be blank nor contain [separator]. */
@PublishedApi
internal fun requireWorkforceIdSegment(
    owner: String,
    field: String,
    value: String,
    separator: String,
): String {
    // A blank required segment fails with an IllegalArgumentException that names owner and field.
    require(value.isNotBlank()) {
        "$owner._id: '$field' is a required id segment and must not be blank"
    }
    // A segment holding the separator would add an extra split point when the id is parsed, so it
    // is refused.
    require(separator !in value) {
        "$owner._id: '$field' must not contain '$separator'"
    }
    return value
}

/** Like [requireWorkforceIdSegment] but a blank value is allowed. */
@PublishedApi
internal fun optionalWorkforceIdSegment(
    owner: String,
    field: String,
    value: String,
    separator: String,
): String {
    // An empty or blank value passes here; only the separator is checked.
    require(separator !in value) {
        "$owner._id: '$field' must not contain '$separator'"
    }
    return value
}

/** Separators used between workforce id segments. */
public const val MEMBERSHIP_ID_SEPARATOR: String = ":"
/**
 * Membership and satellite ids use different separators, and a segment is checked only against the
 * separator it is given.
 */
public const val SATELLITE_ID_SEPARATOR: String = "|"
