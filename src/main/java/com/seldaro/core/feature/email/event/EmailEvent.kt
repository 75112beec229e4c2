package com.seldaro.core.feature.email.event

/** Email Events; each name is a path relative to [api]. */
object EmailEvent {
    /**
     * Ends with a slash so each relative name appends directly, as api + SEND gives
     * "/api/email/send".
     */
    const val api = "/api/email/"
    const val SEND = "send"
    const val TEMPLATE_SAVE = "template/save"
    const val TEMPLATE_RETRIEVE = "template/retrieve"
    const val TEMPLATE_DELETE = "template/delete"
    const val LOG_RETRIEVE = "log/retrieve"
}
