/*
 * Lists the five kinds a block of additional items can take.
 */
package com.cynelia.app.models.product.detail.additional

enum class AdditionalBlocType { DOCUMENT, TRANSFERT, AGREEMENT, REFERRAL, EXTRANET }
