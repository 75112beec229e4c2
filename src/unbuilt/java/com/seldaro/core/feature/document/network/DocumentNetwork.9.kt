/*
 * Sends a template-retrieve request as a JSON POST to the document endpoint and returns the reply
 * as a Result. The request runs inside safeApiCall with the shared decoder. Its outcome then goes
 * to failOnErrorEnvelope, together with two private text builders: one describes the data side of
 * a reply and the other describes the error side.
 */
package com.seldaro.core.feature.document.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.constant.SeldaroConfig
import com.seldaro.core.network.IdempotencyKey
import com.seldaro.core.network.failOnErrorEnvelope
import com.seldaro.core.network.rest.BaseNetwork
import com.seldaro.core.network.rest.safeApiCall
import io.ktor.client.HttpClient
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

/**
 * Posts document template requests and maps the replies into a Result.
 */
@InternalSeldaroApi
class DocumentNetwork : BaseNetwork() {
    /**
     * Each instance builds this client once with the common and timeout configuration, and every
     * request made by the instance reuses it.
     */
    override val client = HttpClient {
        commonConfig()
        timeoutConfig()
    }

    companion object {
        const val API_DOCUMENT = "/api/document"

        /** Internal API paths for Document operations */
        object Path {
            const val TEMPLATE_RETRIEVE = "/template/retrieve"
        }

        const val TAG = "DocumentNetwork"

        /** Method names used for logging */
        object Method {
            const val RETRIEVE_TEMPLATE = "retrieveTemplate"
        }
    }

    /**
     * Builds log text for a reply; the request part is rebuilt from the reply's model rather than
     * taken from the request that was sent.
     */
    private fun retrieveTemplateAsyncLambda1(it: DocumentTemplateResponse) = """
                                    
                                     Request:
                                     model = ${RetrieveDocumentTemplateRequest(it.model)}
                                     
                                     Response:
                                     data = ${it.data}
                """.trimIndent()

    private fun retrieveTemplateAsyncLambda2(it: DocumentTemplateResponse): String {
        // A missing code or message becomes an empty string, and the reply's class name is added
        // so the text shows which response type it came from.
        val code = it.errorCode ?: ""
        val message = it.errorMessage ?: ""
        val responseName = it::class.simpleName.orEmpty()
        return """
            code = $code
            message = $message
            response = $responseName
        """.trimIndent()
    }

    suspend fun retrieveTemplateAsync(
        request: RetrieveDocumentTemplateRequest
    ): Result<DocumentTemplateResponse> {
        // The key is made once, before the call, and the request lambda captures it, so any rerun
        // of that lambda sends the same key, while each call of this method gets a new one.
        val idempotencyKey = IdempotencyKey.fresh()
        val outcome: Result<DocumentTemplateResponse> = safeApiCall(TAG, Method.RETRIEVE_TEMPLATE, decoder) {
            client.post(
                SeldaroConfig.shared().getRestApiEndPointFor(
                    root = API_DOCUMENT,
                    path = Path.TEMPLATE_RETRIEVE
                )
            ) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
        }
        // This method returns whatever failOnErrorEnvelope makes of the outcome and the two
        // describers.
        return outcome.failOnErrorEnvelope(
            tag = TAG,
            method = Method.RETRIEVE_TEMPLATE,
            describeData = ::retrieveTemplateAsyncLambda1,
            describeError = ::retrieveTemplateAsyncLambda2
        )
    }
}
