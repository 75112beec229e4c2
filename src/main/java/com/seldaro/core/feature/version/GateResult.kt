package com.seldaro.core.feature.version

/** Outcome of a [VersionGate.check]. */
sealed class GateResult {
    /** Current version is below the minimum version. */
    data object UpdateRequired : GateResult()

    /** Current version meets the minimum but is below the recommended version. */
    data object UpdateRecommended : GateResult()

    /** Current version satisfies min + recommended. */
    data object Allowed : GateResult()
}
