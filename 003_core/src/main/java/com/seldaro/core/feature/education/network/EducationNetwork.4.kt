package com.seldaro.core.feature.education.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.constant.SeldaroConfig
import com.seldaro.core.error.ApiError
import com.seldaro.core.log.SeldaroLogger
import com.seldaro.core.network.IdempotencyKey
import com.seldaro.core.network.failOnErrorEnvelope
import com.seldaro.core.network.rest.BaseNetwork
import com.seldaro.core.network.rest.apiErrorForErrorBody
import com.seldaro.core.network.rest.apiErrorForResponseException
import com.seldaro.core.network.rest.readCappedResponseBody
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.header
import io.ktor.client.request.preparePost
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import java.io.IOException
import java.util.concurrent.CancellationException

@InternalSeldaroApi
public class EducationNetwork(
    private val client: HttpClient,
) : BaseNetwork(), IEducationNetwork {

    // Posts a class request, reads and decodes the response, and maps every
    // failure to an error result.
    override suspend fun getClassInfoAsync(request: ClassRequest): Result<ClassInfoResponse> {
        // One key per call, made before the try so the request carries a single Idempotency-Key
        // value across every path of this invocation.
        val idempotencyKey = IdempotencyKey.fresh()
        val tag = "EducationNetwork"
        val method = "getClassInfo"
        val json = this.decoder
        val raw = try {
            val url = SeldaroConfig.shared().getRestApiEndPointFor(
                serviceName = "/api/class/",
                action = "info",
            )
            val response: HttpResponse = client.preparePost(url) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }.execute()
            val status = response.status.value
            // Read the body with a size cap.
            val bodyResult = response.readCappedResponseBody(tag, method)
            // A failed body read becomes the result as is.
            bodyResult.fold(
                onFailure = { error -> Result.failure(error) },
                onSuccess = { body ->
                    if (response.status.isSuccess()) {
                        // A 2xx with an empty or whitespace-only body is reported as a Server
                        // error with code "empty_response" rather than handed to the decoder.
                        if (body.isBlank()) {
                            SeldaroLogger.e(tag, "$method: blank response body")
                            Result.failure(
                                ApiError.Server(
                                    code = "empty_response",
                                    message = "Server returned empty response",
                                    statusCode = status,
                                )
                            )
                        } else {
                            try {
                                val decoded = json.decodeFromString(ClassInfoResponse.serializer(), body)
                                SeldaroLogger.d(tag, "$method: success")
                                Result.success(decoded)
                            } catch (e: CancellationException) {
                                throw e
                            } catch (e: Exception) {
                                // Decode failures on a 2xx keep the HTTP status in the error, so
                                // callers can tell a malformed success body from a transport
                                // problem.
                                SeldaroLogger.e(tag, "$method: 2xx body failed to decode: ${e.message}", e)
                                Result.failure(
                                    ApiError.Server(
                                        code = "decode_error",
                                        message = "Response could not be decoded: ${e.message}",
                                        statusCode = status,
                                    )
                                )
                            }
                        }
                    } else {
                        // Non-2xx responses have their body read under the same cap and passed to
                        // the shared error-body mapping.
                        SeldaroLogger.e(tag, "$method: HTTP error ($status)")
                        Result.failure(apiErrorForErrorBody(status, body))
                    }
                },
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: ResponseException) {
            // Reached only when the client itself throws for the response status; mapped by the
            // shared helper, which handles its own logging.
            Result.failure(e.apiErrorForResponseException(tag, method))
        } catch (e: HttpRequestTimeoutException) {
            SeldaroLogger.e(tag, "$method timed out: ${e.message}", e)
            Result.failure(
                ApiError.Timeout(underlying = e, message = e.message ?: "Request timed out")
            )
        } catch (e: IOException) {
            SeldaroLogger.e(tag, "$method I/O error: ${e.message}", e)
            Result.failure(
                ApiError.Network(
                    code = "network_error",
                    message = e.message ?: "Network I/O error",
                    underlying = e,
                )
            )
        } catch (e: Throwable) {
            SeldaroLogger.e(tag, "$method failed: ${e.message}", e)
            Result.failure(
                ApiError.Network(
                    code = "network_error",
                    message = e.message ?: "Network request failed",
                    underlying = e,
                )
            )
        }
        // Turn an error embedded in a successful envelope into a failure.
        return raw.failOnErrorEnvelope(
            tag = "EducationNetwork",
            method = "getClassInfo",
            getErrorMessage = { response -> response.errorMessage },
            getErrorCode = { response -> response.errorCode },
        )
    }
}
