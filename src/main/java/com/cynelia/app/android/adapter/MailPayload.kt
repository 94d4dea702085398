/*
 * Index and new value of one mail item that changed within a bloc.
 */
package com.cynelia.app.android.adapter

import com.cynelia.app.models.mail.MailItem

data class MailPayload(val index:Int, val item:MailItem)
