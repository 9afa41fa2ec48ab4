package u1;

/** Stand-in for the native template's style and its builder. */
public class a_2 {
    public static class a_3 {
        public a_2 a() {
            return new a_2();
        }
    }
}
