package actions

/** An action a view asks its view model to run. */
interface ViewAction
