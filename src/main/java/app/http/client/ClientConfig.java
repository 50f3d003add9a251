package app.http.client;

// Timeouts of the HTTP client, in seconds.
public class ClientConfig {
    public int connectTimeout = 10;
    public int readTimeout = 10;
}
