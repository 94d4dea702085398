// Stand-in for MSAL's AcquireTokenParameters (Microsoft sign-in can't be reached here): what an interactive token request carries.
package com.microsoft.identity.client

import android.app.Activity

class AcquireTokenParameters private constructor(
    val activity: Activity?,
    val scopes: List<String>,
    val callback: AuthenticationCallback?,
) {
    /**
     * Only activity, scopes and callback can be set; MSAL's builder offers many more options.
     */
    class Builder {
        private var activity: Activity? = null
        private var scopes: List<String> = emptyList()
        private var callback: AuthenticationCallback? = null

        fun startAuthorizationFromActivity(activity: Activity) = apply { this.activity = activity }
        fun withScopes(scopes: List<String>) = apply { this.scopes = scopes }
        fun withCallback(callback: AuthenticationCallback) = apply { this.callback = callback }
        fun build() = AcquireTokenParameters(activity, scopes, callback)
    }
}
