// The Android part of the Maven build, run by exec-maven-plugin in generate-sources:
// AAR classes onto the class path, AAR resources rewritten for aapt 1, one merged manifest,
// aapt over the app's and the AARs' resources, the R classes, and Robolectric's test_config.properties.
// Usage: java tools/AndroidBuild.java <basedir> <targetDir> <appPackage>

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.tools.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * main runs the steps in a fixed order, each feeding the next: the unpacked AARs supply resource
 * folders and manifests, the rewritten folders are scanned for ids, and aapt's R.java and R.txt
 * feed the alias and library R classes. Every step shares the static base, target and appPackage
 * that main sets first, and resolves its paths under them. Costly work is skipped on later runs by
 * stamp files beside its output (.unpacked, .rewritten, library-r.stamp), so an AAR's folders are
 * rebuilt only once they are deleted. Any failing step throws out of main, ending the run with a
 * non-zero exit.
 */
public class AndroidBuild {
    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    static final String TOOLS_NS = "http://schemas.android.com/tools";
    /**
     * Resource folders with a -vN qualifier above this, such as values-v35, are left out when AAR
     * resources are copied.
     */
    static final int MAX_API = 34;
    /** Packages that share the app's R: the code imports them beside the manifest package. */
    static final String[] APP_R_ALIASES = {"app", "app.resource", "app.ui.binding"};

    static Path base, target;
    static String appPackage;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = Paths.get(args[1]).toAbsolutePath();
        appPackage = args[2];

        // Main AARs are returned for the resource and manifest steps; their keys tell the test
        // pass which AARs to skip.
        List<Aar> mainAars = unpackAars(target.resolve("aars/main"), null);
        Set<String> mainKeys = mainAars.stream().map(a -> a.key).collect(Collectors.toSet());
        // Test AARs contribute only their classes, into target/test-classes; their resources and
        // manifests are not merged.
        unpackAars(target.resolve("aars/test"), mainKeys);

        List<Path> resDirs = rewriteAarResources(mainAars);
        Path manifest = mergeManifest(mainAars);
        // Runs after rewriteAarResources because it scans the rewritten copies, and before aapt,
        // which needs every forward id declared.
        Path genIds = declareForwardIds(resDirs);
        runAapt(manifest, resDirs, genIds);
        writeAppRAliases();
        // Both read aapt's output (R.java for the aliases, r-txt/R.txt for library values), so
        // they must follow runAapt.
        writeLibraryRClasses(mainAars);
        writeTestConfig(manifest);
    }

    // ---------------------------------------------------------------- AARs

    static class Aar {
        /**
         * The AAR file name without .aar, e.g. core for core.aar; it names the aar/ and aar-res/
         * folders and is what skipKeys compares.
         */
        String key;
        Path dir;
        /**
         * The package attribute of the AAR's manifest, or null when there is none, which turns off
         * relative-name expansion and R generation for that AAR.
         */
        String pkg;
    }

    /** Unzips each AAR once, and its jars into target/classes (or target/test-classes for test-only AARs). */
    static List<Aar> unpackAars(Path aarRoot, Set<String> skipKeys) throws IOException {
        List<Aar> result = new ArrayList<>();
        if (!Files.isDirectory(aarRoot)) return result;
        List<Path> files;
        try (Stream<Path> s = Files.walk(aarRoot)) {
            // Sorted so that unpacking, and so which jar's copy of a duplicate class is kept, goes
            // the same way each run.
            files = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        // Only the test pass gives skipKeys, so its presence also picks the class output folder.
        Path classesOut = target.resolve(skipKeys == null ? "classes" : "test-classes");
        for (Path aarFile : files) {
            String key = aarFile.getFileName().toString().replaceAll("\\.aar$", "");
            if (skipKeys != null && skipKeys.contains(key)) continue;
            Aar aar = new Aar();
            aar.key = key;
            aar.dir = target.resolve("aar/" + key);
            // The stamp is written last: an interrupted unpack leaves none and is redone from an
            // emptied folder, while a stamped AAR is not unzipped again.
            Path stamp = aar.dir.resolve(".unpacked");
            if (!Files.exists(stamp)) {
                deleteTree(aar.dir);
                unzip(aarFile, aar.dir);
                List<Path> jars = new ArrayList<>();
                if (Files.exists(aar.dir.resolve("classes.jar"))) jars.add(aar.dir.resolve("classes.jar"));
                Path libs = aar.dir.resolve("libs");
                if (Files.isDirectory(libs)) {
                    try (Stream<Path> s = Files.list(libs)) {
                        s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add);
                    }
                }
                for (Path jar : jars) unzipClasses(jar, classesOut);
                Files.writeString(stamp, "done");
            }
            Path mf = aar.dir.resolve("AndroidManifest.xml");
            if (Files.exists(mf)) {
                // The first package="..." in the manifest text is taken by regex, without parsing
                // the XML.
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(mf));
                if (m.find()) aar.pkg = m.group(1);
            }
            result.add(aar);
        }
        return result;
    }

    static void unzip(Path zip, Path out) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path dest = out.resolve(e.getName()).normalize();
                // An entry whose normalized path falls outside out, such as ../x, is skipped.
                if (!dest.startsWith(out)) continue;
                if (e.isDirectory()) { Files.createDirectories(dest); continue; }
                Files.createDirectories(dest.getParent());
                Files.copy(in, dest, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void unzipClasses(Path jar, Path out) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                String name = e.getName();
                // Left out: module-info, multi-release copies under META-INF/versions, and jar
                // signature and manifest files such as META-INF/MANIFEST.MF.
                if (e.isDirectory() || name.equals("module-info.class") || name.startsWith("META-INF/versions/")
                        || name.matches("META-INF/[^/]+\\.(SF|RSA|DSA|MF)")) continue;
                Path dest = out.resolve(name).normalize();
                if (!dest.startsWith(out)) continue;
                Files.createDirectories(dest.getParent());
                // A service file already written by an earlier jar gets this jar's lines appended
                // after a newline, so providers from both stay listed.
                if (name.startsWith("META-INF/services/") && Files.exists(dest)) {
                    byte[] more = in.readAllBytes();
                    Files.write(dest, ("\n" + new String(more, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8),
                            StandardOpenOption.APPEND);
                } else {
                    Files.copy(in, dest, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    // ---------------------------------------------------------------- resources

    static final Pattern API_QUALIFIER = Pattern.compile("-v(\\d+)(?=-|$)");
    /**
     * A <macro name="x">value</macro> definition; DOTALL lets the value span lines, and group 2 is
     * trimmed when stored.
     */
    static final Pattern MACRO_DEF = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
    static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
    static final Pattern FRACTION_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>([^<]*%)</dimen>");
    static final Pattern STYLEABLE = Pattern.compile("<declare-styleable\\b.*?</declare-styleable>", Pattern.DOTALL);
    /**
     * An attr inside a styleable, self-closing or with a body such as enum values; group 1 is its
     * name, which decides repeats.
     */
    static final Pattern STYLEABLE_ATTR = Pattern.compile("<attr\\s+name=\"([^\"]+)\"[^>]*?(/>|>.*?</attr>)", Pattern.DOTALL);
    static final Pattern ATTR_TAG = Pattern.compile("<attr\\b[^>]*>");

    /** Copies each AAR's res/ for aapt 1, rewriting aapt2-only forms; returns the res folders, app's first. */
    static List<Path> rewriteAarResources(List<Aar> aars) throws IOException {
        List<Path> dirs = new ArrayList<>();
        // The app's own res leads the list; the AAR copies follow in AAR order, whether rewritten
        // now or reused.
        dirs.add(base.resolve("src/main/res"));
        // Gathered from every AAR before any file is rewritten, so a reference can name a macro
        // another AAR defines; for a repeated name the later AAR wins.
        Map<String, String> macros = new HashMap<>();
        for (Aar aar : aars) {
            Path res = aar.dir.resolve("res");
            if (!Files.isDirectory(res)) continue;
            try (Stream<Path> s = Files.walk(res)) {
                for (Path p : s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList())) {
                    Matcher m = MACRO_DEF.matcher(Files.readString(p));
                    while (m.find()) macros.put(m.group(1), m.group(2).trim());
                }
            }
        }
        for (Aar aar : aars) {
            Path res = aar.dir.resolve("res");
            if (!Files.isDirectory(res)) continue;
            Path out = target.resolve("aar-res/" + aar.key + "/res");
            dirs.add(out);
            // The stamp sits in aar-res/<key>, beside res, so aapt never sees it; a stamped copy
            // is reused as it is.
            Path stamp = out.getParent().resolve(".rewritten");
            if (Files.exists(stamp)) continue;
            deleteTree(out);
            try (Stream<Path> s = Files.list(res)) {
                for (Path folder : s.sorted().collect(Collectors.toList())) {
                    // API_QUALIFIER finds -v21 in drawable-v21 or values-night-v21 and gives 21;
                    // the digits must end the name or meet a dash.
                    Matcher q = API_QUALIFIER.matcher(folder.getFileName().toString());
                    // With MAX_API at 34, values-v35 is skipped whole while values-v34 and
                    // unqualified folders are kept.
                    if (q.find() && Integer.parseInt(q.group(1)) > MAX_API) continue;
                    try (Stream<Path> files = Files.list(folder)) {
                        for (Path f : files.collect(Collectors.toList())) {
                            Path dest = out.resolve(folder.getFileName().toString()).resolve(f.getFileName().toString());
                            Files.createDirectories(dest.getParent());
                            if (f.toString().endsWith(".xml")) {
                                Files.writeString(dest, rewriteXml(Files.readString(f), macros));
                            } else {
                                Files.copy(f, dest, StandardCopyOption.REPLACE_EXISTING);
                            }
                        }
                    }
                }
            }
            Files.writeString(stamp, "done");
        }
        return dirs;
    }

    static String rewriteXml(String xml, Map<String, String> macros) {
        xml = MACRO_DEF.matcher(xml).replaceAll("");
        // Up to five passes, so a macro whose value is itself @macro/b resolves through up to five
        // levels; an unknown name stays as written.
        for (int i = 0; i < 5 && xml.contains("@macro/"); i++) {
            xml = MACRO_REF.matcher(xml).replaceAll(m -> Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
        }
        // e.g. <id name="toolbar"/> becomes <item type="id" name="toolbar"/>, and a 50% dimen
        // becomes a dimen item the same way.
        xml = ID_TAG.matcher(xml).replaceAll("<item type=\"id\" name=\"$1\"/>");
        xml = FRACTION_DIMEN.matcher(xml).replaceAll("<item type=\"dimen\" name=\"$1\">$2</item>");
        // Each declare-styleable block is rebuilt on its own; text between blocks passes through
        // appendReplacement and appendTail unchanged.
        Matcher styleable = STYLEABLE.matcher(xml);
        StringBuilder sb = new StringBuilder();
        while (styleable.find()) {
            // e.g. <attr name="android:textSize" format="dimension"/> loses its format; attrs
            // without the android: prefix keep theirs.
            String block = ATTR_TAG.matcher(styleable.group()).replaceAll(t -> Matcher.quoteReplacement(
                    t.group().contains("name=\"android:") ? t.group().replaceAll("\\s+format=\"[^\"]*\"", "") : t.group()));
            Set<String> seen = new HashSet<>();
            // Keeps the first declaration of each name in this block and replaces later ones with
            // nothing, since seen.add is then false; seen is fresh per block.
            Matcher attr = STYLEABLE_ATTR.matcher(block);
            StringBuilder b = new StringBuilder();
            while (attr.find()) attr.appendReplacement(b, seen.add(attr.group(1)) ? Matcher.quoteReplacement(attr.group()) : "");
            attr.appendTail(b);
            styleable.appendReplacement(sb, Matcher.quoteReplacement(b.toString()));
        }
        styleable.appendTail(sb);
        return sb.toString();
    }

    /** aapt 1 rejects forward references to ids: every @+id/x found in any XML is declared up front. */
    static Path declareForwardIds(List<Path> resDirs) throws IOException {
        // A TreeSet drops duplicates and sorts, so the same resources give the same file every
        // run.
        Set<String> ids = new TreeSet<>();
        Pattern plusId = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)");
        // Scans the app's res and each AAR copy, the list rewriteAarResources returns; missing
        // folders are passed over.
        for (Path dir : resDirs) {
            if (!Files.isDirectory(dir)) continue;
            try (Stream<Path> s = Files.walk(dir)) {
                for (Path p : s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList())) {
                    Matcher m = plusId.matcher(Files.readString(p));
                    while (m.find()) ids.add(m.group(1));
                }
            }
        }
        Path out = target.resolve("gen-res/res");
        Path file = out.resolve("values/forward_ids.xml");
        Files.createDirectories(file.getParent());
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        // Names are written without XML escaping; the pattern admits only letters, digits, _ and
        // ., which need none.
        for (String id : ids) sb.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
        Files.writeString(file, sb.append("</resources>\n").toString());
        return out;
    }

    // ---------------------------------------------------------------- manifest

    static Path mergeManifest(List<Aar> aars) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        // Namespace-aware parsing lets android: and tools: attributes be read by namespace URI
        // below.
        f.setNamespaceAware(true);
        Document app = f.newDocumentBuilder().parse(base.resolve("src/main/AndroidManifest.xml").toFile());
        Element root = app.getDocumentElement();
        Element application = firstChild(root, "application");
        // With no <application> in the app manifest an empty one is added, so library components
        // have a parent.
        if (application == null) {
            application = app.createElement("application");
            root.appendChild(application);
        }
        // AARs merge in unpack order; the first declaration of a name fixes its place, and later
        // ones only add children to it.
        for (Aar aar : aars) {
            Path mf = aar.dir.resolve("AndroidManifest.xml");
            if (!Files.exists(mf)) continue;
            Element libRoot = f.newDocumentBuilder().parse(mf.toFile()).getDocumentElement();
            for (Element child : children(libRoot)) {
                String tag = child.getTagName();
                if (tag.equals("uses-sdk")) continue;
                if (tag.equals("application")) {
                    for (Element comp : children(child)) mergeInto(application, comp, aar.pkg);
                } else {
                    mergeInto(root, child, aar.pkg);
                }
            }
        }
        // Runs after all merging, because mergeInto reads tools:node on both the app and library
        // elements.
        stripTools(root);
        Path out = target.resolve("merged/AndroidManifest.xml");
        Files.createDirectories(out.getParent());
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.INDENT, "yes");
        StringWriter w = new StringWriter();
        t.transform(new DOMSource(app), new StreamResult(w));
        // Placeholders such as ${applicationId}.provider, from any manifest, become the app
        // package with that suffix.
        Files.writeString(out, w.toString().replace("${applicationId}", appPackage));
        return out;
    }

    static void mergeInto(Element parent, Element incoming, String pkg) {
        if ("remove".equals(incoming.getAttributeNS(TOOLS_NS, "node"))) return;
        String name = incoming.getAttributeNS(ANDROID_NS, "name");
        boolean component = Set.of("activity", "service", "receiver", "provider", "activity-alias").contains(incoming.getTagName());
        // e.g. .Worker in an AAR whose pkg is lib.pkg becomes lib.pkg.Worker before it is compared
        // or copied.
        if (component && pkg != null && name.startsWith(".")) name = pkg + name;
        if (!name.isEmpty()) {
            // A match needs the same tag and name, the existing name being expanded with this
            // AAR's pkg first.
            for (Element existing : children(parent)) {
                if (existing.getTagName().equals(incoming.getTagName())
                        && expand(existing.getAttributeNS(ANDROID_NS, "name"), pkg, component).equals(name)) {
                    // An app element marked remove keeps the library's copy out; stripTools
                    // deletes the marked element itself later.
                    if ("remove".equals(existing.getAttributeNS(TOOLS_NS, "node"))) return;
                    // A match merges child elements only, recursively; its attributes stay as they
                    // are and the incoming ones are dropped.
                    for (Element grand : children(incoming)) mergeInto(existing, grand, pkg);
                    return;
                }
            }
        } else if (incoming.getTagName().equals("queries") || incoming.getTagName().equals("intent-filter")) {
            // kept as they are
        }
        // Unmatched and unnamed elements, such as a queries block, are deep-copied; importNode
        // brings the node from the library's Document into the app's.
        Element copy = (Element) parent.getOwnerDocument().importNode(incoming, true);
        if (component && !name.isEmpty()) copy.setAttributeNS(ANDROID_NS, "android:name", name);
        parent.appendChild(copy);
    }

    /**
     * e.g. (".Foo", "lib.pkg", true) gives lib.pkg.Foo; a non-component, a null pkg or a name
     * without a leading dot comes back unchanged.
     */
    static String expand(String name, String pkg, boolean component) {
        return component && pkg != null && name.startsWith(".") ? pkg + name : name;
    }

    static void stripTools(Element e) {
        // A marked element goes with its whole subtree and is not walked; the root, whose parent
        // is the Document, is never removed this way.
        if ("remove".equals(e.getAttributeNS(TOOLS_NS, "node")) && e.getParentNode() instanceof Element) {
            e.getParentNode().removeChild(e);
            return;
        }
        NamedNodeMap attrs = e.getAttributes();
        // Walks backwards, since removing an attribute shifts the indexes after it in the live
        // NamedNodeMap.
        for (int i = attrs.getLength() - 1; i >= 0; i--) {
            Attr a = (Attr) attrs.item(i);
            if (TOOLS_NS.equals(a.getNamespaceURI()) || (a.getName().startsWith("xmlns:") && TOOLS_NS.equals(a.getValue()))) {
                e.removeAttributeNode(a);
            }
        }
        // children returns a snapshot list, so a child that removes itself does not break this
        // loop.
        for (Element c : children(e)) stripTools(c);
    }

    static Element firstChild(Element e, String tag) {
        for (Element c : children(e)) if (c.getTagName().equals(tag)) return c;
        return null;
    }

    static List<Element> children(Element e) {
        List<Element> list = new ArrayList<>();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) list.add((Element) n);
        return list;
    }

    // ---------------------------------------------------------------- aapt and R

    static void runAapt(Path manifest, List<Path> resDirs, Path genIds) throws Exception {
        Path gen = target.resolve("generated-sources/r");
        // The R.java folder is emptied every run, so an R for a package no longer present cannot
        // linger.
        deleteTree(gen);
        Files.createDirectories(gen);
        Path symbols = target.resolve("r-txt");
        Files.createDirectories(symbols);
        // -m writes R.java into package folders under -J, -I links against the framework jar, -F
        // is the resource apk, --auto-add-overlay lets later -S folders add new resources, and
        // --output-text-symbols writes the R.txt read later.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", manifest.toString(), "-I", target.resolve("framework/framework.jar").toString(),
                "-J", gen.toString(), "-F", target.resolve("resources.ap_").toString(),
                "--output-text-symbols", symbols.toString()));
        for (Path d : resDirs) if (Files.isDirectory(d)) { cmd.add("-S"); cmd.add(d.toString()); }
        cmd.add("-S");
        cmd.add(genIds.toString());
        // The app's assets (card images) go into the resource apk, where Robolectric's AssetManager reads them.
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        // stderr joins stdout and is read to the end before waitFor, so a full pipe cannot stall
        // aapt; the text is printed only on failure.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String output = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) {
            System.err.println(output);
            throw new IllegalStateException("aapt failed");
        }
    }

    static void writeAppRAliases() throws IOException {
        Path gen = target.resolve("generated-sources/r");
        // aapt's R.java for the app package; each alias gets a copy with only its package line
        // changed, so the ids keep the same values.
        String r = Files.readString(gen.resolve(appPackage.replace('.', '/') + "/R.java"));
        for (String alias : APP_R_ALIASES) {
            Path out = gen.resolve(alias.replace('.', '/') + "/R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, r.replace("package " + appPackage + ";", "package " + alias + ";"));
        }
    }

    /** Each AAR package gets an R with the symbols of its own R.txt and the final values from aapt's R.txt. */
    static void writeLibraryRClasses(List<Aar> aars) throws Exception {
        Map<String, String> values = new HashMap<>();
        // A line such as "int id toolbar 0x7f0a0001" maps id/toolbar to "int 0x7f0a0001"; the
        // limit of 4 keeps an int[] value such as "{ 0x1, 0x2 }" whole.
        for (String line : Files.readAllLines(target.resolve("r-txt/R.txt"))) {
            String[] parts = line.split(" ", 4);
            if (parts.length == 4) values.put(parts[1] + "/" + parts[2], parts[0] + " " + parts[3]);
        }
        Map<String, TreeMap<String, TreeSet<String>>> byPackage = new TreeMap<>();
        for (Aar aar : aars) {
            Path rtxt = aar.dir.resolve("R.txt");
            // Skipped: an AAR with no package, one sharing the app's package, whose R aapt already
            // wrote, or one with no R.txt of its own.
            if (aar.pkg == null || aar.pkg.equals(appPackage) || !Files.exists(rtxt)) continue;
            // AARs sharing a package pool their names into one R; sorted maps keep the generated
            // text and its digest stable.
            TreeMap<String, TreeSet<String>> types = byPackage.computeIfAbsent(aar.pkg, k -> new TreeMap<>());
            for (String line : Files.readAllLines(rtxt)) {
                String[] parts = line.split(" ", 4);
                if (parts.length == 4) types.computeIfAbsent(parts[1], k -> new TreeSet<>()).add(parts[2]);
            }
        }
        String digest = hash(values.toString() + byPackage.toString());
        Path stamp = target.resolve("library-r.stamp");
        // Rebuilding is skipped only when the digest matches the stamp and
        // androidx/appcompat/R.class is still in target/classes.
        if (Files.exists(stamp) && Files.readString(stamp).equals(digest)
                && Files.exists(target.resolve("classes/androidx/appcompat/R.class"))) return;
        Path src = target.resolve("library-r-src");
        deleteTree(src);
        List<File> sources = new ArrayList<>();
        for (Map.Entry<String, TreeMap<String, TreeSet<String>>> pkg : byPackage.entrySet()) {
            StringBuilder sb = new StringBuilder("package " + pkg.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, TreeSet<String>> type : pkg.getValue().entrySet()) {
                sb.append("  public static final class ").append(type.getKey()).append(" {\n");
                for (String name : type.getValue()) {
                    String v = values.get(type.getKey() + "/" + name);
                    if (v == null) continue;
                    String javaType = v.substring(0, v.indexOf(' '));
                    String value = v.substring(v.indexOf(' ') + 1);
                    // e.g. "{ 0x1, 0x2 }" becomes new int[] { 0x1, 0x2 }, valid as a field
                    // initializer.
                    if (javaType.equals("int[]")) value = "new int[] " + value;
                    sb.append("    public static final ").append(javaType).append(' ').append(name).append(" = ").append(value).append(";\n");
                }
                sb.append("  }\n");
            }
            Path file = src.resolve(pkg.getKey().replace('.', '/') + "/R.java");
            Files.createDirectories(file.getParent());
            Files.writeString(file, sb.append("}\n").toString());
            sources.add(file.toFile());
        }
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        try (StandardJavaFileManager fm = javac.getStandardFileManager(null, null, StandardCharsets.UTF_8)) {
            List<String> options = List.of("-d", target.resolve("classes").toString(), "-nowarn", "--release", "17");
            if (!javac.getTask(null, fm, null, options, null, fm.getJavaFileObjectsFromFiles(sources)).call()) {
                throw new IllegalStateException("library R classes failed to compile");
            }
        }
        // Written only after a successful compile, so a failure is retried on the next run.
        Files.writeString(stamp, digest);
    }

    static void writeTestConfig(Path manifest) throws IOException {
        // The three keys point Robolectric at the merged manifest, aapt's resources.ap_ and the
        // app package; both paths are absolute since main made target absolute.
        Path out = target.resolve("generated-test-config/com/android/tools/test_config.properties");
        Files.createDirectories(out.getParent());
        Files.writeString(out, "android_merged_manifest=" + manifest + "\n"
                + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_custom_package=" + appPackage + "\n");
    }

    // ---------------------------------------------------------------- helpers

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse path order puts children before their folder, so each folder is empty when
            // deleted; a missing path returns at once.
            for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
        }
    }

    static String hash(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
        return HexFormat.of().formatHex(d);
    }
}
