/*
 * Plain enum; EMPTY is the default icon of a ContactBloc.
 */
package com.cynelia.app.models.contact

/**
 * Icon shown at the top of a contact bloc.
 */
enum class ContactIconType {
    EMPTY,
    TRASH,
}
