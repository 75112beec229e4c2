package com.seldaro.core.network.example

import com.seldaro.core.error.ApiError
import com.seldaro.core.error.apiError

/**
 * Minimal usage of the template: handle the outcome and map errors.
 */
public suspend fun example(network: ExampleNetwork) {
    // Handle both outcomes of the result:
    network.create(CreateExampleRequest(label = "demo", value = 42)).fold(
        onSuccess = { println("created ${it.id}") },
        onFailure = { e ->
            // One branch per kind of API error.
            when (e) {
                is ApiError.Auth -> {}
                is ApiError.Validation -> {}
                is ApiError.NotFound -> {}
                is ApiError.Timeout -> {}
                is ApiError.Network -> {}
                is ApiError.Server -> {}
                else -> {}
            }
        },
    )

    // Inspect the typed error:
    val result = network.retrieve("xyz")
    // An is check never matches null, so this branch runs only for a NotFound error; success and
    // every other failure fall through with nothing done here.
    if (result.apiError() is ApiError.NotFound) {
        // surface a "not found" state
    }
}
