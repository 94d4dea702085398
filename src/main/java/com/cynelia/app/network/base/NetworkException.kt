/*
 * Treats unknown host and socket timeout exceptions as connectivity failures for
 * NetworkResult.Error.of.
 */
package com.cynelia.app.network.base

import java.net.SocketTimeoutException
import java.net.UnknownHostException

fun Exception.isNetworkError() = this is UnknownHostException || this is SocketTimeoutException
