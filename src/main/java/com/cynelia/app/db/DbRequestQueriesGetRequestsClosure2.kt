package com.cynelia.app.db

/**
 * Default mapper of the filtered request list: the 24 columns make a DbRequest, as for
 * getRequestsById.
 */
internal val DbRequestQueriesGetRequestsClosure2 = DbRequestQueriesGetRequestsByIdClosure2
