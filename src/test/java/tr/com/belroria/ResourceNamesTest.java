/*
 * Checks that every R.type.name reference in the app sources and the Android stubs exists in the
 * generated R.java. It parses R.java line by line, scans each .java file under the two roots with
 * a regex, and fails with a list of the names used in sources but missing from R.
 */
package tr.com.belroria;

import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.Test;

/** Every R.type.name the sources name exists in the R that aapt generates from src/main/res. */
public class ResourceNamesTest {

    /**
     * The lookbehind rejects a match preceded by a word character or a dot, so android.R.string.ok
     * is skipped, while tr.com.belroria.R.id.x counts as id.x.
     */
    private static final Pattern USE = Pattern.compile(
            "(?<![\\w.])(?:(?:tr\\.com\\.belroria|com\\.lantefen\\.bexandroidsdk|com\\.pelteno\\.insider)\\.)?R\\.(\\w+)\\.(\\w+)");
    private static final Pattern CLASS = Pattern.compile("public static final class (\\w+)");
    private static final Pattern FIELD = Pattern.compile("public static (?:final )?int(?:\\[\\])? (\\w+)\\s*=");

    @Test
    public void everyNamedResourceExists() throws IOException {
        Set<String> defined = new TreeSet<>();
        // Each field is recorded under the last nested class header seen, so a field before any
        // header would get an empty type.
        String type = "";
        for (String line : Files.readAllLines(Paths.get("target/generated-sources/r/tr/com/belroria/R.java"))) {
            Matcher c = CLASS.matcher(line), f = FIELD.matcher(line);
            if (c.find()) type = c.group(1);
            else if (f.find()) defined.add(type + "." + f.group(1));
        }
        Set<String> used = new TreeSet<>(), missing = new TreeSet<>();
        for (String root : new String[] {"src/main/java", "stubs/android"}) {
            try (Stream<Path> files = Files.walk(Paths.get(root))) {
                for (Path p : (Iterable<Path>) files.filter(x -> x.toString().endsWith(".java"))::iterator) {
                    Matcher m = USE.matcher(new String(Files.readAllBytes(p), StandardCharsets.UTF_8));
                    while (m.find()) used.add(m.group(1) + "." + m.group(2));
                }
            }
        }
        for (String name : used) if (!defined.contains(name)) missing.add(name);
        assertTrue(used.size() + " names, missing: " + missing, missing.isEmpty());
    }
}
