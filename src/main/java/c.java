final class c {
}
