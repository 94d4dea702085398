// Stand-in for MSAL's IAccount (Microsoft sign-in can't be reached here): the signed-in account.
package com.microsoft.identity.client

/**
 * This stub has no idToken, which MSAL's IAccount also exposes.
 */
interface IAccount {
    val id: String
    val tenantId: String
    val username: String
    val authority: String
    val claims: Map<String, *>?
}
