package usecase

import section.Section

/** Gives the section the user is in. */
fun interface GetCurrentSectionUseCase {
    operator fun invoke(): Section
}
