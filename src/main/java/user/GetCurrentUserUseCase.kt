package user

/** The signed-in user's id. */
fun interface GetCurrentUserUseCase {
    /**
     * A fun interface, so a lambda returning the id can stand in for it.
     */
    fun currentUser(): String
}
