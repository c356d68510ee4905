/**
 * A rectangle, also used as an entry on the clip stack.
 */
final class d {
    int run;
    int gc;
    int StackMap;
    int Code;

    String Code_2;
    String StackMap_2;

    h Code_3;
    b Code_4;

    Object Code_5;
}
