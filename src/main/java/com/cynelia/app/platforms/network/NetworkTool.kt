/*
 * Treats unknown-host and socket-timeout exceptions as network errors, nothing else.
 */
package com.cynelia.app.platforms.network

import java.net.SocketTimeoutException
import java.net.UnknownHostException

fun Exception.isNetworkError() = this is UnknownHostException || this is SocketTimeoutException
