/**
 * Plain data holder for a rectangle's position and size, two labels, a skin, an owner and attached
 * data.
 */
final class Rect {
    int x;
    int y;
    int width;
    int height;

    String rightLabel;
    String leftLabel;

    Skin skin;
    Owner owner;

    Object data;
}
