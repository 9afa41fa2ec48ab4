/*
 * Forwards the encryption check, password and full extraction to zip4j, rethrowing any
 * ZipException wrapped in a5.a_2.
 */
package w4;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;

import java.io.File;

/** Stand-in for the zip library's ZipFile: hands on to zip4j. */
public class a_2 {
    private final ZipFile zip;

    public a_2(File file) {
        zip = new ZipFile(file);
    }

    public boolean Y() throws a5.a_2 {
        try {
            return zip.isEncrypted();
        } catch (ZipException e) {
            throw new a5.a_2(e);
        }
    }

    public void a0(char[] password) {
        zip.setPassword(password);
    }

    public void O(String destination) throws a5.a_2 {
        try {
            zip.extractAll(destination);
        } catch (ZipException e) {
            throw new a5.a_2(e);
        }
    }
}
