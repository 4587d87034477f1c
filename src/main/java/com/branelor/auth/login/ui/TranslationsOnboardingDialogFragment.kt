package com.branelor.auth.login.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Q_2
import com.branelor.accessccmobile.R
import onboarding.MoreLanguagesClickHandler
import onboarding.SaveClickHandler

/** Tells the user that content can be translated: save the choice, or pick more languages. */
class TranslationsOnboardingDialogFragment : DialogFragment(R.layout.dialog_translations_onboarding) {
    lateinit var onSaveClick: SaveClickHandler
    lateinit var onMoreLanguagesClick: MoreLanguagesClickHandler

    /** R8 names of DialogFragment.setStyle, setCancelable and show. */
    fun q0(style: Int, theme: Int) = setStyle(style, theme)
    fun p0(cancelable: Boolean) { isCancelable = cancelable }
    fun s0(manager: Q_2, tag: String) = show(manager.manager, tag)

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
