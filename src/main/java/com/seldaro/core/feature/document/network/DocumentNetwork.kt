/*
 * Sends the document service's config, template and generation requests as JSON POSTs and returns
 * each reply as a Result. Each async call makes one idempotency key and resolves its URL from
 * SeldaroConfig.shared() when the request runs. It sends the body with an Idempotency-Key header
 * and turns the reply into a decoded response or an ApiError failure. Some calls hand that work to
 * safeApiCall; others run an inline chain of their own: read the body, check the HTTP status,
 * check for a blank body, then decode. Every async call finally passes its Result through
 * failOnErrorEnvelope with readers for the response's status and message, so a decoded reply can
 * still fail. The deprecated callback methods call the async ones, and the two reified config
 * calls go through performWithCatchingEnvelopeHandling and buildTypedRequest.
 */
package com.seldaro.core.feature.document.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.constant.SeldaroConfig
import com.seldaro.core.di.SeldaroKoin
import com.seldaro.core.error.ApiError
import com.seldaro.core.log.SeldaroLogger
import com.seldaro.core.network.IdempotencyKey
import com.seldaro.core.network.failOnErrorEnvelope
import com.seldaro.core.network.rest.BaseNetwork
import com.seldaro.core.network.rest.apiErrorForErrorBody
import com.seldaro.core.network.rest.apiErrorForResponseException
import com.seldaro.core.network.rest.getSeldaroClient
import com.seldaro.core.network.rest.readCappedResponseBody
import com.seldaro.core.network.rest.safeApiCall
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlin.Result
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.encodeToJsonElement

/*
 * The deprecated callback-style wrappers below delegate to the matching async request
 * functions and pass null to the callback when the request fails.
 */
@InternalSeldaroApi
class DocumentNetwork(@PublishedApi internal val client: HttpClient = getSeldaroClient()) : BaseNetwork() {

    /**
     * TAG is the log tag for the methods that reference it. Several other methods build the same
     * text in a local tag variable or pass it as a literal, so renaming the tag means changing all
     * of them.
     */
    companion object {
        const val TAG = "DocumentNetwork"

        /**
         * DOCUMENT_HOST and API_DOCUMENT hold the same base path, and most methods also spell it
         * as a literal. Each form is passed to getRestApiEndPointFor together with a per-call
         * path, so changing the base path has to reach all three forms.
         */
        const val DOCUMENT_HOST = "/api/document"
        const val API_DOCUMENT = "/api/document"

        /** Internal API paths for Document operations */
        object Path {
            /**
             * Only retrieveTemplateAsync reads this constant; the other template paths are written
             * as literals inside their methods.
             */
            const val TEMPLATE_RETRIEVE = "/template/retrieve"
        }

        /** Method names used for logging */
        object Method {
            /**
             * retrieveTemplateAsync uses this name for safeApiCall and for failOnErrorEnvelope, so
             * both report the same method text.
             */
            const val RETRIEVE_TEMPLATE = "retrieveTemplate"
        }

        /** Resolved from the DI graph. */
        fun shared(): DocumentNetwork = SeldaroKoin.get()
    }

    /**
     * Each wrapper suspends until its async call finishes, then calls onResult once with the value
     * or with null. The ApiError in a failure is dropped, so a callback cannot tell a timeout from
     * an HTTP error. A CancellationException rethrown by the async call leaves the wrapper without
     * calling onResult at all.
     */
    @Deprecated("Use createConfigAsync", ReplaceWith("createConfigAsync(request)"))
    suspend fun createConfig(
        request: CreateDocumentConfigRequest,
        onResult: (DocumentConfigResponse?) -> Unit
    ) {
        // The failure branch ignores its throwable and reports only null.
        createConfigAsync(request).fold({ onResult(it) }, { onResult(null) })
    }

    @Deprecated("Use updateConfigAsync", ReplaceWith("updateConfigAsync(request)"))
    suspend fun updateConfig(
        request: UpdateDocumentConfigRequest,
        onResult: (DocumentConfigResponse?) -> Unit
    ) {
        updateConfigAsync(request).fold({ onResult(it) }, { onResult(null) })
    }

    @Deprecated("Use retrieveConfigAsync", ReplaceWith("retrieveConfigAsync(request)"))
    suspend fun retrieveConfig(
        request: RetrieveDocumentConfigRequest,
        onResult: (DocumentConfigListResponse?) -> Unit
    ) {
        // The list variant follows the same rule: a failed retrieve gives null, not an empty list.
        retrieveConfigAsync(request).fold({ onResult(it) }, { onResult(null) })
    }

    @Deprecated("Use deleteConfigAsync", ReplaceWith("deleteConfigAsync(request)"))
    suspend fun deleteConfig(
        request: DeleteDocumentConfigRequest,
        onResult: (DocumentConfigResponse?) -> Unit
    ) {
        deleteConfigAsync(request).fold({ onResult(it) }, { onResult(null) })
    }

    @Deprecated("Use createTemplateAsync", ReplaceWith("createTemplateAsync(request)"))
    suspend fun createTemplate(
        request: CreateDocumentTemplateRequest,
        onResult: (DocumentTemplateResponse?) -> Unit
    ) {
        createTemplateAsync(request).fold({ onResult(it) }, { onResult(null) })
    }

    @Deprecated("Use updateTemplateAsync", ReplaceWith("updateTemplateAsync(request)"))
    suspend fun updateTemplate(
        request: UpdateDocumentTemplateRequest,
        onResult: (DocumentTemplateResponse?) -> Unit
    ) {
        updateTemplateAsync(request).fold({ onResult(it) }, { onResult(null) })
    }

    @Deprecated(
        message = "Use retrieveTemplateAsync",
        replaceWith = ReplaceWith("retrieveTemplateAsync(request)"),
    )
    /**
     * The expression body returns whatever fold returns, which is the Unit from onResult. That
     * gives the same effective signature as the block-bodied wrappers above.
     */
    suspend fun retrieveTemplate(
        request: RetrieveDocumentTemplateRequest,
        onResult: (DocumentTemplateResponse?) -> Unit,
    ) = retrieveTemplateAsync(request).fold(onSuccess = { onResult(it) }, onFailure = { onResult(null) })

    @Deprecated(
        message = "Use retrieveAllTemplatesAsync",
        replaceWith = ReplaceWith("retrieveAllTemplatesAsync(request)"),
    )
    suspend fun retrieveAllTemplates(
        request: RetrieveAllDocumentTemplatesRequest,
        onResult: (DocumentTemplateListResponse?) -> Unit,
    ) = retrieveAllTemplatesAsync(request).fold(onSuccess = { onResult(it) }, onFailure = { onResult(null) })

    @Deprecated(
        message = "Use deleteTemplateAsync",
        replaceWith = ReplaceWith("deleteTemplateAsync(request)"),
    )
    suspend fun deleteTemplate(
        request: DeleteDocumentTemplateRequest,
        onResult: (DocumentTemplateResponse?) -> Unit,
    ) = deleteTemplateAsync(request).fold(onSuccess = { onResult(it) }, onFailure = { onResult(null) })

    // ----- Generation -----

    @Deprecated(
        message = "Use generateAsync",
        replaceWith = ReplaceWith("generateAsync(request)"),
    )
    /**
     * The generation wrappers follow the same pattern, so a generated document that fails the
     * envelope check also arrives as null.
     */
    suspend fun generate(
        request: GenerateDocumentRequest,
        onResult: (GeneratedDocumentResponse?) -> Unit,
    ) = generateAsync(request).fold(onSuccess = { onResult(it) }, onFailure = { onResult(null) })

    @Deprecated(
        message = "Use retrieveGeneratedAsync",
        replaceWith = ReplaceWith("retrieveGeneratedAsync(request)"),
    )
    suspend fun retrieveGenerated(
        request: RetrieveGeneratedDocumentRequest,
        onResult: (GeneratedDocumentResponse?) -> Unit,
    ) = retrieveGeneratedAsync(request).fold(onSuccess = { onResult(it) }, onFailure = { onResult(null) })

    @Deprecated(
        message = "Use retrieveAllGeneratedAsync",
        replaceWith = ReplaceWith("retrieveAllGeneratedAsync(request)"),
    )
    suspend fun retrieveAllGenerated(
        request: RetrieveAllGeneratedDocumentsRequest,
        onResult: (GeneratedDocumentListResponse?) -> Unit,
    ) = retrieveAllGeneratedAsync(request).fold(onSuccess = { onResult(it) }, onFailure = { onResult(null) })

    // Readers for the status and message of each response type, used by the async calls.
    private fun createConfigAsyncStatus(it: DocumentConfigResponse): String =
        it.status

    /**
     * Each async call gets its own status and message pair, passed to failOnErrorEnvelope as
     * function references, even where two calls share a response type.
     */
    private fun createConfigAsyncMessage(it: DocumentConfigResponse): String =
        it.message

    private fun updateConfigAsyncStatus(it: DocumentConfigResponse): String =
        it.status

    private fun updateConfigAsyncMessage(it: DocumentConfigResponse): String =
        it.message

    /**
     * List responses carry status and message at the top level too, so list calls go through the
     * same envelope check as single-item calls.
     */
    private fun retrieveConfigAsyncStatus(it: DocumentConfigListResponse): String =
        it.status

    private fun retrieveConfigAsyncMessage(it: DocumentConfigListResponse): String =
        it.message

    private fun deleteConfigAsyncStatus(it: DocumentConfigResponse): String =
        it.status

    private fun deleteConfigAsyncMessage(it: DocumentConfigResponse): String =
        it.message

    private fun createTemplateAsyncStatus(it: DocumentTemplateResponse): String =
        it.status

    private fun createTemplateAsyncMessage(it: DocumentTemplateResponse): String =
        it.message

    private fun updateTemplateAsyncStatus(it: DocumentTemplateResponse): String =
        it.status

    private fun updateTemplateAsyncMessage(it: DocumentTemplateResponse): String =
        it.message

    private fun retrieveTemplateAsyncStatus(it: DocumentTemplateResponse): String =
        it.status

    private fun retrieveTemplateAsyncMessage(it: DocumentTemplateResponse): String =
        it.message

    private fun retrieveAllTemplatesAsyncStatus(it: DocumentTemplateListResponse): String =
        it.status

    private fun retrieveAllTemplatesAsyncMessage(it: DocumentTemplateListResponse): String =
        it.message

    private fun deleteTemplateAsyncStatus(it: DocumentTemplateResponse): String =
        it.status

    private fun deleteTemplateAsyncMessage(it: DocumentTemplateResponse): String =
        it.message

    /**
     * Generation responses are checked the same way. A GeneratedDocumentResponse whose status the
     * envelope check rejects becomes a failure even after a 2xx reply.
     */
    private fun generateAsyncStatus(it: GeneratedDocumentResponse): String =
        it.status

    private fun generateAsyncMessage(it: GeneratedDocumentResponse): String =
        it.message

    private fun retrieveGeneratedAsyncStatus(it: GeneratedDocumentResponse): String =
        it.status

    private fun retrieveGeneratedAsyncMessage(it: GeneratedDocumentResponse): String =
        it.message

    private fun retrieveAllGeneratedAsyncStatus(it: GeneratedDocumentListResponse): String =
        it.status

    private fun retrieveAllGeneratedAsyncMessage(it: GeneratedDocumentListResponse): String =
        it.message

    /**
     * Creates a document config. Transport, HTTP and decoding failures come back as
     * [ApiError] failures; the outcome is then checked for an error envelope.
     */
    suspend fun createConfigAsync(
        request: CreateDocumentConfigRequest
    ): Result<DocumentConfigResponse> {
        // The local tag holds the same text as TAG. It is used for every log line and is passed to
        // readCappedResponseBody, apiErrorForResponseException and failOnErrorEnvelope.
        val tag = "DocumentNetwork"
        // One key for the whole (single-attempt) request.
        val idempotencyKey = IdempotencyKey.fresh()
        // The try covers URL resolution, the send and all reply handling, so anything thrown
        // becomes a failed Result instead of escaping. Only cancellation leaves.
        val result: Result<DocumentConfigResponse> = try {
            // The same key made above goes on this single request; nothing here resends it.
            val response: HttpResponse = client.post(
                SeldaroConfig.shared().getRestApiEndPointFor("/api/document", "/config/create")
            ) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
            // readCappedResponseBody returns the body text as a Result. If the read fails, none of
            // the three branches runs, and onFailure below passes that failure on unchanged.
            response.readCappedResponseBody(tag, "createConfig").fold(
                onSuccess = { body ->
                    when {
                        // The status check comes before the blank check. A 500 with an empty body
                        // therefore yields apiErrorForErrorBody(500, "") rather than
                        // empty_response.
                        !response.status.isSuccess() -> {
                            val code = response.status.value
                            SeldaroLogger.e(tag, "createConfig: HTTP error ($code)")
                            Result.failure(apiErrorForErrorBody(code, body))
                        }
                        // Reached only for 2xx replies. A 204, or a 200 whose body is only
                        // whitespace, yields ApiError.Server with code "empty_response" and that
                        // HTTP code.
                        body.isBlank() -> {
                            val code = response.status.value
                            SeldaroLogger.e(tag, "createConfig: blank response body")
                            Result.failure(
                                ApiError.Server(
                                    "empty_response",
                                    "Server returned empty response",
                                    code
                                )
                            )
                        }
                        else -> {
                            try {
                                // The success log runs only after parsing returns, so a decode
                                // failure never logs success.
                                decoder.decodeFromString<DocumentConfigResponse>(body).also {
                                    SeldaroLogger.d(tag, "createConfig: success")
                                }.let { Result.success(it) }
                            } catch (e: CancellationException) {
                                throw e
                            } catch (e: Exception) {
                                val code = response.status.value
                                SeldaroLogger.e(
                                    tag,
                                    "createConfig: 2xx body failed to decode: ${e.message}",
                                    e
                                )
                                // A 200 whose body is "[]" fails to parse as an object, for
                                // example, and yields decode_error with httpCode 200 and the
                                // parser's message.
                                Result.failure(
                                    ApiError.Server(
                                        "decode_error",
                                        "Response could not be decoded: ${e.message}",
                                        code
                                    )
                                )
                            }
                        }
                    }
                },
                onFailure = { Result.failure(it) }
            )
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation keeps propagating; without this branch it would
            // fall into the Throwable catch and become a network_error.
            throw e
        } catch (error: ResponseException) {
            // Ktor's exception for an unsuccessful status is handed whole to
            // apiErrorForResponseException, together with the tag and the method name.
            Result.failure(
                apiErrorForResponseException(
                    error,
                    tag,
                    "createConfig"
                )
            )
        } catch (error: HttpRequestTimeoutException) {
            // In Ktor, HttpRequestTimeoutException is an IOException. This branch must stay above
            // the IOException one, or timeouts would be reported as network errors.
            SeldaroLogger.e(tag, "createConfig timed out: ${error.message}", error)
            Result.failure(
                ApiError.Timeout(
                    message = error.message ?: "Request timed out",
                    cause = error,
                )
            )
        } catch (error: IOException) {
            SeldaroLogger.e(tag, "createConfig I/O error: ${error.message}", error)
            // When the exception carries no message, fixed fallback text is used, so the ApiError
            // message is never null.
            Result.failure(
                ApiError.Network(
                    "network_error",
                    message = error.message ?: "Network I/O error",
                    cause = error,
                )
            )
        } catch (error: Throwable) {
            // The last resort: any other Throwable, Errors included, becomes a network_error with
            // its own fallback text.
            SeldaroLogger.e(tag, "createConfig failed: ${error.message}", error)
            Result.failure(
                ApiError.Network(
                    "network_error",
                    message = error.message ?: "Network request failed",
                    cause = error,
                )
            )
        }
        // This runs on whatever the try produced, success or failure. The two references let it
        // read status and message from a decoded DocumentConfigResponse.
        return result.failOnErrorEnvelope(
            tag,
            "createConfig",
            ::createConfigAsyncStatus,
            ::createConfigAsyncMessage
        )
    }

    /**
     * Sends the same kind of request as createConfigAsync, but leaves the reply handling to
     * safeApiCall with decoder; the lambda only performs the POST.
     */
    suspend fun updateConfigAsync(
        request: UpdateDocumentConfigRequest,
    ): Result<DocumentConfigResponse> {
        val path = "/config/update"
        val tag = "DocumentNetwork"
        // The method name feeds both safeApiCall's logging and the envelope check, so the two
        // report the same operation.
        val method = "updateConfig"
        // A fresh key per call, sent as the Idempotency-Key header
        val idempotencyKey = IdempotencyKey.fresh()

        // A successful HTTP result is still checked against the body's status and message, so an
        // error envelope can come back as a failure.
        return safeApiCall<DocumentConfigResponse>(tag, method, decoder) {
            // DOCUMENT_HOST is combined with the path when the lambda runs, not when
            // updateConfigAsync is entered.
            client.post(SeldaroConfig.shared().getRestApiEndPointFor(DOCUMENT_HOST, path)) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
        }.failOnErrorEnvelope(tag, method, ::updateConfigAsyncStatus, ::updateConfigAsyncMessage)
    }
    
    suspend inline fun <reified T : Any> analysisConfigAsync(
        request: AnalysisDocumentConfigRequest,
    ): Result<T> {
        val path = "/config/analysis"
        val tag = "DocumentNetwork"
        val method = "analysisConfig"

        // The onErrorMessage text, "Current Method: analysisConfig", is also passed on as the
        // method name for failOnErrorEnvelope.
        return performWithCatchingEnvelopeHandling<AnalysisDocumentConfigRequest, T, AnalysisDocumentConfigResponse>(
            tag = tag,
            onErrorMessage = "Current Method: $method",
        ) {
            // The URL is resolved inside the block, so it uses whatever SeldaroConfig.shared()
            // holds when the request runs.
            val url = SeldaroConfig.shared().getRestApiEndPointFor(DOCUMENT_HOST, path)
            // buildTypedRequest makes its own idempotency key, so each analysisConfigAsync call
            // sends exactly one new key.
            buildTypedRequest<AnalysisDocumentConfigRequest, T>(
                url = url,
                tag = tag,
                method = method,
                requestBody = request,
            )
        }
    }
    
    /**
     * Works like analysisConfigAsync, with the "/config/extensions" path and
     * DocumentExtensionsConfigResponse as the envelope type that T's JSON must fit.
     */
    suspend inline fun <reified T : Any> extensionsConfigAsync(
        request: DocumentExtensionsConfigRequest,
    ): Result<T> {
        val path = "/config/extensions"
        val tag = "DocumentNetwork"
        val method = "extensionsConfig"
        
        return performWithCatchingEnvelopeHandling<DocumentExtensionsConfigRequest, T, DocumentExtensionsConfigResponse>(
            tag = tag,
            onErrorMessage = "Current Method: $method",
        ) {
            // As in analysisConfigAsync, the URL is resolved inside the block, so it uses the
            // configuration current when the request runs.
            val url = SeldaroConfig.shared().getRestApiEndPointFor(DOCUMENT_HOST, path)
            buildTypedRequest<DocumentExtensionsConfigRequest, T>(
                url = url,
                tag = tag,
                method = method,
                requestBody = request,
            )
        }
    }

    /**
     * POST /api/document/config/retrieve. Body: RetrieveDocumentConfigRequest. Fetches the
     * supported/required document list.
     */
    suspend fun retrieveConfigAsync(
        request: RetrieveDocumentConfigRequest,
    ): Result<DocumentConfigListResponse> {
        // The key is made once, outside the lambda, so it is fixed before safeApiCall runs the
        // block.
        val idempotencyKey = IdempotencyKey.fresh()
        // A response that decodes but carries an error envelope still fails the Result, with the
        // envelope's status and message.
        return failOnErrorEnvelope(
            safeApiCall<DocumentConfigListResponse>("DocumentNetwork", "retrieveConfig", decoder) {
                // The literal base path is the same text as DOCUMENT_HOST.
                client.post(
                    SeldaroConfig.shared().getRestApiEndPointFor("/api/document", "/config/retrieve")
                ) {
                    contentType(ContentType.Application.Json)
                    header("Idempotency-Key", idempotencyKey)
                    setBody(request)
                }
            },
            "DocumentNetwork",
            "retrieveConfig",
            ::retrieveConfigAsyncStatus,
            ::retrieveConfigAsyncMessage
        )
    }

    /**
     * Runs the same inline chain as createConfigAsync, but uses the TAG constant and calls
     * readCappedResponseBody in plain function form.
     */
    suspend fun deleteConfigAsync(
        request: DeleteDocumentConfigRequest
    ): Result<DocumentConfigResponse> {
        val baseEndpoint = "/api/document"
        val apiEndpoint = "/config/delete"
        val method = "deleteConfig"

        val idempotencyKey = IdempotencyKey.fresh()

        val result: Result<DocumentConfigResponse> = try {
            // The URL is resolved inside the try, so an exception from SeldaroConfig also ends up
            // as a failed Result through the Throwable catch.
            val url = SeldaroConfig.shared().getRestApiEndPointFor(baseEndpoint, apiEndpoint)

            val response = client.post(url) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }

            // The status code is read before the body, so every branch, including a decode
            // failure, reports the same code.
            val httpCode = response.status.value

            // A failed body read is returned as it is, without being wrapped
            readCappedResponseBody(response, TAG, method).fold(
                onSuccess = { body ->
                    when {
                        // A 404 reply, for example, logs "deleteConfig: HTTP error (404)" and
                        // yields apiErrorForErrorBody(404, body).
                        !response.status.isSuccess() -> {
                            SeldaroLogger.e(TAG, "$method: HTTP error ($httpCode)")
                            Result.failure(apiErrorForErrorBody(httpCode, body))
                        }
                        // Reached only for 2xx replies, because the status check above comes
                        // first.
                        body.isBlank() -> {
                            SeldaroLogger.e(TAG, "$method: blank response body")
                            Result.failure(
                                ApiError.Server(
                                    code = "empty_response",
                                    message = "Server returned empty response",
                                    httpCode = httpCode,
                                )
                            )
                        }
                        else -> {
                            try {
                                // The explicit serializer gives the same result type as the
                                // reified decodeFromString form used in createConfigAsync.
                                val decoded = decoder.decodeFromString(
                                    DocumentConfigResponse.serializer(),
                                    body
                                )
                                SeldaroLogger.d(TAG, "$method: success")
                                Result.success(decoded)
                            } catch (e: CancellationException) {
                                // This rethrow covers cancellation raised while decoding; the
                                // outer catch covers the send and the body read.
                                throw e
                            } catch (e: Exception) {
                                SeldaroLogger.e(TAG, "$method: 2xx body failed to decode: ${e.message}", e)
                                Result.failure(
                                    ApiError.Server(
                                        code = "decode_error",
                                        message = "Response could not be decoded: ${e.message}",
                                        httpCode = httpCode,
                                    )
                                )
                            }
                        }
                    }
                },
                onFailure = { error -> Result.failure(error) },
            )
        } catch (throwable: CancellationException) {
            // Cancellation from the send or the body read is rethrown before the broader catches
            // can wrap it.
            throw throwable
        } catch (throwable: ResponseException) {
            Result.failure(apiErrorForResponseException(throwable, TAG, method))
        } catch (throwable: HttpRequestTimeoutException) {
            // This branch stays above IOException, because Ktor's timeout exception is an
            // IOException.
            SeldaroLogger.e(TAG, "$method timed out: ${throwable.message}", throwable)
            Result.failure(
                ApiError.Timeout(
                    message = throwable.message ?: "Request timed out",
                    cause = throwable
                )
            )
        } catch (throwable: IOException) {
            SeldaroLogger.e(TAG, "$method I/O error: ${throwable.message}", throwable)
            Result.failure(
                ApiError.Network(
                    code = "network_error",
                    message = throwable.message ?: "Network I/O error",
                    cause = throwable,
                )
            )
        } catch (throwable: Throwable) {
            SeldaroLogger.e(TAG, "$method failed: ${throwable.message}", throwable)
            // Any other Throwable is reported as a network_error with the generic fallback text.
            Result.failure(
                ApiError.Network(
                    code = "network_error",
                    message = throwable.message ?: "Network request failed",
                    cause = throwable,
                )
            )
        }

        // Turns a decoded response that carries an error envelope into a failure
        return result.failOnErrorEnvelope(
            tag = TAG,
            method = method,
            statusOf = ::deleteConfigAsyncStatus,
            messageOf = ::deleteConfigAsyncMessage,
        )
    }

    /**
     * All HTTP and decode handling is left to safeApiCall. The tag and method literals must match
     * the ones given to failOnErrorEnvelope for the logs to line up.
     */
    suspend fun createTemplateAsync(request: CreateDocumentTemplateRequest): Result<DocumentTemplateResponse> {
        val idempotencyKey = IdempotencyKey.fresh()
        return safeApiCall<DocumentTemplateResponse>("DocumentNetwork", "createTemplate", decoder) {
            client
                .post(SeldaroConfig.shared().getRestApiEndPointFor("/api/document", "/template/create")) {
                    contentType(ContentType.Application.Json)
                    header("Idempotency-Key", idempotencyKey)
                    setBody(request)
                }
        }.failOnErrorEnvelope(
            "DocumentNetwork",
            "createTemplate",
            ::createTemplateAsyncStatus,
            ::createTemplateAsyncMessage,
        )
    }

    /**
     * Uses the same inline chain as createConfigAsync, with json as a local alias for decoder.
     */
    suspend fun updateTemplateAsync(request: UpdateDocumentTemplateRequest): Result<DocumentTemplateResponse> {
        // One fresh idempotency key per call, sent as a request header.
        val key = IdempotencyKey.fresh()
        val json = decoder
        val result: Result<DocumentTemplateResponse> = try {
            val response = client.post(
                SeldaroConfig.shared().getRestApiEndPointFor("/api/document", "/template/update"),
            ) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", key)
                setBody(request)
            }

            // The code is captured before the body is read, so the HTTP-error, empty-body and
            // decode-failure branches all carry it.
            val code = response.status.value
            response.readCappedResponseBody(TAG, "updateTemplate").fold(
                onSuccess = { body ->
                    when {
                        // Branch order matters. A non-2xx reply is mapped from its body even when
                        // that body is blank, and only 2xx replies reach the blank or decode
                        // checks.
                        !response.status.isSuccess() -> {
                            SeldaroLogger.e(TAG, "updateTemplate: HTTP error ($code)")
                            Result.failure(apiErrorForErrorBody(code, body))
                        }

                        body.isBlank() -> {
                            SeldaroLogger.e(TAG, "updateTemplate: blank response body")
                            Result.failure(ApiError.Server("empty_response", "Server returned empty response", code))
                        }

                        else -> try {
                            // A decode error, such as a missing required field, is caught below
                            // and becomes a decode_error carrying this reply's code.
                            val decoded = json.decodeFromString(DocumentTemplateResponse.serializer(), body)
                            SeldaroLogger.d(TAG, "updateTemplate: success")
                            Result.success(decoded)
                        } catch (error: CancellationException) {
                            // Rethrown before the Exception catch, which would otherwise swallow
                            // cancellation.
                            throw error
                        } catch (error: Exception) {
                            SeldaroLogger.e(TAG, "updateTemplate: 2xx body failed to decode: ${error.message}", error)
                            Result.failure(
                                ApiError.Server(
                                    "decode_error",
                                    "Response could not be decoded: ${error.message}",
                                    code,
                                ),
                            )
                        }
                    }
                },
                onFailure = { error -> Result.failure(error) },
            )
        } catch (error: CancellationException) {
            // Keeps cancellation propagating out of updateTemplateAsync.
            throw error
        } catch (error: ResponseException) {
            Result.failure(apiErrorForResponseException(error, TAG, "updateTemplate"))
        } catch (error: HttpRequestTimeoutException) {
            SeldaroLogger.e(TAG, "updateTemplate timed out: ${error.message}", error)
            // A timeout is reported as ApiError.Timeout, separate from generic network errors.
            Result.failure(ApiError.Timeout(message = error.message ?: "Request timed out", cause = error))
        } catch (error: IOException) {
            SeldaroLogger.e(TAG, "updateTemplate I/O error: ${error.message}", error)
            // These positional arguments are code, message and cause, in the same order as the
            // named ones used elsewhere.
            Result.failure(ApiError.Network("network_error", error.message ?: "Network I/O error", error))
        } catch (error: Throwable) {
            SeldaroLogger.e(TAG, "updateTemplate failed: ${error.message}", error)
            // Any other throwable falls into this generic branch.
            Result.failure(ApiError.Network("network_error", error.message ?: "Network request failed", error))
        }

        // Turns an error envelope inside a successful reply into a failure.
        return result.failOnErrorEnvelope(TAG, "updateTemplate", ::updateTemplateAsyncStatus, ::updateTemplateAsyncMessage)
    }

    suspend fun retrieveTemplateAsync(
        request: RetrieveDocumentTemplateRequest
    ): Result<DocumentTemplateResponse> {
        val idempotencyKey = IdempotencyKey.fresh()
        // The type safeApiCall decodes to is inferred from the declared outcome type. The tag and
        // method come from TAG and Method.RETRIEVE_TEMPLATE, not from literals.
        val outcome: Result<DocumentTemplateResponse> = safeApiCall(TAG, Method.RETRIEVE_TEMPLATE, decoder) {
            // The named arguments api and name pair the base path with the retrieve path.
            client.post(
                SeldaroConfig.shared().getRestApiEndPointFor(
                    api = API_DOCUMENT,
                    name = Path.TEMPLATE_RETRIEVE
                )
            ) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
        }
        // A reply that decoded fine can still carry an error envelope; this turns it into a failed
        // Result.
        return outcome.failOnErrorEnvelope(
            tag = TAG,
            method = Method.RETRIEVE_TEMPLATE,
            statusOf = ::retrieveTemplateAsyncStatus,
            messageOf = ::retrieveTemplateAsyncMessage
        )
    }

    /**
     * The method runs the inline chain inside a labelled run block, so the body read can leave
     * early and the result still reaches the envelope check.
     */
    suspend fun generateAsync(request: GenerateDocumentRequest): Result<GeneratedDocumentResponse> {
        // A fresh key per call, sent as the Idempotency-Key header.
        val idempotencyKey = IdempotencyKey.fresh()
        val tag = "DocumentNetwork"
        val opName = "generate"
        val json = decoder
        // The label lets a failed body read leave with return@call. That exits only the run block,
        // so the failure still becomes result and passes through failOnErrorEnvelope below.
        val result: Result<GeneratedDocumentResponse> = run call@{
            try {
                val http = client.post(SeldaroConfig.shared().getRestApiEndPointFor("/api/document", "/generate")) {
                    contentType(ContentType.Application.Json)
                    header("Idempotency-Key", idempotencyKey)
                    setBody(request)
                }
                // Read before the body so that both the HTTP-error and decode-failure results
                // carry it.
                val status = http.status.value
                // A failed body read is passed on unchanged.
                val raw = readCappedResponseBody(http, tag, opName).getOrElse { return@call Result.failure(it) }
                // The if / else-if / else chain is the value of the try, and so of the run block.
                if (!http.status.isSuccess()) {
                    SeldaroLogger.e(tag, "$opName: HTTP error ($status)")
                    Result.failure(apiErrorForErrorBody(status, raw))
                } else if (raw.isBlank()) {
                    SeldaroLogger.e(tag, "$opName: blank response body")
                    Result.failure(
                        ApiError.Server(
                            code = "empty_response",
                            message = "Server returned empty response",
                            httpCode = status
                        )
                    )
                } else {
                    // A 2xx body must decode to the expected type; a mismatch is a contract/decode failure.
                    try {
                        // The success log runs inside also, after decoding and before wrapping, so
                        // it appears only for bodies that parsed.
                        Result.success(
                            json.decodeFromString<GeneratedDocumentResponse>(raw).also {
                                SeldaroLogger.d(tag, "$opName: success")
                            }
                        )
                    } catch (throwable: Exception) {
                        // Catching Exception and then rethrowing cancellation has the same effect
                        // as the separate catch the other methods use.
                        if (throwable is CancellationException) throw throwable
                        SeldaroLogger.e(tag, "$opName: 2xx body failed to decode: ${throwable.message}", throwable)
                        Result.failure(
                            ApiError.Server(
                                code = "decode_error",
                                message = "Response could not be decoded: ${throwable.message}",
                                httpCode = status
                            )
                        )
                    }
                }
            } catch (throwable: CancellationException) {
                // Cancellation from the send or the body read is rethrown here.
                throw throwable
            } catch (throwable: ResponseException) {
                Result.failure(apiErrorForResponseException(throwable, tag, opName))
            } catch (throwable: HttpRequestTimeoutException) {
                SeldaroLogger.e(tag, "$opName timed out: ${throwable.message}", throwable)
                // The named arguments are in a different order from the other methods, but they
                // build the same ApiError.Timeout.
                Result.failure(ApiError.Timeout(cause = throwable, message = throwable.message ?: "Request timed out"))
            } catch (throwable: IOException) {
                SeldaroLogger.e(tag, "$opName I/O error: ${throwable.message}", throwable)
                // The IOException branch stays below the timeout branch, so it only sees
                // non-timeout I/O errors.
                Result.failure(ApiError.Network(code = "network_error", message = throwable.message ?: "Network I/O error", cause = throwable))
            } catch (throwable: Throwable) {
                SeldaroLogger.e(tag, "$opName failed: ${throwable.message}", throwable)
                // Any other Throwable becomes a network_error with the generic fallback message.
                Result.failure(ApiError.Network(code = "network_error", message = throwable.message ?: "Network request failed", cause = throwable))
            }
        }
        // A 2xx body that decoded can still be rejected here by its envelope status.
        return result.failOnErrorEnvelope(
            "DocumentNetwork",
            "generate",
            ::generateAsyncStatus,
            ::generateAsyncMessage
        )
    }

    /**
     * The whole try expression is the first argument to failOnErrorEnvelope, so the Result from
     * every branch is checked.
     */
    suspend fun retrieveGeneratedAsync(request: RetrieveGeneratedDocumentRequest): Result<GeneratedDocumentResponse> {
        // Each logical retrieve call gets its own key.
        val idempotencyKey = IdempotencyKey.fresh()
        val tag = "DocumentNetwork"
        val method = "retrieveGenerated"
        val json = decoder
        // The tag and method literals after the try repeat the local tag and method values.
        return failOnErrorEnvelope(
            try {
                val response: HttpResponse = client.post(SeldaroConfig.shared().getRestApiEndPointFor("/api/document", "/generated/retrieve")) {
                    contentType(ContentType.Application.Json)
                    header("Idempotency-Key", idempotencyKey)
                    setBody(request)
                }
                val httpCode = response.status.value
                // The whole Result is kept, not just its value, so the read's error can be passed
                // on if the read fails.
                val bodyResult = response.readCappedResponseBody(tag, method)
                val body = bodyResult.getOrNull()
                // A null from getOrNull is taken as a failed read, and the failure stored in
                // bodyResult is passed on unwrapped.
                if (body == null) {
                    // Reading the body failed; pass its error through unchanged.
                    Result.failure(bodyResult.exceptionOrNull()!!)
                } else if (!response.status.isSuccess()) {
                    SeldaroLogger.e(tag, "$method: HTTP error ($httpCode)")
                    Result.failure(apiErrorForErrorBody(httpCode, body))
                } else if (body.isBlank()) {
                    SeldaroLogger.e(tag, "$method: blank response body")
                    Result.failure(ApiError.Server("empty_response", "Server returned empty response", httpCode))
                } else {
                    try {
                        // The decode uses an explicit serializer, so no reified type argument is
                        // needed here.
                        val decoded = json
                            .decodeFromString(GeneratedDocumentResponse.serializer(), body)
                        SeldaroLogger.d(tag, "$method: success")
                        Result.success(decoded)
                    } catch (e: CancellationException) {
                        // Cancellation during decoding is rethrown, not turned into a
                        // decode_error.
                        throw e
                    } catch (e: Exception) {
                        SeldaroLogger.e(tag, "$method: 2xx body failed to decode: ${e.message}", e)
                        Result.failure(
                            ApiError.Server("decode_error", "Response could not be decoded: ${e.message}", httpCode)
                        )
                    }
                }
            } catch (e: CancellationException) {
                // Cancellation from the send or the body read propagates instead of becoming a
                // failed Result.
                throw e
            } catch (e: ResponseException) {
                // The tag and method name go to apiErrorForResponseException for its own logging.
                Result.failure(apiErrorForResponseException(e, tag, method))
            } catch (e: HttpRequestTimeoutException) {
                SeldaroLogger.e(tag, "$method timed out: ${e.message}", e)
                // This branch sits above the IOException branch because Ktor's timeout exception
                // is an IOException.
                Result.failure(ApiError.Timeout(cause = e, message = e.message ?: "Request timed out"))
            } catch (e: IOException) {
                SeldaroLogger.e(tag, "$method I/O error: ${e.message}", e)
                // The positional arguments are code, message and cause.
                Result.failure(ApiError.Network("network_error", e.message ?: "Network I/O error", e))
            } catch (e: Throwable) {
                SeldaroLogger.e(tag, "$method failed: ${e.message}", e)
                // The remaining throwables are reported with the generic network fallback.
                Result.failure(ApiError.Network("network_error", e.message ?: "Network request failed", e))
            },
            "DocumentNetwork",
            "retrieveGenerated",
            ::retrieveGeneratedAsyncStatus,
            ::retrieveGeneratedAsyncMessage,
        )
    }

    /**
     * The list call goes through safeApiCall and the same envelope check as the single-template
     * calls.
     */
    suspend fun retrieveAllTemplatesAsync(
        request: RetrieveAllDocumentTemplatesRequest,
    ): Result<DocumentTemplateListResponse> {
        // One key per call, made before the request block, as in the other template calls.
        val idempotencyKey = IdempotencyKey.fresh()
        // safeApiCall decodes to DocumentTemplateListResponse, the type the retrieveAllTemplates
        // readers expect.
        return safeApiCall<DocumentTemplateListResponse>("DocumentNetwork", "retrieveAllTemplates", decoder) {
            client.post(SeldaroConfig.shared().getRestApiEndPointFor("/api/document", "/template/retrieve_all")) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
        }.failOnErrorEnvelope(
            "DocumentNetwork",
            "retrieveAllTemplates",
            ::retrieveAllTemplatesAsyncStatus,
            ::retrieveAllTemplatesAsyncMessage,
        )
    }

    /**
     * The key is created before safeApiCall, so it is fixed for this call's block.
     */
    suspend fun deleteTemplateAsync(request: DeleteDocumentTemplateRequest): Result<DocumentTemplateResponse> {
        val idempotencyKey = IdempotencyKey.fresh()
        // A decoded delete reply whose envelope marks an error still comes back as a failure.
        return safeApiCall<DocumentTemplateResponse>("DocumentNetwork", "deleteTemplate", decoder) {
            client.post(SeldaroConfig.shared().getRestApiEndPointFor("/api/document", "/template/delete")) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
        }.failOnErrorEnvelope(
            "DocumentNetwork",
            "deleteTemplate",
            ::deleteTemplateAsyncStatus,
            ::deleteTemplateAsyncMessage,
        )
    }

    /**
     * Generated-document lists follow the same safeApiCall and envelope-check path as the template
     * list.
     */
    suspend fun retrieveAllGeneratedAsync(
        request: RetrieveAllGeneratedDocumentsRequest,
    ): Result<GeneratedDocumentListResponse> {
        val idempotencyKey = IdempotencyKey.fresh()
        // The method literal "retrieveAllGenerated" must match the one given to
        // failOnErrorEnvelope below for the logs to line up.
        return safeApiCall<GeneratedDocumentListResponse>("DocumentNetwork", "retrieveAllGenerated", decoder) {
            client.post(SeldaroConfig.shared().getRestApiEndPointFor("/api/document", "/generated/retrieve_all")) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
        }.failOnErrorEnvelope(
            "DocumentNetwork",
            "retrieveAllGenerated",
            ::retrieveAllGeneratedAsyncStatus,
            ::retrieveAllGeneratedAsyncMessage,
        )
    }

    /**
     * Runs [block]; anything it throws becomes a failed Result logged with [onErrorMessage]. A
     * decoded reply is then read as the envelope [E], whose status decides success.
     */
    @PublishedApi
    internal suspend inline fun <B, reified T : Any, reified E : DocumentEnvelope> performWithCatchingEnvelopeHandling(
        tag: String,
        onErrorMessage: String,
        block: () -> Result<T>,
    ): Result<T> {
        // block is inlined here, so a throw from inside it, such as one from URL resolution, is
        // caught below. Failures the block already returns as Results pass through untouched.
        val result = try {
            block()
        } catch (e: CancellationException) {
            // Cancellation is rethrown; without this it would be an Exception caught on the next
            // branch.
            throw e
        } catch (e: Exception) {
            // Only Exception is caught here, so Errors propagate out of the caller.
            SeldaroLogger.e(tag, "$onErrorMessage: ${e.message}", e)
            // The message is prefixed, so an analysisConfigAsync failure reads "Current Method:
            // analysisConfig: " followed by the exception's message.
            Result.failure(ApiError.Network(message = "$onErrorMessage: ${e.message}", cause = e))
        }
        // Each reader encodes the decoded T to a JsonElement with decoder and decodes that as E.
        // T's JSON must therefore fit E, and the status and message readers each do their own
        // round trip.
        return result.failOnErrorEnvelope(
            tag,
            onErrorMessage,
            { decoder.decodeFromJsonElement<E>(decoder.encodeToJsonElement(it)).status },
            { decoder.decodeFromJsonElement<E>(decoder.encodeToJsonElement(it)).message },
        )
    }

    /** POSTs [requestBody] as JSON to [url] with a fresh Idempotency-Key and decodes the reply as [T]. */
    @PublishedApi
    internal suspend inline fun <reified B, reified T> buildTypedRequest(
        url: String,
        tag: String,
        method: String,
        requestBody: B,
    ): Result<T> {
        // One key is made per buildTypedRequest call, before safeApiCall's block runs.
        val idempotencyKey = IdempotencyKey.fresh()
        // safeApiCall is given the type T and decoder; the lambda only performs the POST.
        return safeApiCall<T>(tag, method, decoder) {
            client.post(url) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                // B is reified because Ktor's setBody is a reified inline function that records
                // the body's type for serialization.
                setBody(requestBody)
            }
        }
    }
}
