import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by Maven (exec-maven-plugin, phase generate-sources) with "java AndroidPrep.java"
 * (a single-file source program, no dependencies).
 *
 * Inputs (system properties):
 *   basedir        the project folder
 *   aarMain        file with the main-scope AAR paths, ':'-separated, in Maven's order (dependency:build-classpath)
 *   aarTest        same for the test scope (a superset of aarMain)
 *   androidJar     the -I for aapt (default: Debian's framework-res.apk, Android 10 / API 29)
 *   frameworkApi   API level of androidJar (default 29): library resources needing a newer
 *                  framework (res dirs with -vNN above it, android:lStar) are dropped
 *   aapt           the aapt binary (default: aapt)
 *
 * What it does:
 *   1. unzips each AAR into target/aar/NAME; extracts classes.jar (and libs/*.jar) into
 *      target/classes (all AARs, test-only ones too), rewriting
 *      android.arch / android.support references to androidx (a tiny "jetifier");
 *   2. rewrites the AARs' res/ (and a copy of src/main/res) into a form aapt v1 accepts;
 *   3. runs aapt once: resource apk target/aapt/resources.ap_, org.android R.java and R.txt;
 *   4. writes an R.java for every library package (fields from the library's R.txt, ids from
 *      the app's R.txt), as AGP does;
 *   5. writes com/android/tools/test_config.properties for Robolectric into
 *      target/generated-test-resources.
 */
public class AndroidPrep {
  static Path base, target;
  static int frameworkApi;

  public static void main(String[] args) throws Exception {
    base = Paths.get(System.getProperty("basedir", ".")).toAbsolutePath().normalize();
    target = base.resolve("target");
    String androidJar = System.getProperty("androidJar", "/usr/share/android-framework-res/framework-res.apk");
    frameworkApi = Integer.parseInt(System.getProperty("frameworkApi", "29"));
    String aapt = System.getProperty("aapt", "aapt");
    List<Path> mainAars = readList(target.resolve(System.getProperty("aarMain", "aar-main.txt")));
    List<Path> allAars = readList(target.resolve(System.getProperty("aarTest", "aar-test.txt")));
    Set<Path> mainSet = new HashSet<>(mainAars);

    Path aarRoot = target.resolve("aar");
    deleteTree(aarRoot);
    Path classes = target.resolve("classes");
    Files.createDirectories(classes);

    List<Lib> libs = new ArrayList<>();
    for (Path aar : allAars) {
      boolean main = mainSet.contains(aar);
      // all AAR classes go to target/classes (test-only ones too): Kotlin must not compile into a
      // folder that holds them (see the pom), and target/test-classes is Kotlin's test output
      Lib lib = unpackAar(aar, aarRoot, classes);
      lib.main = main;
      libs.add(lib);
    }

    // resources: sanitize library res in place, app res into a copy
    Path aaptDir = target.resolve("aapt");
    deleteTree(aaptDir);
    Path appRes = aaptDir.resolve("app-res");
    copyTree(base.resolve("src/main/res"), appRes);
    List<String> navGraphs = moveNavigationToXml(appRes);
    sanitizeRes(appRes);
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
        "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
        "-I", androidJar,
        "-J", target.resolve("generated-sources/aapt").toString(),
        "--output-text-symbols", aaptDir.toString(),
        "-F", aaptDir.resolve("resources.ap_").toString(),
        "-S", appRes.toString()));
    // the view-binding classes read ids from the R of BuildConfig.APPLICATION_ID's package
    String extraPackages = System.getProperty("extraPackages", "");
    if (!extraPackages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(extraPackages); }
    for (Lib lib : libs) {
      if (!lib.main || lib.res == null) continue;
      sanitizeRes(lib.res);
      cmd.add("-S");
      cmd.add(lib.res.toString());
    }
    Path assets = base.resolve("src/main/assets");
    if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
    deleteTree(target.resolve("generated-sources/aapt"));
    Files.createDirectories(target.resolve("generated-sources/aapt"));
    Files.write(aaptDir.resolve("aapt-command.txt"), List.of(String.join(" ", cmd)));
    Process p = new ProcessBuilder(cmd).inheritIO().start();
    if (p.waitFor() != 0) throw new IllegalStateException("aapt failed, command in " + aaptDir.resolve("aapt-command.txt"));

    // library R classes
    String appPackage = manifestPackage(base.resolve("src/main/AndroidManifest.xml"));
    addNavigationClass(navGraphs, appPackage + (extraPackages.isEmpty() ? "" : ":" + extraPackages));
    Map<String, String> appSymbols = new HashMap<>();   // "type name" -> full R.txt line
    Map<String, List<String>> styleableChildren = new HashMap<>();
    for (String line : Files.readAllLines(aaptDir.resolve("R.txt"))) {
      String[] f = line.split(" ", 4);
      if (f.length < 4) continue;
      appSymbols.put(f[1] + " " + f[2], line);
      if (f[1].equals("styleable") && f[0].equals("int")) {
        // children are added to every possible parent prefix; only real parents are looked up
        for (int i = f[2].indexOf('_'); i > 0; i = f[2].indexOf('_', i + 1))
          styleableChildren.computeIfAbsent(f[2].substring(0, i), k -> new ArrayList<>()).add(line);
      }
    }
    Set<String> done = new HashSet<>();
    int missing = 0;
    for (Lib lib : libs) {
      if (!lib.main || lib.rTxt == null || lib.pkg == null || lib.pkg.equals(appPackage) || !done.add(lib.pkg)) continue;
      Map<String, List<String>> byType = new TreeMap<>();
      Set<String> seen = new HashSet<>();
      int libMissing = 0;
      for (String line : Files.readAllLines(lib.rTxt)) {
        String[] f = line.split(" ", 4);
        if (f.length < 4) continue;
        if (f[1].equals("styleable") && f[0].equals("int")) continue; // taken with the array below
        String app = appSymbols.get(f[1] + " " + f[2]);
        if (app == null) { missing++; libMissing++; continue; }
        List<String> out = byType.computeIfAbsent(f[1], k -> new ArrayList<>());
        if (seen.add(app)) out.add(app);
        if (f[1].equals("styleable"))
          for (String child : styleableChildren.getOrDefault(f[2], List.of())) if (seen.add(child)) out.add(child);
      }
      writeRJava(lib.pkg, byType);
      if (libMissing > 0) System.out.println("[AndroidPrep] " + lib.name + ": " + libMissing + " R.txt symbols not in the merged resources");
    }
    if (missing > 0) System.out.println("[AndroidPrep] " + missing + " library R.txt symbols not in the merged resources (skipped)");

    // Robolectric: where the manifest and the resource apk are
    Path cfg = target.resolve("generated-test-resources/com/android/tools/test_config.properties");
    Files.createDirectories(cfg.getParent());
    Files.write(cfg, List.of(
        "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml"),
        "android_resource_apk=" + aaptDir.resolve("resources.ap_"),
        "android_custom_package=" + appPackage));
    System.out.println("[AndroidPrep] " + libs.size() + " AARs (" + mainSet.size() + " main), R classes for " + done.size() + " library packages");
  }

  // ---------------------------------------------------------------- AARs

  static class Lib { String name, pkg; Path dir, res, rTxt; boolean main; }

  static Lib unpackAar(Path aar, Path aarRoot, Path classesOut) throws IOException {
    Lib lib = new Lib();
    lib.name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
    // two AARs may share artifactId-version (androidx.core:core vs androidx.test:core): add the group
    lib.dir = aarRoot.resolve(aar.getParent().getParent().getParent().getFileName() + "." + lib.name);
    try (ZipFile zip = new ZipFile(aar.toFile())) {
      for (ZipEntry e : Collections.list(zip.entries())) {
        if (e.isDirectory()) continue;
        String n = e.getName();
        if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
          try (InputStream in = zip.getInputStream(e)) { extractJar(in, classesOut); }
        } else if (n.startsWith("res/") || n.equals("AndroidManifest.xml") || n.equals("R.txt")) {
          Path out = lib.dir.resolve(n);
          Files.createDirectories(out.getParent());
          try (InputStream in = zip.getInputStream(e)) { Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING); }
        }
      }
    }
    Path res = lib.dir.resolve("res");
    if (Files.isDirectory(res) && hasFiles(res)) lib.res = res;
    if (Files.exists(lib.dir.resolve("R.txt")) && Files.size(lib.dir.resolve("R.txt")) > 0) lib.rTxt = lib.dir.resolve("R.txt");
    if (Files.exists(lib.dir.resolve("AndroidManifest.xml"))) lib.pkg = manifestPackage(lib.dir.resolve("AndroidManifest.xml"));
    return lib;
  }

  /** service files written in this run: a second AAR's copy is appended, an older run's replaced */
  static final Set<Path> servicesWritten = new HashSet<>();

  static void extractJar(InputStream jarIn, Path out) throws IOException {
    ZipInputStream zin = new ZipInputStream(jarIn);
    for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
      String n = e.getName();
      if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.startsWith("META-INF/") && (n.endsWith(".SF") || n.endsWith(".RSA"))) continue;
      byte[] data = zin.readAllBytes();
      if (n.endsWith(".class")) data = Jetify.rewrite(data);
      Path f = out.resolve(n);
      Files.createDirectories(f.getParent());
      if (n.startsWith("META-INF/services/") && !servicesWritten.add(f)) {
        Files.write(f, ("\n" + new String(data, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8), StandardOpenOption.APPEND);
      } else {
        Files.write(f, data);
      }
    }
  }

  // ---------------------------------------------------------------- resources for aapt v1

  static final Pattern MACRO = Pattern.compile("\\s*<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
  static final Pattern MACRO_REF = Pattern.compile("@macro/([\\w.]+)");
  static final Pattern VERSION_QUALIFIER = Pattern.compile(".*-v(\\d+)(-.*)?");

  /** aapt2-only syntax rewritten for aapt v1; resources that need a newer framework than -I dropped. */
  static void sanitizeRes(Path res) throws IOException {
    // resource folders for API levels above the framework we link against
    try (Stream<Path> dirs = Files.list(res)) {
      for (Path d : dirs.collect(Collectors.toList())) {
        Matcher m = VERSION_QUALIFIER.matcher(d.getFileName().toString());
        if (m.matches() && Integer.parseInt(m.group(1)) > frameworkApi) deleteTree(d);
      }
    }
    List<Path> xmls;
    try (Stream<Path> s = Files.walk(res)) {
      xmls = s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList());
    }
    Map<String, String> macros = new HashMap<>();
    for (Path f : xmls) {
      Matcher m = MACRO.matcher(Files.readString(f));
      while (m.find()) macros.put(m.group(1), m.group(2).trim());
    }
    for (int i = 0; i < 10; i++)
      for (Map.Entry<String, String> e : macros.entrySet()) e.setValue(expandMacros(e.getValue(), macros));
    boolean old = frameworkApi < 31;
    for (Path f : xmls) {
      String t = Files.readString(f), o = t;
      boolean values = f.getParent().getFileName().toString().startsWith("values");
      if (values) {
        t = MACRO.matcher(t).replaceAll("");
        // <id name="x"/> -> <item type="id" name="x"/>
        t = t.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        t = t.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
        // a format on an android: attr inside declare-styleable redefines it
        t = t.replaceAll("<attr\\s+format=\"[^\"]*\"\\s+name=\"(android:[^\"]+)\"\\s*/>", "<attr name=\"$1\"/>");
        t = t.replaceAll("<attr\\s+name=\"(android:[^\"]+)\"\\s+format=\"[^\"]*\"\\s*/>", "<attr name=\"$1\"/>");
        // <dimen>30%</dimen> (a fraction) is aapt2-only
        t = t.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*([-0-9.]+%p?)\\s*</dimen>", "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
        if (old) t = t.replaceAll("\\s*<attr\\s+name=\"android:lStar\"\\s*/>", "");
      } else {
        // forward references to ids declared later in the file
        t = t.replace("=\"@id/", "=\"@+id/");
      }
      if (old) t = t.replaceAll("\\s+android:lStar=\"[^\"]*\"", "");
      t = expandMacros(t, macros);
      if (!t.equals(o)) Files.writeString(f, t);
    }
  }

  /** aapt v1 knows no res/navigation: the graphs go to res/xml, their references with them. */
  static List<String> moveNavigationToXml(Path res) throws IOException {
    Path nav = res.resolve("navigation");
    List<String> names = new ArrayList<>();
    if (!Files.isDirectory(nav)) return names;
    Files.createDirectories(res.resolve("xml"));
    try (Stream<Path> s = Files.list(nav)) {
      for (Path f : s.collect(Collectors.toList())) {
        names.add(f.getFileName().toString().replaceFirst("\\.xml$", ""));
        Files.move(f, res.resolve("xml").resolve(f.getFileName()));
      }
    }
    Files.delete(nav);
    try (Stream<Path> s = Files.walk(res)) {
      for (Path f : s.filter(x -> x.toString().endsWith(".xml")).collect(Collectors.toList())) {
        String t = Files.readString(f);
        if (t.contains("@navigation/")) Files.writeString(f, t.replace("@navigation/", "@xml/"));
      }
    }
    return names;
  }

  /** R.navigation.X = R.xml.X in the generated R of each given package (':'-separated). */
  static void addNavigationClass(List<String> names, String packages) throws IOException {
    if (names.isEmpty()) return;
    for (String pkg : packages.split(":")) {
      Path f = target.resolve("generated-sources/aapt/" + pkg.replace('.', '/') + "/R.java");
      String r = Files.readString(f);
      StringBuilder sb = new StringBuilder("    public static final class navigation {\n");
      for (String n : names) {
        Matcher m = Pattern.compile("public static final int " + n + "=(0x[0-9a-f]+);").matcher(r);
        if (m.find(r.indexOf("public static final class xml "))) sb.append("        public static final int ").append(n).append("=").append(m.group(1)).append(";\n");
      }
      sb.append("    }\n");
      int end = r.lastIndexOf('}');
      Files.writeString(f, r.substring(0, end) + sb + r.substring(end));
    }
  }

  static String expandMacros(String s, Map<String, String> macros) {
    return MACRO_REF.matcher(s).replaceAll(m -> Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
  }

  static void writeRJava(String pkg, Map<String, List<String>> byType) throws IOException {
    Path f = target.resolve("generated-sources/aapt/" + pkg.replace('.', '/') + "/R.java");
    Files.createDirectories(f.getParent());
    StringBuilder sb = new StringBuilder("/* Generated by AndroidPrep from R.txt. */\npackage " + pkg + ";\n\npublic final class R {\n");
    for (Map.Entry<String, List<String>> e : byType.entrySet()) {
      sb.append("  public static final class ").append(e.getKey()).append(" {\n");
      for (String line : e.getValue()) {
        String[] x = line.split(" ", 4);
        String javaType = x[0].equals("int[]") ? "int[]" : "int";
        String value = x[0].equals("int[]") ? "{" + x[3].replaceAll("[{}]", "").trim() + "}" : x[3];
        sb.append("    public static final ").append(javaType).append(' ').append(x[2]).append(" = ").append(value).append(";\n");
      }
      sb.append("  }\n");
    }
    sb.append("}\n");
    Files.writeString(f, sb);
  }

  // ---------------------------------------------------------------- jetifier (constant pool rewrite)

  static class Jetify {
    static final String[][] MAP = {
        {"android/arch/lifecycle/", "androidx/lifecycle/"},
        {"android/arch/core/", "androidx/arch/core/"},
        {"android/support/annotation/", "androidx/annotation/"},
        {"android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"},
        {"android/support/v7/app/AppCompatActivity", "androidx/appcompat/app/AppCompatActivity"},
    };

    static String map(String s) {
      if (!s.contains("android/") && !s.contains("android.")) return s;
      for (String[] m : MAP) {
        s = s.replace(m[0], m[1]);
        s = s.replace(m[0].replace('/', '.'), m[1].replace('/', '.'));
      }
      return s;
    }

    /** Rewrites CONSTANT_Utf8 entries (class names, descriptors, Kotlin metadata strings). */
    static byte[] rewrite(byte[] cls) throws IOException {
      DataInputStream in = new DataInputStream(new ByteArrayInputStream(cls));
      ByteArrayOutputStream bout = new ByteArrayOutputStream(cls.length + 64);
      DataOutputStream out = new DataOutputStream(bout);
      if (in.readInt() != 0xCAFEBABE) return cls;
      out.writeInt(0xCAFEBABE);
      out.writeInt(in.readInt()); // minor, major
      int count = in.readUnsignedShort();
      out.writeShort(count);
      boolean changed = false;
      for (int i = 1; i < count; i++) {
        int tag = in.readUnsignedByte();
        out.writeByte(tag);
        switch (tag) {
          case 1: { String s = in.readUTF(), t = map(s); if (!t.equals(s)) changed = true; out.writeUTF(t); break; }
          case 3: case 4: out.writeInt(in.readInt()); break;
          case 5: case 6: out.writeLong(in.readLong()); i++; break;
          case 7: case 8: case 16: case 19: case 20: out.writeShort(in.readUnsignedShort()); break;
          case 9: case 10: case 11: case 12: case 17: case 18: out.writeInt(in.readInt()); break;
          case 15: out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); break;
          default: throw new IOException("unknown constant pool tag " + tag);
        }
      }
      if (!changed) return cls;
      in.transferTo(out);
      out.flush();
      return bout.toByteArray();
    }
  }

  // ---------------------------------------------------------------- helpers

  static String manifestPackage(Path manifest) throws IOException {
    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
    return m.find() ? m.group(1) : null;
  }

  static List<Path> readList(Path f) throws IOException {
    String s = Files.readString(f).trim();
    if (s.isEmpty()) return List.of();
    return Arrays.stream(s.split(File.pathSeparator)).map(Paths::get).collect(Collectors.toList());
  }

  static boolean hasFiles(Path d) throws IOException {
    try (Stream<Path> s = Files.walk(d)) { return s.anyMatch(Files::isRegularFile); }
  }

  static void copyTree(Path from, Path to) throws IOException {
    try (Stream<Path> s = Files.walk(from)) {
      for (Path p : s.collect(Collectors.toList())) {
        Path t = to.resolve(from.relativize(p).toString());
        if (Files.isDirectory(p)) Files.createDirectories(t); else Files.copy(p, t, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static void deleteTree(Path d) throws IOException {
    if (!Files.exists(d)) return;
    try (Stream<Path> s = Files.walk(d)) {
      for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
    }
  }
}
