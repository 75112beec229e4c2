package com.seldaro.core.annotation

/**
 * Marks SDK internals (Koin modules, networks' constructors, shared helpers) that a host may use
 * only after opting in with `@OptIn(InternalSeldaroApi::class)`.
 */
@RequiresOptIn(
    message = "Internal Seldaro SDK API: it may change without notice.",
    level = RequiresOptIn.Level.ERROR,
)
/**
 * BINARY retention keeps the marker in compiled output, so callers in other modules are still held
 * to the opt-in.
 */
@Retention(AnnotationRetention.BINARY)
@Target(
    AnnotationTarget.CLASS,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.PROPERTY,
    AnnotationTarget.CONSTRUCTOR,
    AnnotationTarget.TYPEALIAS,
)
annotation class InternalSeldaroApi
