package com.seldaro.core.feature.person.model

/** Separator between person id segments, as in "userId:credentialCode:hash". */
private const val PERSON_ID_SEPARATOR: String = ":"

/** Validates one person id segment: it must not be blank nor contain the ":" separator. */
internal fun requirePersonIdSegment(owner: String, field: String, value: String): String {
    // Blank is checked first, so a blank value gets the required-segment message.
    require(value.isNotBlank()) {
        "$owner._id: '$field' is a required id segment and must not be blank"
    }
    return optionalPersonIdSegment(owner, field, value)
}

/** Like [requirePersonIdSegment] but a blank value is allowed. */
internal fun optionalPersonIdSegment(owner: String, field: String, value: String): String {
    // A ':' inside a segment would split the joined id at the wrong place.
    require(PERSON_ID_SEPARATOR !in value) {
        "$owner._id: '$field' must not contain '$PERSON_ID_SEPARATOR'"
    }
    return value
}
