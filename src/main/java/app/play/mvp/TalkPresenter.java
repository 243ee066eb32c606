/*
 * PlayPresenterExt plus a setter for the talk target, given as a string.
 */
package app.play.mvp;

public interface TalkPresenter extends PlayPresenterExt {
    void setTalkTarget(String target);
}
