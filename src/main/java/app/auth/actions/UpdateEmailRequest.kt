package app.auth.actions

import okhttp3.MultipartBody

class UpdateEmailRequest(
    private val repository: AuthRepository,
    private val email: String,
) {
    // An empty email sends no form part at all
    suspend operator fun invoke() = repository.api.updateEmail(
        email.takeIf { it.isNotEmpty() }?.let {
            // The form field key nests email under "user", so the server reads it as user[email].
            arrayListOf(MultipartBody.Part.createFormData("user[email]", it))
        }
    )
}
