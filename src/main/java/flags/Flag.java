package flags;

/**
 * A flag kept in the "google_sdk_flags" preferences (PrefsProvider), read with its type's
 * reader, which gives the default while the flag is unset or cannot be read.
 */
public abstract class Flag<T> {
}
