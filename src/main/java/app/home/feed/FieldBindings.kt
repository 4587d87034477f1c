package app.home.feed

import android.widget.TextView

/** A form field; [answer] is what the user entered. */
class FormField {
    /**
     * Null until set, which is distinct from an empty answer.
     */
    var answer: String? = null
}

/** A form field row's binding: its text input and the bound field (hand-written binding impls). */
open class FieldBinding(val textInput: TextView) {
    /**
     * Null until a field is bound, so row code must handle its absence.
     */
    var formField: FormField? = null
}

/**
 * These subclasses add nothing and differ only by type, one per input kind.
 */
class TextFieldBindingImpl(textInput: TextView) : FieldBinding(textInput)

class LongTextFieldBindingImpl(textInput: TextView) : FieldBinding(textInput)

class EmailFieldBindingImpl(textInput: TextView) : FieldBinding(textInput)

class NumberFieldBindingImpl(textInput: TextView) : FieldBinding(textInput)

class PhoneFieldBindingImpl(textInput: TextView) : FieldBinding(textInput)
