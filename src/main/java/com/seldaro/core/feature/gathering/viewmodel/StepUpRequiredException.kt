package com.seldaro.core.feature.gathering.viewmodel

/** Signals that step-up is required for [scope], formatted as `action:gatheringId`. */
class StepUpRequiredException(val scope: String) : Exception("Step-up required for $scope") {
    val action: String get() = scope.substringBefore(':')
    /**
     * With no colon, action is the whole scope and gatheringId is empty; "post:g1" gives "post"
     * and "g1".
     */
    val gatheringId: String get() = scope.substringAfter(':', "")
}
