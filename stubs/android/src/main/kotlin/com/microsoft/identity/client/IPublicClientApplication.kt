// Stand-in for MSAL's IPublicClientApplication (Microsoft sign-in can't be reached here).
package com.microsoft.identity.client

import com.microsoft.identity.client.exception.MsalException

interface IPublicClientApplication {
    /** Interactive sign-in; the outcome goes to the parameters' callback on the main thread. */
    fun acquireToken(acquireTokenParameters: AcquireTokenParameters)

    interface IMultipleAccountApplicationCreatedListener {
        fun onCreated(application: IMultipleAccountPublicClientApplication?)
        fun onError(exception: MsalException)
    }
}
