package com.seldaro.core.storage

/** Where the host app keeps its local database (used by AppStartupConfig). */
data class DatabaseConfig(val name: String)
