package app.play.mvp;

/**
 * A window view that plays one file or record.
 */
public interface LiveWindowView extends PlayWindowView {
}
