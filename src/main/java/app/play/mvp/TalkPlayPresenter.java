/*
 * Adds no methods; the contract is exactly PlayPresenterExt's.
 */
package app.play.mvp;

public interface TalkPlayPresenter extends PlayPresenterExt {
}
