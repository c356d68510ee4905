final class b {
}
