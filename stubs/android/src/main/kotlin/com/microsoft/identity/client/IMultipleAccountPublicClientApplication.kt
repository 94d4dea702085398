// Stand-in for MSAL's IMultipleAccountPublicClientApplication (Microsoft sign-in can't be reached here).
package com.microsoft.identity.client

interface IMultipleAccountPublicClientApplication : IPublicClientApplication {
    /** Signs the account out of this client; false when it was not signed in. */
    fun removeAccount(account: IAccount?): Boolean
}
