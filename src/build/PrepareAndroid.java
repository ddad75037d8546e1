import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build helper, run by maven-antrun-plugin through the JDK's single-file source launcher
 * (no compilation step, no native code):
 *
 *   java PrepareAndroid.java TARGET_DIR MANIFEST APP_RES_DIR FRAMEWORK_RES_APK
 *
 * 1. explodes every TARGET_DIR/aars/**.aar (copied there by maven-dependency-plugin) next to itself;
 * 2. extracts each AAR's classes.jar and libs/*.jar into TARGET_DIR/classes
 *    (androidx/test/** AARs, Robolectric's own test deps, into TARGET_DIR/test-classes);
 * 3. runs aapt 1 over the app res/ plus every library res/ (overlays), generating R.java with
 *    final ids for the app and every library package, and the binary resource apk;
 * 4. writes com/android/tools/test_config.properties for Robolectric into TARGET_DIR/test-classes.
 */
public class PrepareAndroid {
    public static void main(String[] args) throws Exception {
        Path target = Paths.get(args[0]).toAbsolutePath();
        Path manifest = Paths.get(args[1]).toAbsolutePath();
        Path appRes = Paths.get(args[2]).toAbsolutePath();
        String frameworkRes = args[3];
        Path aars = target.resolve("aars");
        Path classes = target.resolve("classes");
        Path testClasses = target.resolve("test-classes");
        Path rDir = target.resolve("generated-sources/r");
        Path apk = target.resolve("resources.ap_");

        List<Path> aarFiles;
        try (Stream<Path> s = Files.walk(aars)) {
            aarFiles = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        List<String> resArgs = new ArrayList<>();
        Set<String> libPackages = new LinkedHashSet<>();
        Pattern pkgAttr = Pattern.compile("\\bpackage=\"([^\"]+)\"");
        for (Path aar : aarFiles) {
            Path dir = Paths.get(aar.toString().replaceFirst("\\.aar$", ""));
            unzip(aar, dir);
            boolean testOnly = aars.relativize(aar).startsWith("androidx/test");
            Path out = testOnly ? testClasses : classes;
            if (Files.exists(dir.resolve("classes.jar"))) unzip(dir.resolve("classes.jar"), out);
            if (Files.isDirectory(dir.resolve("libs"))) {
                try (Stream<Path> jars = Files.list(dir.resolve("libs"))) {
                    for (Path jar : (Iterable<Path>) jars.filter(p -> p.toString().endsWith(".jar"))::iterator) unzip(jar, out);
                }
            }
            if (testOnly) continue;
            Path res = dir.resolve("res");
            if (Files.isDirectory(res)) { resArgs.add("-S"); resArgs.add(res.toString()); }
            Matcher m = pkgAttr.matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
            if (m.find()) libPackages.add(m.group(1));
        }

        Files.createDirectories(rDir);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", frameworkRes, "-S", appRes.toString()));
        cmd.addAll(resArgs); // the first -S wins, so the app's own res/ comes first
        if (!libPackages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", libPackages)); }
        cmd.addAll(List.of("-J", rDir.toString(), "-F", apk.toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed: " + String.join(" ", cmd));

        Matcher appPkg = pkgAttr.matcher(Files.readString(manifest));
        if (!appPkg.find()) throw new IllegalStateException("no package in " + manifest);
        Path props = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(props.getParent());
        Files.writeString(props, "android_merged_manifest=" + manifest + "\n"
                + "android_resource_apk=" + apk + "\n"
                + "android_custom_package=" + appPkg.group(1) + "\n");
    }

    static void unzip(Path zip, Path dest) throws IOException {
        try (InputStream in = Files.newInputStream(zip); ZipInputStream zin = new ZipInputStream(in)) {
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                Path f = dest.resolve(e.getName()).normalize();
                if (!f.startsWith(dest)) throw new IOException("bad entry " + e.getName() + " in " + zip);
                if (e.isDirectory()) { Files.createDirectories(f); continue; }
                Files.createDirectories(f.getParent());
                Files.copy(zin, f, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
