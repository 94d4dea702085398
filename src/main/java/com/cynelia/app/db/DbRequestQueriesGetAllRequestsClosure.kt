package com.cynelia.app.db

/**
 * Reads one DbRequest row of the full request list: the same 24 columns, read the same way, as
 * getRequestsById.
 */
internal typealias DbRequestQueriesGetAllRequestsClosure<T> = DbRequestQueriesGetRequestsByIdClosure<T>
