// Stand-in for MSAL's PublicClientApplication (Microsoft sign-in can't be reached here): signs in the account a run names.
package com.microsoft.identity.client

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.microsoft.identity.client.exception.MsalException
import org.json.JSONObject
import java.util.UUID

/**
 * The account signed in is the one a run names: the system property [USERNAME_PROPERTY], else the key
 * [USERNAME_KEY] of the raw JSON configuration. Its access token is [TOKEN_PREFIX] + username, which
 * the backend stand-in exchanges at POST /oauth/microsoft/token. Callbacks come on the main thread,
 * as MSAL's do.
 */
abstract class PublicClientApplication internal constructor() : IPublicClientApplication {

    companion object {
        const val USERNAME_PROPERTY = "msal.username"
        const val USERNAME_KEY = "stand_in_username"
        const val TOKEN_PREFIX = "msal."

        @JvmStatic
        fun createMultipleAccountPublicClientApplication(
            context: Context,
            configFileResourceId: Int,
            listener: IPublicClientApplication.IMultipleAccountApplicationCreatedListener,
        ) {
            val main = Handler(Looper.getMainLooper())
            val config = try {
                context.resources.openRawResource(configFileResourceId).bufferedReader().use { JSONObject(it.readText()) }
            } catch (e: Exception) {
                main.post { listener.onError(MsalException("invalid_configuration", "Configuration unreadable: $e")) }
                return
            }
            main.post { listener.onCreated(MultipleAccountPublicClientApplication(config)) }
        }
    }
}

internal class MultipleAccountPublicClientApplication(
    private val config: JSONObject,
) : PublicClientApplication(), IMultipleAccountPublicClientApplication {

    private val accounts = mutableListOf<IAccount>()
    private val main = Handler(Looper.getMainLooper())

    override fun acquireToken(acquireTokenParameters: AcquireTokenParameters) {
        val callback = requireNotNull(acquireTokenParameters.callback) { "callback is required" }
        // Unlike MSAL, no browser or account picker is shown and nothing goes over the network:
        // the named user is signed in at once, so onCancel is never called.
        val username = System.getProperty(USERNAME_PROPERTY) ?: config.optString(USERNAME_KEY).ifEmpty { null }
        main.post {
            when {
                acquireTokenParameters.activity == null || acquireTokenParameters.scopes.isEmpty() ->
                    callback.onError(MsalException("invalid_parameter", "an activity and scopes are required"))
                username == null ->
                    callback.onError(MsalException("no_account", "no account: set $USERNAME_PROPERTY or \"$USERNAME_KEY\""))
                else -> {
                    val account = Account(username, tenantOf(username))
                    accounts.removeAll { it.id == account.id }
                    accounts += account
                    callback.onSuccess(Result(TOKEN_PREFIX + username, account.tenantId, account))
                }
            }
        }
    }

    /**
     * Unlike MSAL, whose blocking removeAccount throws when called on the main thread, this one
     * runs on any thread and never throws.
     */
    override fun removeAccount(account: IAccount?): Boolean =
        account != null && accounts.removeAll { it.id == account.id }

    override fun removeAccount(account: IAccount?, callback: IMultipleAccountPublicClientApplication.RemoveAccountCallback) {
        main.post {
            removeAccount(account)
            callback.onRemoved()
        }
    }

    /** The configuration's tenant, else one derived from the username's domain. */
    private fun tenantOf(username: String): String =
        config.optJSONArray("authorities")?.optJSONObject(0)?.optJSONObject("audience")?.optString("tenant_id")
            ?.ifEmpty { null }
            ?: UUID.nameUUIDFromBytes(username.substringAfter('@').toByteArray()).toString()

    private data class Account(override val username: String, override val tenantId: String) : IAccount {
        override val id: String = UUID.nameUUIDFromBytes(username.toByteArray()).toString()
        override val authority: String = "https://login.microsoftonline.com/$tenantId"
        // These claims are fixed values built from the username, where MSAL takes an account's
        // claims from its ID token.
        override val claims: Map<String, *> =
            mapOf("oid" to id, "tid" to tenantId, "preferred_username" to username, "name" to username.substringBefore('@'))
    }

    private data class Result(
        override val accessToken: String,
        override val tenantId: String?,
        override val account: IAccount,
    ) : IAuthenticationResult
}
