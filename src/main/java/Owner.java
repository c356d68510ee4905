/**
 * Empty final type with no members, used as the declared type of owner references.
 */
final class Owner {
}
