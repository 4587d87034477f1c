/*
 * Two ViewModels and an empty holder class; each ViewModel receives two FormQueryUseCase
 * instances, FormDetailViewModel also takes a SavedStateHandle, and none of the parameters is
 * stored.
 */
package formsui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import forms.FormQueryUseCase
import settings.UserSettingsUseCase

class FormListViewModel(formQueryUseCase: FormQueryUseCase, formQueryUseCase2: FormQueryUseCase) : ViewModel()

class FormDetailViewModel(
    kind: Dj.DocumentFolderMapper,
    userSettingsUseCase: UserSettingsUseCase,
    formQueryUseCase: FormQueryUseCase,
    formQueryUseCase2: FormQueryUseCase,
    formDetailHolder: FormDetailHolder,
    savedStateHandle: SavedStateHandle,
) : ViewModel()

class FormDetailHolder
