package app.connection;

/** The handle of a Google API client a connection request was made for (ClientInfo keeps it). */
public final class ApiHandle {
    public final ClientKey<?> key;

    public ApiHandle(ClientKey<?> key) {
        this.key = key;
    }
}
