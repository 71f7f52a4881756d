/*
 * Prepares a build before compilation. It mirrors the source tree minus excluded globs, then
 * unpacks each library archive into a cache folder named after the archive, and merges the
 * archive's jars into the classes output. Next it rewrites the archives' resources, runs the
 * resource packager and compiles the R sources it produces. main runs every step in order and
 * shares the output root through the static target field, which copySources and every later path
 * depend on. A stamp made of the patch level, the archive names and the app's resource and
 * manifest times lets a rerun skip packaging and compiling when nothing changed.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.tools.*;

/**
 * Build step run by Maven (exec-maven-plugin, phase generate-sources):
 * 1. copies src/main/java into target/build-src, less the pom's list of files not yet built;
 * 2. unpacks each AAR, puts its classes into target/classes;
 * 3. patches the AARs' resources for Debian's aapt, runs aapt over the app's and the AARs' res;
 * 4. compiles the R classes into target/classes.
 * Arguments: aar-list target manifest res framework-res aapt sources excludes
 */
public class AarPrep {
    /** Part of the stamp: raise it when the resource patches change, so aapt runs again. */
    static final String PATCHES = "2";
    /**
     * Output root, assigned by main before copySources runs; copySources resolves build-src under
     * it, so it must be set first.
     */
    static Path target;

    public static void main(String[] a) throws Exception {
        Path aarList = Paths.get(a[0]);
        target = Paths.get(a[1]);
        Path manifest = Paths.get(a[2]), appRes = Paths.get(a[3]);
        String frameworkRes = a[4], aapt = a[5];
        // Sources are copied on every run, before the stamp check, so a changed exclude list takes
        // effect even when packaging is skipped; with no eighth argument nothing is excluded.
        copySources(Paths.get(a[6]), a.length > 7 ? a[7] : "");

        List<Path> aars = new ArrayList<>();
        // A missing list file gives no archives; the list is split on the platform path separator
        // and blank pieces, such as those from a trailing separator, are skipped.
        String list = Files.exists(aarList) ? Files.readString(aarList).trim() : "";
        for (String p : list.split(File.pathSeparator)) if (!p.isBlank()) aars.add(Paths.get(p));

        Path classes = target.resolve("classes");
        Files.createDirectories(classes);
        Path aarDir = target.resolve("aars");
        List<Path> resDirs = new ArrayList<>();
        List<String> packages = new ArrayList<>();
        StringBuilder stamp = new StringBuilder("patches " + PATCHES + "\n");
        for (Path aar : aars) {
            // Only a trailing .aar is removed, so core-1.9.aar becomes core-1.9, which names both
            // the cache folder and the marker; two archives with the same file name share one
            // folder.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = aarDir.resolve(name);
            // The .done file is written only after unzip returns, so an interrupted extraction is
            // redone on the next run.
            if (!Files.exists(dir.resolve(".done"))) {
                unzip(aar, dir);
                Files.writeString(dir.resolve(".done"), "");
            }
            // The marker lives inside classes, so deleting classes also deletes the markers and
            // the jars are merged again.
            Path marker = classes.resolve("META-INF/aar-" + name);
            if (!Files.exists(marker)) {
                // Jars are unpacked straight into classes with overwrite, so a class found in
                // several jars ends as the copy unpacked last.
                if (Files.exists(dir.resolve("classes.jar"))) unzip(dir.resolve("classes.jar"), classes);
                Path libs = dir.resolve("libs");
                if (Files.isDirectory(libs))
                    try (Stream<Path> s = Files.list(libs)) {
                        for (Path j : s.filter(p -> p.toString().endsWith(".jar")).collect(Collectors.toList())) unzip(j, classes);
                    }
                Files.createDirectories(marker.getParent());
                Files.writeString(marker, "");
            }
            // Names are appended in list order, so reordering the archives also changes the stamp.
            stamp.append(name).append('\n');
            Path rtxt = dir.resolve("R.txt");
            // Only archives with a non-empty R.txt add a package for --extra-packages, and each
            // package is added once.
            if (Files.exists(rtxt) && Files.size(rtxt) > 0) {
                String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
                if (pkg != null && !packages.contains(pkg)) packages.add(pkg);
            }
            // resDirs holds the unpacked folder, not its res child; later steps resolve res
            // themselves.
            if (Files.isDirectory(dir.resolve("res"))) resDirs.add(dir);
        }
        // The newest time under the app's res plus the manifest's time, so editing either changes
        // the stamp; a missing manifest throws here.
        stamp.append(newest(appRes)).append(' ').append(Files.getLastModifiedTime(manifest).toMillis()).append('\n');
        Path aaptDir = target.resolve("aapt");
        Path stampFile = aaptDir.resolve("stamp.txt");
        // The step is skipped only when the stamp matches exactly and the packaged resources file
        // still exists; otherwise everything below runs again.
        if (Files.exists(stampFile) && Files.readString(stampFile).equals(stamp.toString())
                && Files.exists(aaptDir.resolve("resources.ap_"))) return;

        Files.createDirectories(aaptDir);
        Path patched = aaptDir.resolve("lib-res");
        // Patched copies are rebuilt from scratch, so files dropped from an archive do not linger.
        deleteTree(patched);
        Map<String, String> macros = new HashMap<>();
        // All archives' macros go into one map before any file is patched, so a later archive's
        // definition of a name overrides an earlier one.
        for (Path dir : resDirs) collectMacros(dir.resolve("res"), macros);
        StringBuilder log = new StringBuilder();
        // -m makes package folders under the -J folder; --auto-add-overlay lets resources that
        // appear only in later -S folders be added.
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", frameworkRes, "-J", target.resolve("generated-sources/r").toString(),
                "-F", aaptDir.resolve("resources.ap_").toString()));
        // The app's res is listed first, ahead of each archive's patched res and the compat
        // folder.
        if (Files.isDirectory(appRes)) cmd.addAll(List.of("-S", appRes.toString()));
        for (Path dir : resDirs) {
            Path out = patched.resolve(dir.getFileName());
            patchRes(dir.resolve("res"), out, macros, log);
            cmd.addAll(List.of("-S", out.resolve("res").toString()));
        }
        Path compat = aaptDir.resolve("compat-res/values");
        Files.createDirectories(compat);
        // Declares the plain name patchRes puts in place of android:lStar in values files, so
        // those references resolve.
        Files.writeString(compat.resolve("compat.xml"), "<resources><attr name=\"android_lStar\" format=\"float\"/></resources>\n");
        cmd.addAll(List.of("-S", compat.getParent().toString()));
        // aapt also writes an R class for each listed package, here joined with colons.
        if (!packages.isEmpty()) cmd.addAll(List.of("--extra-packages", String.join(":", packages)));
        Path gen = target.resolve("generated-sources/r");
        // Old R sources are cleared so classes of packages no longer listed are not compiled
        // below.
        deleteTree(gen);
        Files.createDirectories(gen);
        // Both files are written before aapt runs, so they exist even when it fails.
        Files.writeString(aaptDir.resolve("patches.txt"), log);
        Files.writeString(aaptDir.resolve("aapt-command.txt"), String.join(" ", cmd));
        // Errors are merged into stdout and all output is read before waitFor, so a full pipe
        // buffer cannot stall the child.
        Process pr = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String outText = new String(pr.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (pr.waitFor() != 0) {
            System.err.println(outText);
            throw new IllegalStateException("aapt failed");
        }
        Files.copy(manifest, aaptDir.resolve("AndroidManifest.xml"), StandardCopyOption.REPLACE_EXISTING);

        List<File> rFiles;
        try (Stream<Path> s = Files.walk(gen)) {
            rFiles = s.filter(p -> p.toString().endsWith(".java")).map(Path::toFile).collect(Collectors.toList());
        }
        // getSystemJavaCompiler returns null on a runtime without the compiler, so this step needs
        // a JDK.
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        try (StandardJavaFileManager fm = javac.getStandardFileManager(null, null, StandardCharsets.UTF_8)) {
            // R classes land in the same classes folder as the archives' classes.
            boolean ok = javac.getTask(null, fm, null, List.of("-d", classes.toString(), "-nowarn", "-source", "17", "-target", "17"),
                    null, fm.getJavaFileObjectsFromFiles(rFiles)).call();
            if (!ok) throw new IllegalStateException("R classes failed to compile");
        }
        // The stamp is written last, so any failure above keeps the old stamp and the next run
        // repeats the work.
        Files.writeString(stampFile, stamp.toString());
    }

    /** Copies the sources to build, less the excluded ones (globs relative to the source root, one per line). */
    static void copySources(Path src, String excludes) throws IOException {
        // The copy is deleted first, so files removed from the sources or newly excluded do not
        // stay behind.
        Path out = target.resolve("build-src");
        deleteTree(out);
        List<PathMatcher> matchers = new ArrayList<>();
        // Each line is a glob relative to the source root; for example app/Old*.java skips
        // app/OldView.java but not app/sub/OldView.java, since * does not cross folders while **
        // does.
        for (String line : excludes.split("\\R")) {
            line = line.trim();
            if (!line.isEmpty() && !line.startsWith("#")) matchers.add(FileSystems.getDefault().getPathMatcher("glob:" + line));
        }
        // With no source root, build-src stays deleted and nothing is copied.
        if (!Files.isDirectory(src)) return;
        try (Stream<Path> s = Files.walk(src)) {
            for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                Path rel = src.relativize(p);
                if (matchers.stream().anyMatch(m -> m.matches(rel))) continue;
                Path dest = out.resolve(rel.toString());
                Files.createDirectories(dest.getParent());
                Files.copy(p, dest);
            }
        }
    }

    /**
     * Latest modification time in milliseconds of the folder and everything below it; 0 when the
     * path is not a folder.
     */
    static long newest(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return 0;
        try (Stream<Path> s = Files.walk(dir)) {
            return s.mapToLong(p -> p.toFile().lastModified()).max().orElse(0);
        }
    }

    /**
     * Uses a regex, not an XML parser: the first package="..." anywhere in the text wins, and a
     * missing file or no match gives null.
     */
    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        Matcher m = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);

    /**
     * Scans only XML files whose parent folder name starts with values and stores the trimmed
     * bodies by name; a repeated name keeps the last one read.
     */
    static void collectMacros(Path res, Map<String, String> macros) throws IOException {
        if (!Files.isDirectory(res)) return;
        try (Stream<Path> s = Files.walk(res)) {
            for (Path p : s.filter(p -> p.getParent().getFileName().toString().startsWith("values")
                    && p.toString().endsWith(".xml")).collect(Collectors.toList())) {
                Matcher m = MACRO.matcher(Files.readString(p));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        }
    }

    /**
     * Matches folder names ending in an API level: values-v31 gives 31 and layout-land-v30 gives
     * 30.
     */
    static final Pattern VERSIONED = Pattern.compile(".*-v(\\d+)$");

    /** Rewrites what Debian's aapt 10 rejects in the libraries' resources (see patches.txt). */
    static void patchRes(Path res, Path out, Map<String, String> macros, StringBuilder log) throws IOException {
        Files.createDirectories(out.resolve("res"));
        try (Stream<Path> s = Files.walk(res)) {
            for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                Path rel = res.relativize(p);
                // The first path element is the type folder; a file directly in res gets an empty
                // name, so it is never dropped and never patched as values.
                String folder = rel.getNameCount() > 1 ? rel.getName(0).toString() : "";
                Matcher v = VERSIONED.matcher(folder);
                // Folders above level 29 are skipped, except layout folders of archives whose
                // folder name starts with glance-appwidget; values-v31 is dropped and values-v29
                // is kept.
                if (v.matches() && Integer.parseInt(v.group(1)) > 29 && !(out.getFileName().toString().startsWith("glance-appwidget") && folder.startsWith("layout"))) {
                    log.append("dropped ").append(out.getFileName()).append('/').append(rel).append('\n');
                    continue;
                }
                Path dest = out.resolve("res").resolve(rel.toString());
                Files.createDirectories(dest.getParent());
                // Only .xml files are rewritten; others are copied byte for byte.
                if (!p.toString().endsWith(".xml")) {
                    Files.copy(p, dest);
                    continue;
                }
                String text = Files.readString(p), orig = text;
                if (folder.startsWith("values")) {
                    text = text.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                    text = text.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
                    text = MACRO.matcher(text).replaceAll("");
                    // The two forms cover format placed before or after the name on attributes
                    // that redeclare android: names.
                    text = text.replaceAll("(<attr\\s+name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")
                            .replaceAll("<attr\\s+format=\"[^\"]*\"\\s+(name=\"android:[^\"]+\")", "<attr $1");
                    // For example <dimen name="w">50%</dimen> becomes <item type="dimen" name="w"
                    // format="fraction">50%</item>.
                    text = text.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>([^<]*%)</dimen>",
                            "<item type=\"dimen\" name=\"$1\" format=\"fraction\">$2</item>");
                    text = text.replace("<attr name=\"android:lStar\"/>", "<attr name=\"android_lStar\"/>");
                } else {
                    // Outside values, each quoted @id/ reference becomes @+id/, so the id is
                    // declared where it is used.
                    text = text.replace("\"@id/", "\"@+id/");
                    text = text.replaceAll("\\s+android:lStar=\"[^\"]*\"", "");
                }
                // Up to three passes resolve macros whose bodies hold further @macro/ references;
                // an unknown name becomes @null, and anything left after three passes stays as
                // written.
                for (int i = 0; i < 3 && text.contains("@macro/"); i++) {
                    Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(text);
                    StringBuilder sb = new StringBuilder();
                    while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), "@null")));
                    m.appendTail(sb);
                    text = sb.toString();
                }
                // Only changed files are logged, so patches.txt lists just the drops and rewrites.
                if (!text.equals(orig)) log.append("patched ").append(out.getFileName()).append('/').append(rel).append('\n');
                Files.writeString(dest, text);
            }
        }
    }

    /**
     * Extracts every entry under dest, overwriting existing files; an entry whose normalized path
     * leaves dest, such as ../x, is skipped.
     */
    static void unzip(Path zip, Path dest) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path p = dest.resolve(e.getName()).normalize();
                if (!p.startsWith(dest)) continue;
                if (e.isDirectory()) {
                    Files.createDirectories(p);
                } else {
                    Files.createDirectories(p.getParent());
                    // Copies only the current entry's bytes from the zip stream.
                    Files.copy(in, p, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /**
     * Deletes depth first, files before their folder; a missing path does nothing, and any failed
     * delete throws and stops the walk.
     */
    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        Files.walkFileTree(dir, new SimpleFileVisitor<>() {
            @Override
            public FileVisitResult visitFile(Path f, BasicFileAttributes at) throws IOException {
                Files.delete(f);
                return FileVisitResult.CONTINUE;
            }

            @Override
            public FileVisitResult postVisitDirectory(Path d, IOException e) throws IOException {
                Files.delete(d);
                return FileVisitResult.CONTINUE;
            }
        });
    }
}
