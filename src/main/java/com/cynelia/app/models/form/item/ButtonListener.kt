/*
 * Callback contract for button clicks, receiving the FormButton and optional ClickData.
 */
package com.cynelia.app.models.form.item

import com.cynelia.app.models.form.data.ClickData

interface ButtonListener { fun click(formItem: FormButton, value: ClickData?) }
