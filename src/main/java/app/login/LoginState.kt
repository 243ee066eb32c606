package app.login

/**
 * What the login screen shows for the login it started: nothing yet ([NoneState]), the
 * credentials to fill in, a failure, or a success with the bundle the next screen gets.
 */
interface LoginState

/** No login result: the login state is reset (logged out, or the upgrade check came back empty). */
object NoneState : LoginState
