package com.seldaro.core

/** SDK build / version info. */
public object BuildInfo {
    /**
     * Compile-time constant, so callers inline this value; changing it needs them rebuilt.
     */
    public const val SDK_VERSION: String = "3.0.6"
}
