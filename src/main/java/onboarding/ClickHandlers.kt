package onboarding

/** Save button of the translations onboarding dialog. */
fun interface SaveClickHandler {
    /**
     * It has a single abstract method, so a Kotlin lambda can implement it.
     */
    fun onSaveClick()
}

/** "More languages" button of the translations onboarding dialog. */
fun interface MoreLanguagesClickHandler {
    fun onMoreLanguagesClick()
}
