package common

/** A screen's loading flag. */
data class LoadingState(val isLoading: Boolean)

/** A screen's loading flag and whether its content is allowed. */
data class ScreenState(val loading: LoadingState, val isGranted: Boolean)

/** A finished request with the text resource that tells its outcome (0: none). */
data class SuccessState(val messageResId: Int)

/** A failed request with the text resource that tells the error. */
data class ErrorState(val messageResId: Int)
