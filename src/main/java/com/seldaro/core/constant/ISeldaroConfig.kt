package com.seldaro.core.constant

/**
 * The setup methods change the REST address that every endpoint getter builds on.
 */
interface ISeldaroConfig {

    /**
     * Environment setup: dev, qa or prod.
     */
    fun setup(environment: Environment)

    /**
     * Points the config at a local server at the given IP on port 8080.
     */
    fun setup(ip: String)

    /**
     * Points the config at an explicit http:// or https:// server URL.
     */
    fun setupFor(url: String)

    /**
     * Returns the rest server endpoint
     */
    fun getRestApiEndPointFor(api: String, name: String): String

    /**
     * Returns the rest server endpoint
     */
    fun getRestApiEndPointFor(path: String): String

    /**
     * Returns the auth server endpoint
     */
    fun getAuthRestApiEndPointFor(api: String, name: String): String

    /**
     * Only setup(environment) changes this address; the other setup methods leave it as it is.
     */
    val socketEndpoint: String
}
