package resources;

/**
 * AccountInputLayout's attributes (AccountInputView): the generated R.styleable under the name its
 * caller imports.
 */
public final class AccountInputViewStyleable extends com.mm.android.DMSSVDP.R.styleable {
}
