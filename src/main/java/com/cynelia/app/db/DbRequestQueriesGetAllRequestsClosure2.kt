package com.cynelia.app.db

/**
 * Default mapper of the full request list: the 24 columns make a DbRequest, as for
 * getRequestsById.
 */
internal val DbRequestQueriesGetAllRequestsClosure2 = DbRequestQueriesGetRequestsByIdClosure2
