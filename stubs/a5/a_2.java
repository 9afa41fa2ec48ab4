package a5;

import java.io.IOException;

/** Stand-in for the zip library's ZipException, as w4.a_2 throws it. */
public class a_2 extends IOException {
    public a_2(Throwable cause) {
        super(cause);
    }
}
