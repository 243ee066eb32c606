/*
 * Adds nothing, so implementers take GroupPlayPresenter's contract unchanged.
 */
package app.play.mvp;

public interface GroupPresenterExt extends GroupPlayPresenter {
}
