package com.seldaro.core.config

/**
 * Parses and validates API keys.
 *
 * Keys starting with "pk_" are publishable; keys containing "_test_" are test keys.
 */
object ApiKeyParser {

    data class ApiKeyInfo(
        val isTest: Boolean,
        val isPublic: Boolean,
        val raw: String,
    )

    /**
     * Parses [key] and returns its metadata.
     * @throws IllegalArgumentException if the key is blank.
     */
    fun parse(key: String): ApiKeyInfo {
        /**
         * Rejects empty and whitespace-only keys before any other check, so a blank key never
         * yields an ApiKeyInfo.
         */
        require(key.isNotBlank()) { "API key must not be blank" }
        /**
         * Both flags are checked on their own, so "pk_test_x" comes out both public and test.
         */
        return ApiKeyInfo(
            isTest = key.contains("_test_"),
            isPublic = key.startsWith("pk_"),
            raw = key,
        )
    }
}
