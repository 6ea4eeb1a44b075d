/*
 * Logs in through the view model, then clears its loading flag.
 */
package app.notifications

suspend fun login(
    vm: SessionViewModel,
    email: String, password: String,
) {
    vm.performLogin(email, password)
    vm.isLoading.value = false
}
