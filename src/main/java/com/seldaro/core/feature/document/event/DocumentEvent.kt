/*
 * Route strings for the document feature: one base path, plus slash-prefixed action paths for
 * config, template and generated-document operations, all compile-time constants.
 */
package com.seldaro.core.feature.document.event

object DocumentEvent {
    /**
     * Base path; the action paths below do not include it.
     */
    const val api = "/api/document"

    // Document config
    const val createConfig = "/config/create"
    const val updateConfig = "/config/update"
    const val retrieveConfig = "/config/retrieve"
    const val deleteConfig = "/config/delete"

    // Document templates
    const val createTemplate = "/template/create"
    const val updateTemplate = "/template/update"
    const val retrieveTemplate = "/template/retrieve"
    const val retrieveAllTemplates = "/template/retrieve_all"
    const val deleteTemplate = "/template/delete"

    // Document generation
    const val generate = "/generate"
    /**
     * Reading generated output uses the "/generated" prefix, which differs from the "/generate"
     * action path above.
     */
    const val retrieveGenerated = "/generated/retrieve"
    const val retrieveAllGenerated = "/generated/retrieve_all"
}
