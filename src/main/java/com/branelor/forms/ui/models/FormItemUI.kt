package com.branelor.forms.ui.models

import java.io.Serializable

/** A form row: its attributes, when it was seen ("" when unseen) and its lowercase response status. */
data class FormItemUI(val attributes: Attributes, val seenAt: String, val responseStatus: String) : Serializable {
    /**
     * closeDate may be null, so readers must handle a missing date.
     */
    data class Attributes(val name: String, val closeDate: String?) : Serializable
}
