package k6;

import net.lingala.zip4j.ZipFile;

import java.io.IOException;
import java.nio.file.Path;

/** Stand-in for the unzip helper (zip path, destination, extract): hands on to zip4j. */
public class a_2 {
    private final Path zip;
    private Path destination;

    private a_2(Path zip) {
        this.zip = zip;
    }

    public static a_2 c(Path zip) {
        return new a_2(zip);
    }

    public a_2 a(Path destination) {
        this.destination = destination;
        return this;
    }

    public void b() throws IOException {
        new ZipFile(zip.toFile()).extractAll(destination.toString());
    }
}
