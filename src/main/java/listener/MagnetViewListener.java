package listener;

/**
 * The listener FloatingMagnetView.setMagnetViewListener is handed (it keeps none; no member is
 * called).
 */
public interface MagnetViewListener {
}
