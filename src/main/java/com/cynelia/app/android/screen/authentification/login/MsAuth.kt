/*
 * Runs an interactive Microsoft sign-in through an MSAL multiple-account client and reports the
 * outcome to an MSAuthCallback. connect is the only public entry. The first call creates the
 * client asynchronously and requests a token from the creation callback. Later calls first remove
 * the account from the last success, then request a token. accountApp and account are set inside
 * these callbacks. Each MSAL failure is passed on as the exception's text.
 */
package com.cynelia.app.android.screen.authentification.login

import android.app.Activity
import android.util.Log
import com.microsoft.identity.client.AcquireTokenParameters
import com.microsoft.identity.client.AuthenticationCallback
import com.microsoft.identity.client.IAccount
import com.microsoft.identity.client.IAuthenticationResult
import com.microsoft.identity.client.IMultipleAccountPublicClientApplication
import com.microsoft.identity.client.IPublicClientApplication
import com.microsoft.identity.client.PublicClientApplication
import com.microsoft.identity.client.exception.MsalException

class MsAuth constructor(
    private val activity: Activity,
    private val configResId: Int,
    private val listener: MSAuthCallback
) {
    /**
     * Stays null until the creation callback assigns it, and connect uses that null to decide
     * whether to create the client.
     */
    private var accountApp: IMultipleAccountPublicClientApplication? = null
    /**
     * Sent with every token request.
     */
    private val scopes = listOf("user.read")
    /**
     * Set on each successful sign-in and cleared after removal; while non-null, the next connect
     * removes it before asking for a new token.
     */
    private var account: IAccount? = null

    private fun initialize() {
        PublicClientApplication.createMultipleAccountPublicClientApplication(activity, configResId,
            object : IPublicClientApplication.IMultipleAccountApplicationCreatedListener {
                override fun onCreated(application: IMultipleAccountPublicClientApplication?) {
                    accountApp = application
                    // The token request waits for this callback because getToken dereferences
                    // accountApp with !!.
                    getToken()
                }

                override fun onError(exception: MsalException) {
                    // accountApp stays null, so the next connect tries to create the client again.
                    listener.onError(exception.toString())
                }
            })
    }

    /**
     * Launches the interactive Microsoft sign-in flow. The client application is created on first use;
     * afterwards any previously signed-in account is removed before requesting a new token.
     */
    fun connect() {
        if (accountApp == null) initialize()
        else {
            if (account != null && accountApp != null) {
                // getToken runs only from onRemoved, so a failed removal reports an error and no
                // token is requested.
                accountApp?.removeAccount(account,
                    object : IMultipleAccountPublicClientApplication.RemoveAccountCallback {
                        override fun onRemoved() {
                            account = null
                            getToken()
                        }

                        override fun onError(exception: MsalException) {
                            listener.onError(exception.toString())
                        }
                    })
            } else getToken()
        }
    }

    /**
     * Precondition: accountApp is non-null, which holds on the non-creation paths from connect.
     */
    private fun getToken() {
        val parameters = AcquireTokenParameters.Builder()
            .startAuthorizationFromActivity(activity)
            .withScopes(scopes)
            .withCallback(getAuthInteractiveCallback())
            .build()
        accountApp!!.acquireToken(parameters)
    }

    private fun getAuthInteractiveCallback(): AuthenticationCallback {
        return object : AuthenticationCallback {

            override fun onSuccess(authenticationResult: IAuthenticationResult) {
                Log.d(TAG, "Successfully authenticated")
                Log.d(TAG, "tenantId: ${authenticationResult.tenantId}")
                Log.d(TAG, "id: ${authenticationResult.account.id}")
                Log.d(TAG, "tenantId: ${authenticationResult.account.tenantId}")
                Log.d(TAG, "username: ${authenticationResult.account.username}")
                Log.d(TAG, "authority: ${authenticationResult.account.authority}")
                Log.d(TAG, "claims: ${authenticationResult.account.claims}")
                // Kept so the next connect can remove this account before signing in again.
                account = authenticationResult.account
                listener.onSuccess(authenticationResult.account.username, authenticationResult.accessToken)
            }

            override fun onError(exception: MsalException) {
                listener.onError(exception.toString())
            }

            override fun onCancel() {
                listener.onCancel()
            }
        }
    }

    /**
     * Receives the results of connect: the username and access token on success, the exception
     * text from creation, removal or token failures, and cancellation without data.
     */
    interface MSAuthCallback {
        fun onSuccess(user: String, token: String)
        fun onError(error: String)
        fun onCancel()
    }

    companion object {
        private const val TAG: String = "MsAuth"
    }
}
