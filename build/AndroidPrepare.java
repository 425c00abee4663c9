/*
 * Prepares AAR dependencies for a plain aapt build in one fixed sequence inside main. listed reads
 * both AAR lists, and unzip unpacks each AAR and then its jars. Only main AARs add the resource
 * folders and package names that main collects. rewriteForAapt edits those unpacked folders in
 * place and must run before aapt reads them, and deleteTree empties the R output folder first so
 * no R class from an earlier run survives. Relative paths such as src/main/res resolve against the
 * working directory, so the step has to run from the project root.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step that Maven runs in generate-sources (exec-maven-plugin): unpacks every AAR that the
 * dependency plugin listed, puts its classes on the main or test class path, rewrites the AARs'
 * aapt2 resources into a form Debian's aapt (v1) reads, runs aapt once to make R for the app and
 * each library package plus the packaged resources, and writes Robolectric's test config.
 * Arguments: the target folder and the folder for the generated R sources.
 */
public class AndroidPrepare {
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static final Pattern NEW_API_FOLDER = Pattern.compile("-v(\\d+)(-|$)");
    /**
     * Group 1 is the macro name and group 2 a body without '<'. The whitespace after a definition
     * is matched too, so it vanishes with the definition.
     */
    static final Pattern MACRO = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>\\s*");
    static final Pattern STYLEABLE = Pattern.compile("(?s)<declare-styleable[^>]*>.*?</declare-styleable>");
    /**
     * Takes each attr together with its leading whitespace, either self-closing or with children
     * up to its </attr>. Group 1 is the name even when other attributes come before it.
     */
    static final Pattern ATTR = Pattern.compile("(?s)\\s*<attr\\s[^>]*?name=\"([^\"]+)\"[^>]*?(?:/>|>.*?</attr>)");
    static final Pattern PACKAGE = Pattern.compile("package=\"([^\"]+)\"");

    public static void main(String[] args) throws Exception {
        Path target = Paths.get(args[0]);
        Path generated = Paths.get(args[1]);
        List<String> mainAars = listed(target.resolve("aars-main.txt"));
        // Main AARs keep their order and test-only ones follow. An AAR in both lists is handled
        // once and counts as main, because every later check asks mainAars.
        Set<String> allAars = new LinkedHashSet<>(mainAars);
        allAars.addAll(listed(target.resolve("aars-test.txt")));

        List<Path> resFolders = new ArrayList<>();
        List<String> packages = new ArrayList<>();
        for (String aar : allAars) {
            Path dir = target.resolve("aars").resolve(Paths.get(aar).getFileName().toString());
            unzip(Paths.get(aar), dir);
            Path classes = target.resolve(mainAars.contains(aar) ? "classes" : "test-classes");
            List<Path> jars = new ArrayList<>();
            jars.add(dir.resolve("classes.jar"));
            if (Files.isDirectory(dir.resolve("libs"))) {
                try (Stream<Path> libs = Files.list(dir.resolve("libs"))) {
                    libs.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
                }
            }
            for (Path jar : jars) {
                if (Files.exists(jar)) {
                    unzip(jar, classes);
                }
            }
            if (!mainAars.contains(aar)) {
                continue;
            }
            if (Files.isDirectory(dir.resolve("res"))) {
                resFolders.add(dir.resolve("res"));
            }
            Path rText = dir.resolve("R.txt");
            // A library gets R in its own package only when its R.txt is non-empty and its
            // manifest has a package attribute.
            if (Files.exists(rText) && Files.size(rText) > 0) {
                Matcher m = PACKAGE.matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
                if (m.find()) {
                    packages.add(m.group(1));
                }
            }
        }
        rewriteForAapt(resFolders);

        deleteTree(generated);
        Files.createDirectories(generated);
        // -m puts each R under package folders beneath -J, and -F writes target/app.ap_ for the
        // test config. --auto-add-overlay lets later -S folders add resources that the earlier
        // ones lack.
        List<String> command = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", "src/main/AndroidManifest.xml", "-I", FRAMEWORK, "-J", generated.toString(),
                "-F", target.resolve("app.ap_").toString(), "-S", "src/main/res"));
        for (Path res : resFolders) {
            command.add("-S");
            command.add(res.toString());
        }
        command.add("--extra-packages");
        // Packages a.b and c.d give "a.b:c.d"; with no packages, aapt gets an empty string.
        command.add(String.join(":", packages));
        Process aapt = new ProcessBuilder(command).inheritIO().start();
        if (aapt.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }
        try (Stream<Path> files = Files.walk(generated)) {
            for (Path r : files.filter(p -> p.toString().endsWith(".java")).collect(Collectors.toList())) {
                Files.writeString(r, Files.readString(r).replaceAll("(?s)/\\*.*?\\*/", ""));
            }
        }

        // Robolectric reads this file from the test class path, and the absolute paths let tests
        // find the manifest and app.ap_ from any working directory.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config,
                "android_merged_manifest=" + Paths.get("src/main/AndroidManifest.xml").toAbsolutePath() + "\n"
                        + "android_resource_apk=" + target.resolve("app.ap_").toAbsolutePath() + "\n"
                        + "android_custom_package=com.lorlevex.differences\n");
    }

    /**
     * A missing or blank file gives an empty mutable list. Otherwise the text splits on the
     * platform path separator, e.g. "a.aar:b.aar" on Unix gives two entries.
     */
    static List<String> listed(Path file) throws IOException {
        String text = Files.exists(file) ? Files.readString(file).trim() : "";
        return text.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(text.split(java.io.File.pathSeparator)));
    }

    static void unzip(Path zip, Path into) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                Path out = into.resolve(entry.getName()).normalize();
                // Skips entries whose normalized path leaves into, such as ../x, and each jar's
                // META-INF/MANIFEST.MF, so merged jars leave no manifest behind. Files already
                // present are replaced.
                if (!out.startsWith(into) || entry.getName().equals("META-INF/MANIFEST.MF")) {
                    continue;
                }
                if (entry.isDirectory()) {
                    Files.createDirectories(out);
                } else {
                    Files.createDirectories(out.getParent());
                    Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (Files.exists(dir)) {
            try (Stream<Path> files = Files.walk(dir)) {
                // A path sorts after any prefix of it, so reverse order deletes children before
                // their folder. A missing dir does nothing.
                for (Path p : files.sorted((a, b) -> b.compareTo(a)).collect(Collectors.toList())) {
                    Files.delete(p);
                }
            }
        }
    }

    /** The rewrites aapt v1 needs in resources written for aapt2 (see BUILD-NOTES). */
    static void rewriteForAapt(List<Path> resFolders) throws IOException {
        // Macros are pooled across all folders and read before any file changes, so a definition
        // in one library resolves references in another or in a later file. A name defined twice
        // keeps the last definition read.
        Map<String, String> macros = new HashMap<>();
        List<Path> xmls = new ArrayList<>();
        for (Path res : resFolders) {
            try (Stream<Path> folders = Files.list(res)) {
                for (Path folder : folders.collect(Collectors.toList())) {
                    Matcher m = NEW_API_FOLDER.matcher(folder.getFileName().toString());
                    // A folder qualified above API 29 is deleted whole, e.g. values-v31 goes while
                    // values-v29 and plain values stay. Only .xml files lying directly in the kept
                    // folders are rewritten.
                    if (m.find() && Integer.parseInt(m.group(1)) > 29) {
                        deleteTree(folder);
                        continue;
                    }
                    try (Stream<Path> files = Files.list(folder)) {
                        files.filter(p -> p.toString().endsWith(".xml")).forEach(xmls::add);
                    }
                }
            }
        }
        for (Path xml : xmls) {
            Matcher m = MACRO.matcher(Files.readString(xml));
            while (m.find()) {
                macros.put(m.group(1), m.group(2));
            }
        }
        for (Path xml : xmls) {
            String text = Files.readString(xml);
            String fixed = MACRO.matcher(text).replaceAll("");
            for (Map.Entry<String, String> macro : macros.entrySet()) {
                // A reference counts only when it is followed by a quote or '<', so @macro/foo
                // never replaces part of @macro/foobar. With foo's body 12dp, "@macro/foo" becomes
                // "12dp".
                fixed = fixed.replace("@macro/" + macro.getKey() + "\"", macro.getValue() + "\"")
                        .replace("@macro/" + macro.getKey() + "<", macro.getValue() + "<");
            }
            if (xml.getParent().getFileName().toString().startsWith("values")) {
                // E.g. <id name="x"/> becomes <item type="id" name="x"/>, and <dimen
                // name="w">50%</dimen> becomes a fraction item holding 50%.
                fixed = fixed.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                        .replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>",
                                "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
                fixed = rewriteStyleables(fixed);
            } else if (xml.getParent().getFileName().toString().startsWith("layout")) {
                // In layouts, "@id/ becomes "@+id/, which declares the id when no values file
                // does.
                fixed = fixed.replace("\"@id/", "\"@+id/");
            }
            // Files whose text did not change are left unwritten.
            if (!fixed.equals(text)) {
                Files.writeString(xml, fixed);
            }
        }
    }

    /**
     * Rewrites each declare-styleable block on its own and copies the text around blocks
     * unchanged. Within a block, the first attr of each name is kept and later ones are dropped
     * with their leading whitespace. seen is new for each block, so an attr that appears in two
     * blocks stays in both.
     */
    static String rewriteStyleables(String text) {
        Matcher styleable = STYLEABLE.matcher(text);
        StringBuilder out = new StringBuilder();
        while (styleable.find()) {
            String block = styleable.group();
            Set<String> seen = new LinkedHashSet<>();
            Matcher attr = ATTR.matcher(block);
            StringBuilder fixed = new StringBuilder();
            while (attr.find()) {
                String name = attr.group(1);
                String element = attr.group();
                if (!seen.add(name)) {
                    element = "";
                } else if (name.equals("android:lStar")) {
                    element = element.replace("\"android:lStar\"", "\"android_lStar\" format=\"float\"");
                } else if (name.startsWith("android:")) {
                    element = element.replaceAll(" format=\"[^\"]*\"", "");
                }
                attr.appendReplacement(fixed, Matcher.quoteReplacement(element));
            }
            attr.appendTail(fixed);
            styleable.appendReplacement(out, Matcher.quoteReplacement(fixed.toString()));
        }
        styleable.appendTail(out);
        return out.toString();
    }
}
