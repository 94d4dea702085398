// Stand-in for MSAL's IAuthenticationResult (Microsoft sign-in can't be reached here): token and account of a sign-in.
package com.microsoft.identity.client

/**
 * MSAL's result also gives the expiry, the scopes and the authorization header; this stub keeps
 * only the token, the tenant and the account.
 */
interface IAuthenticationResult {
    val accessToken: String
    val tenantId: String?
    val account: IAccount
}
