package t;

import router.Router;

/**
 * The router under the short name some callers use: {@code a_2.c()} is
 * {@link Router#getInstance()}, {@code a(path)} builds the postcard.
 */
public final class a_2 extends Router {
    private a_2() {
    }
}
