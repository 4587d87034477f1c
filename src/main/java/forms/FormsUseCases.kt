package forms

import current.GetCurrentSchoolUseCase
import locale.GetCurrentLocaleUseCase

class FormsRepository

/** A merged forms query; [kind] is its R8 merge tag. */
class FormQueryUseCase(repository: FormsRepository, kind: Int)

class GetFormsUseCase(school: GetCurrentSchoolUseCase, repository: FormsRepository, locale: GetCurrentLocaleUseCase)

/**
 * Takes the same three dependencies as GetFormsUseCase; neither class stores them.
 */
class GetActiveFormsV2OnMenuUseCase(school: GetCurrentSchoolUseCase, repository: FormsRepository, locale: GetCurrentLocaleUseCase)
