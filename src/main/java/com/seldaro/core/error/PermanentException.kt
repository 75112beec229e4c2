package com.seldaro.core.error

/**
 * Permanent failure — retrying will not help.
 */
abstract class PermanentException(message: String? = null, cause: Throwable? = null) :
    RuntimeException(message, cause)
