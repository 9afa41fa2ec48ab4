package v1;

/** Stand-in for an ad request and its builder. */
public class d_2 {
    public static class a_2 {
        public d_2 d() {
            return new d_2();
        }
    }
}
