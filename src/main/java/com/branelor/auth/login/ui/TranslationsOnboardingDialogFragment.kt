/*
 * Shows the translations onboarding layout and sends its two buttons to handlers the caller
 * assigns; each button runs its handler and then dismisses the dialog.
 */
package com.branelor.auth.login.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.branelor.accessccmobile.R
import onboarding.MoreLanguagesClickHandler
import onboarding.SaveClickHandler

/** Tells the user that content can be translated: save the choice, or pick more languages. */
class TranslationsOnboardingDialogFragment : DialogFragment(R.layout.dialog_translations_onboarding) {
    /**
     * Both handlers must be assigned before the user taps a button; an unassigned one throws
     * UninitializedPropertyAccessException on click.
     */
    lateinit var onSaveClick: SaveClickHandler
    lateinit var onMoreLanguagesClick: MoreLanguagesClickHandler

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.translations_save).setOnClickListener {
            onSaveClick.onSaveClick()
            dismiss()
        }
        view.findViewById<View>(R.id.translations_more_languages).setOnClickListener {
            onMoreLanguagesClick.onMoreLanguagesClick()
            dismiss()
        }
    }
}
