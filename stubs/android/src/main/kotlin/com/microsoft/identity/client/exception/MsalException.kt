// Stand-in for MSAL's MsalException (Microsoft sign-in can't be reached here): the error a sign-in reports.
package com.microsoft.identity.client.exception

open class MsalException(val errorCode: String?, message: String?) : Exception(message)
