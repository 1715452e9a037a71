/*
 * Implements CredentialClient on top of Google Play services' GoogleApi. Each of the three
 * requests is wrapped in a TaskApiCall, tagged with a feature constant and a method key, and run
 * through doRead on a CredentialServiceClient. The connection is built by the companion's client
 * builder. Inside the call, the request goes to the bound service together with a callback stub
 * that holds the call's TaskCompletionSource. When the service replies, the stub completes the
 * Task with either the result or an ApiException, so callers see the outcome only through the
 * returned Task.
 */
package app.credential.restore

import tasks.Task
import tasks.TaskCompletionSource

import android.content.Context
import android.os.Looper

import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.GoogleApi
import com.google.android.gms.common.api.internal.ConnectionCallbacks
import com.google.android.gms.common.api.internal.OnConnectionFailedListener
import com.google.android.gms.common.api.internal.TaskApiCall
import com.google.android.gms.common.internal.ClientSettings
import com.google.android.gms.internal.auth_blockstore.zzab
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.TaskUtil

import credentials.CredentialBlobRequest
import credentials.CredentialBlobResponse
import credentials.CredentialClient
import credentials.CredentialDataRequest
import credentials.CredentialDataResponse
import credentials.CredentialPasswordRequest

class RestoreCredentialClient(
    context: Context,
) : GoogleApi<Api.ApiOptions.NoOptions>(
    context,
    api,
    Api.ApiOptions.NO_OPTIONS,
    GoogleApi.Settings.DEFAULT_SETTINGS
), CredentialClient {
    /**
     * Data requests go through dispatchSaveRequest. The returned Task finishes only when
     * ResponseResultCallback gets the service reply.
     */
    override fun getCredentialData(request: CredentialDataRequest): Task<CredentialDataResponse> {
        return doRead(
            TaskApiCall.builder<CredentialServiceClient, CredentialDataResponse>().setFeatures(zzab.zzk)
                .run { client, callback ->
                    dispatchSaveRequest(request, client, callback)
                }.setMethodKey(
                1695
            ).build()
        )
    }
    /**
     * The password request returns a Boolean that FlagResultCallback delivers.
     */
    override fun getCredentialPassword(request: CredentialPasswordRequest): Task<Boolean> {
        return doRead(
            TaskApiCall.builder<CredentialServiceClient, Boolean>().setFeatures(zzab.zzi)
                .run { client, callback ->
                    dispatchAuthRequest(request, client, callback)
                }.setMethodKey(
                1694
            ).build()
        )
    }
    /**
     * Blob requests are answered through CredentialResultCallback, which holds this call's
     * completion source.
     */
    override fun getCredentialBlob(request: CredentialBlobRequest): Task<CredentialBlobResponse> {
        return doRead(
            TaskApiCall.builder<CredentialServiceClient, CredentialBlobResponse>().setFeatures(zzab.zzj)
                .run { client, callback ->
                    dispatchCredentialRequest(request, client, callback)
                }.setMethodKey(
                1693
            ).build()
        )
    }
    internal companion object {
        /**
         * GoogleApi uses this key to find the client instance that clientBuilder created for this
         * API.
         */
        private val clientKey = Api.ClientKey<CredentialServiceClient>()
        private val clientBuilder = object : Api.AbstractClientBuilder<CredentialServiceClient, Api.ApiOptions.NoOptions>() {
            // The connection layer calls this with its looper, settings and listeners. The options
            // argument is not passed to the client.
            override fun buildClient(
                context: Context,
                looper: Looper,
                clientSettings: ClientSettings,
                options: Api.ApiOptions.NoOptions,
                connectedListener: ConnectionCallbacks,
                connectionFailedListener: OnConnectionFailedListener
            ): CredentialServiceClient {
                return CredentialServiceClient(
                    context,
                    looper,
                    clientSettings,
                    connectedListener,
                    connectionFailedListener
                )
            }
        }
        // Google API descriptor that builds the credential service client on connection
        private val api = Api<Api.ApiOptions.NoOptions>(
            "RestoreCredential.API",
            clientBuilder,
            clientKey
        )
        private fun dispatchAuthRequest(
            request: CredentialPasswordRequest,
            client: CredentialServiceClient,
            callback: TaskCompletionSource<Boolean>
        ) {
            // Runs on the connected client inside the TaskApiCall. Each call gets its own callback
            // wrapping its own completion source.
            client.getService().getCredentialPassword(request, FlagResultCallback(callback))
        }
        private fun dispatchCredentialRequest(
            request: CredentialBlobRequest,
            client: CredentialServiceClient,
            callback: TaskCompletionSource<CredentialBlobResponse>
        ) {
            client.getService().getCredentialBlob(request, CredentialResultCallback(callback))
        }
        private fun dispatchSaveRequest(
            request: CredentialDataRequest,
            client: CredentialServiceClient,
            callback: TaskCompletionSource<CredentialDataResponse>
        ) {
            client.getService().getCredentialData(request, ResponseResultCallback(callback))
        }
    }
}
private class FlagResultCallback(
    private val completer: TaskCompletionSource<Boolean>,
) : CredentialPasswordCallback.Stub() {
    override fun onResult(status: Status, result: Boolean) {
        // Sets the Boolean when the status is successful. Otherwise it fails the Task with an
        // ApiException built from the status.
        TaskUtil.setResultOrApiException(status, result, completer)
    }
}
private class CredentialResultCallback(
    private val completer: TaskCompletionSource<CredentialBlobResponse>,
) : CredentialBlobCallback.Stub() {
    override fun onResult(status: Status, response: CredentialBlobResponse) {
        // Same completion rule as the password callback, applied to a CredentialBlobResponse.
        TaskUtil.setResultOrApiException(status, response, completer)
    }
}
private class ResponseResultCallback(
    private val completer: TaskCompletionSource<CredentialDataResponse>,
) : CredentialDataCallback.Stub() {
    override fun onResult(status: Status, response: CredentialDataResponse) {
        // Finishes the data Task the same way: the response on success, an ApiException from the
        // status otherwise.
        TaskUtil.setResultOrApiException(status, response, completer)
    }
}
