/*
 * Defines a closed set of screen events as one sealed hierarchy: events without data are singleton
 * objects, while the rest carry what they need, such as a file URI string, an edited text or a
 * checked flag.
 */
package com.cynelia.app.screen.main.products.edition.photo.ricoh

import com.cynelia.app.models.product.ricoh.RicohButtonType
import com.cynelia.app.models.product.ricoh.RicohEditType
import com.cynelia.app.models.product.ricoh.RicohExpandType
import com.cynelia.app.ricoh.EntryItem

/**
 * Because the class is sealed, all its subtypes are declared here, so a when over it can be
 * exhaustive.
 */
sealed class MediaRicohInteraction {
  data object Back : MediaRicohInteraction()
  data object Retry : MediaRicohInteraction()
  data object TakePicture : MediaRicohInteraction()
  data object Touch : MediaRicohInteraction()
  data object NotTouch : MediaRicohInteraction()
  data class KeepPicture(val fileUri: String) : MediaRicohInteraction()
  data object ImportFiles : MediaRicohInteraction()
  data object MemoryFull : MediaRicohInteraction()
  data class RetryPicture(val fileUri: String) : MediaRicohInteraction()
  data object Gallery : MediaRicohInteraction()
  /**
   * Holds the text for one edit type; OnEditTextValidated carries no value of its own.
   */
  data class OnEditText(val item: RicohEditType, val value: String) : MediaRicohInteraction()
  data object OnEditTextValidated : MediaRicohInteraction()
  data object DeleteConfirm : MediaRicohInteraction()
  data object DeleteDismiss : MediaRicohInteraction()
  data object ImportEndedDismiss : MediaRicohInteraction()
  data object ImportEndedConfirm : MediaRicohInteraction()
  data class Delete(val fileUri: String) : MediaRicohInteraction()
  /**
   * Equality compares both type and typeIndex.
   */
  data class ToggleExpand(val type: RicohExpandType, val typeIndex: Int) : MediaRicohInteraction()
  data class ButtonClicked(val type: RicohButtonType) : MediaRicohInteraction()
  data class CheckedChange(val item: EntryItem, val checked: Boolean) : MediaRicohInteraction()
  data object GalleryLoadMore : MediaRicohInteraction()
}
