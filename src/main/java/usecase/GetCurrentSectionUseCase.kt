package usecase

import section.Section

/** Gives the section the user is in; the app's graph hands on to schools.GetCurrentSectionUseCase's stored section. */
fun interface GetCurrentSectionUseCase {
    /**
     * Non-null: callers always get a Section, unlike the nullable flow of
     * schools.GetCurrentSectionUseCase.
     */
    operator fun invoke(): Section
}
