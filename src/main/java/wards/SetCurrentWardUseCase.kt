package wards

/** The main screen's name for the use case that stores the current ward. */
typealias SetCurrentWardUseCase = app.wards.domain.SetCurrentWardUseCase
