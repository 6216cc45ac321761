import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * Build step: unpacks the classes of each listed .aar (classes.jar and libs/*.jar) into a classes
 * folder, since Maven puts no AAR on a class path. Usage: AarClasses <aar path list> <out dir>
 */
public class AarClasses {
    public static void main(String[] args) throws IOException {
        Path out = Path.of(args[1]);
        for (String aar : args[0].split(File.pathSeparator)) {
            if (!aar.endsWith(".aar"))
                continue;
            try (ZipFile zip = new ZipFile(aar)) {
                Enumeration<? extends ZipEntry> entries = zip.entries();
                while (entries.hasMoreElements()) {
                    ZipEntry jar = entries.nextElement();
                    String name = jar.getName();
                    if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar")))
                        unpack(zip.getInputStream(jar), out);
                }
            }
        }
    }

    static void unpack(InputStream jar, Path out) throws IOException {
        try (ZipInputStream in = new ZipInputStream(jar)) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory() || !e.getName().endsWith(".class"))
                    continue;
                Path target = out.resolve(e.getName());
                Files.createDirectories(target.getParent());
                Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
