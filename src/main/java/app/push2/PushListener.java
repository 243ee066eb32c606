package app.push2;

/** Told by a push dispatcher after it has shown a push. */
public interface PushListener {
    void onMessage();
}
