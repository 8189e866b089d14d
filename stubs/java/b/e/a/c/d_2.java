package b.e.a.c;

/**
 * Stand-in for the video player library's callback "the play URL is parsed" (obfuscated
 * b.e.a.c.d_2); the library is a renderer no registry serves.
 */
public interface d_2<T> {
    void a(T data);
}
