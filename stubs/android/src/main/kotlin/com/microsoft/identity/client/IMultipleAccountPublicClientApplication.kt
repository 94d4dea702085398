// Stand-in for MSAL's IMultipleAccountPublicClientApplication (Microsoft sign-in can't be reached here).
package com.microsoft.identity.client

import com.microsoft.identity.client.exception.MsalException

interface IMultipleAccountPublicClientApplication : IPublicClientApplication {
    /** Signs the account out of this client; false when it was not signed in. */
    fun removeAccount(account: IAccount?): Boolean

    /** Signs the account out of this client and reports it to [callback] on the main thread. */
    fun removeAccount(account: IAccount?, callback: RemoveAccountCallback)

    interface RemoveAccountCallback {
        fun onRemoved()
        fun onError(exception: MsalException)
    }
}
