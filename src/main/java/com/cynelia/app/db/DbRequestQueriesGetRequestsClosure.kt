package com.cynelia.app.db

/**
 * Reads one DbRequest row of the filtered request list: the same 24 columns, read the same way, as
 * getRequestsById.
 */
internal typealias DbRequestQueriesGetRequestsClosure<T> = DbRequestQueriesGetRequestsByIdClosure<T>
