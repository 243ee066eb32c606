package app.login

/**
 * How an account stands towards the other platform after a login there was tried: whether it is
 * such an account, whether it can still be bound, whether it can be upgraded and whether it was
 * registered there.
 */
data class LoginFlags(
    val isDimou: Boolean,
    val dimouBindable: Boolean,
    val isDimouUpgradeable: Boolean,
    val isDimouRegister: Boolean
)
