package b.e.a.c;

/**
 * Stand-in for the video player library's callback "the play URL is parsed"; the library
 * is a renderer no registry serves.
 */
public interface PlayUrlParseCallback<T> {
    void onPlayUrlParsed(T data);
}
