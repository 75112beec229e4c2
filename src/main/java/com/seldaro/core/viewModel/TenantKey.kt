package com.seldaro.core.viewModel

/** Per-(appId) key used to scope state maps on multi-tenant builds. */
data class TenantKey(val appId: String)
