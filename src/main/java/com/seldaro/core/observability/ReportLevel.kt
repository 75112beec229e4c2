package com.seldaro.core.observability

/**
 * Mirrors the subset of Sentry levels we route through the framework.
 */
enum class ReportLevel { DEBUG, INFO, WARNING, ERROR, FATAL }
