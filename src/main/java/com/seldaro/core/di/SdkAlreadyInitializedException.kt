package com.seldaro.core.di

/**
 * Thrown when the SDK is initialized more than once in the same process.
 */
class SdkAlreadyInitializedException internal constructor(message: String) :
    IllegalStateException(message)
