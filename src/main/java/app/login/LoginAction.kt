package app.login

/**
 * Which request LoginViewModel2's business handler is waiting for, so a result message is read
 * the right way: the login itself ([ErrorState] while it runs), the upgrade check after the
 * handler is registered ([ActiveState]), or the account-owner check ([IdleState]).
 * [SuccessState] waits for nothing.
 */
sealed interface LoginAction

object SuccessState : LoginAction

object ErrorState : LoginAction

object ActiveState : LoginAction

object IdleState : LoginAction
