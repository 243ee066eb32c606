package app.login

/**
 * Which request LoginViewModel2's business handler is waiting for, so a result message is read
 * the right way: the login itself ([ErrorState] while it runs), the upgrade check after the
 * handler is registered ([ActiveState]), the account-owner check ([IdleState]), or a login whose
 * account owner is cached after it ([LoadingState]). [SuccessState] waits for nothing.
 */
sealed interface LoginAction

object SuccessState : LoginAction

object ErrorState : LoginAction

object ActiveState : LoginAction

object IdleState : LoginAction

object LoadingState : LoginAction
