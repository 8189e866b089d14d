package app.http.model;

/**
 * Marks the request side of the client: requests and the errors they end in.
 */
public interface RequestSpec {
}
