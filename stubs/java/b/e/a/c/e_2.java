package b.e.a.c;

/**
 * Stand-in for the video player library's callback "a rate was selected" (obfuscated
 * b.e.a.c.e_2); the library is a renderer no registry serves.
 */
public interface e_2<T> {
    void a(T rate);
}
