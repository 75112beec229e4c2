package com.seldaro.core.feature.program.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.constant.SeldaroConfig
import com.seldaro.core.error.ApiError
import com.seldaro.core.log.SeldaroLogger
import com.seldaro.core.network.IdempotencyKey
import com.seldaro.core.network.failOnErrorEnvelope
import com.seldaro.core.network.rest.BaseNetwork
import com.seldaro.core.network.rest.apiErrorForErrorBody
import com.seldaro.core.network.rest.apiErrorForResponseException
import com.seldaro.core.network.rest.getSeldaroClient
import com.seldaro.core.network.rest.readCappedResponseBody
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import java.io.IOException
import java.util.concurrent.CancellationException

@InternalSeldaroApi
public class ProgramNetwork : BaseNetwork(), IProgramNetwork {

    override suspend fun getAsync(request: ProgramIdRequest): Result<ProgramDetailResponse> {
        // Generated once per call, before the request, so the same key is sent with this one POST.
        val idempotencyKey = IdempotencyKey.fresh()
        val file: String = "ProgramNetwork"
        val fn = "get"
        val decoder: Json = getDecoder()
        // Every outcome except cancellation ends up as a Result checked for an error envelope.
        return runCatching<Result<ProgramDetailResponse>> {
            val client: HttpClient = getSeldaroClient()
            val endpoint = SeldaroConfig.shared().getRestApiEndPointFor("/api/program/", fn)
            val response = client.post(endpoint) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
            val code = response.status.value
            // A failed capped read returns its own failure at once, before the status is checked,
            // so an oversized or unreadable body never reaches the decoder or error mapping.
            val body = response.readCappedResponseBody(file, fn).getOrElse { return@runCatching Result.failure(it) }
            if (!response.status.isSuccess()) {
                SeldaroLogger.e(file, "$fn: HTTP error ($code)")
                return@runCatching Result.failure(apiErrorForErrorBody(code, body))
            }
            // A 2xx with a whitespace-only body is reported as empty_response rather than left for
            // the decoder to fail on.
            if (body.isBlank()) {
                SeldaroLogger.e(file, "$fn: blank response body")
                return@runCatching Result.failure(ApiError.Server("empty_response", "Server returned empty response", code))
            }
            try {
                val decoded = decoder.decodeFromString<ProgramDetailResponse>(body)
                SeldaroLogger.d(file, "$fn: success")
                Result.success(decoded)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                SeldaroLogger.e(file, "$fn: 2xx body failed to decode: ${e.message}", e)
                // Keeps the HTTP status code so a successful status with an undecodable body can
                // be told apart from an HTTP error.
                Result.failure(ApiError.Server("decode_error", "Response could not be decoded: ${e.message}", code))
            }
        }.fold(
            onSuccess = { it -> it },
            onFailure = { error ->
                when (error) {
                    is CancellationException -> {
                        // runCatching also catches coroutine cancellation, so it is rethrown here
                        // to keep cancellation propagating instead of turning into an ApiError.
                        throw error
                    }
                    is ResponseException -> {
                        Result.failure(apiErrorForResponseException(error, file, fn))
                    }
                    is HttpRequestTimeoutException -> {
                        SeldaroLogger.e(file, "$fn timed out: ${error.message}", error)
                        Result.failure(ApiError.Timeout(cause = error, message = error.message ?: "Request timed out"))
                    }
                    is IOException -> {
                        SeldaroLogger.e(file, "$fn I/O error: ${error.message}", error)
                        Result.failure(ApiError.Network("network_error", error.message ?: "Network I/O error", error))
                    }
                    else -> {
                        SeldaroLogger.e(file, "$fn failed: ${error.message}", error)
                        Result.failure(ApiError.Network("network_error", error.message ?: "Network request failed", error))
                    }
                }
            }
        ).failOnErrorEnvelope("ProgramNetwork", "get",  { it -> it.status },  { it -> it.latency })
    }
}
