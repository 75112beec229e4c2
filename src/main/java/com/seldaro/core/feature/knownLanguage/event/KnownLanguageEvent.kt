package com.seldaro.core.feature.knownLanguage.event

/**
 * The KnownLanguage event class contains the constants that represent the events of
 * the KnownLanguage feature.
 * @property api: The base API path of the KnownLanguage feature.
 * @property create: The constants that representing CREATE_KNOWN_LANGUAGE event.
 * @property update: The constants that representing UPDATE_KNOWN_LANGUAGE event.
 * @property retrieve: The constants that representing RETRIEVE_KNOWN_LANGUAGE event.
 * @property delete: The constants that representing DELETE_KNOWN_LANGUAGE event.
 * @property update_IMAGE: The constants that representing UPDATE_KNOWN_LANGUAGE_IMAGE event.
 */
class KnownLanguageEvent private constructor() {
    /**
     * The constructor is private, so these constants are reached only through the companion, as in
     * KnownLanguageEvent.create.
     */
    companion object {
        /**
         * The path ends with a slash, so any segment appended to it must not begin with one.
         */
        const val api: String = "/api/knownLanguage/"
        const val create: String = "CREATE_KNOWN_LANGUAGE"
        const val update: String = "UPDATE_KNOWN_LANGUAGE"
        const val retrieve: String = "RETRIEVE_KNOWN_LANGUAGE"
        const val delete: String = "DELETE_KNOWN_LANGUAGE"
        const val update_IMAGE: String = "UPDATE_KNOWN_LANGUAGE_IMAGE"
    }
}
