// Stand-in for MSAL's AuthenticationCallback (Microsoft sign-in can't be reached here): outcome of acquireToken.
package com.microsoft.identity.client

import com.microsoft.identity.client.exception.MsalException

interface AuthenticationCallback {
    fun onSuccess(authenticationResult: IAuthenticationResult)
    fun onError(exception: MsalException)
    fun onCancel()
}
