/**
 * A rectangle, also used as an entry on the clip stack.
 */
final class Clip {
    int x;
    int y;
    int width;
    int height;

    String name;
    String text;

    h handler;
    b action;

    Object payload;
}
