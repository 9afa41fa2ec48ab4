package v1;

/** Stand-in for the ad listener; f() is told when a shown ad is closed. */
public class b_2 {
    public void f() {
    }

    public void j() {
    }

    public void k() {
    }

    public void l() {
    }

    public void m() {
    }
}
