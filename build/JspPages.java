import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * The page build: translates the JSPs of every web application (each NNN_name/webapp folder that
 * holds a *.jsp) with Jasper's JspC into Java in package com.adobe.versioncue, as the project's
 * own compiled pages are, for the build's second compiler pass.
 *
 * Writes OUT/src (the pages' Java) and OUT/web/NNN_name.xml (JspC's web.xml fragment of that
 * webapp: a servlet and a mapping a page, which build/assemble.py adds to the webapp's web.xml).
 * Tag files (WEB-INF/tags/**.tag) are translated as the pages use them; a tag whose class the
 * project already holds (the compiled snippets tags) keeps the project's class. The
 * build fails when a page does not translate, when two webapps give one class name, or when a
 * page's class is one the project already holds.
 *
 * Run by the build at process-classes (pom.xml):
 *     java build/JspPages.java BASEDIR CLASSPATH OUT
 * CLASSPATH holds the project's classes and libraries, Jasper's compiler, commons-el and Ant
 * (JspC compiles the tag files it loads with Ant's javac).
 */
public class JspPages {

    private static final String PACKAGE = "com.adobe.versioncue";

    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]);
        String classpath = args[1];
        Path out = Paths.get(args[2]);
        Path src = out.resolve("src");
        Path project = base.resolve("target/src");
        delete(out);
        Files.createDirectories(src);
        Files.createDirectories(out.resolve("web"));

        // JspC wants a URLClassLoader as the context class loader (JspRuntimeContext casts it)
        List<URL> urls = new ArrayList<>();
        for (String entry : classpath.split(File.pathSeparator)) {
            urls.add(new File(entry).toURI().toURL());
        }
        URLClassLoader loader = new URLClassLoader(urls.toArray(new URL[0]), ClassLoader.getPlatformClassLoader());
        Thread.currentThread().setContextClassLoader(loader);
        Class<?> jspc = loader.loadClass("org.apache.jasper.JspC");

        List<Path> webapps;
        try (Stream<Path> parts = Files.list(base)) {
            webapps = parts.filter(p -> p.getFileName().toString().matches("\\d{3}_.*"))
                    .map(p -> p.resolve("webapp")).filter(Files::isDirectory).sorted().collect(Collectors.toList());
        }
        for (Path webapp : webapps) {
            if (files(webapp, ".jsp").isEmpty()) {
                continue;
            }
            String part = webapp.getParent().getFileName().toString();
            Path work = out.resolve("work").resolve(part);
            Files.createDirectories(work);
            Object compiler = jspc.getConstructor().newInstance();
            jspc.getMethod("setArgs", String[].class).invoke(compiler, (Object) new String[] {
                "-uriroot", webapp.toString(), "-d", work.toString(), "-p", PACKAGE, "-classpath", classpath,
                "-webinc", out.resolve("web").resolve(part + ".xml").toString() });
            try {
                jspc.getMethod("execute").invoke(compiler);
            } catch (InvocationTargetException e) {
                fail(part + ": " + e.getCause());
            }
            for (Path java : files(work, ".java")) {
                Path name = work.relativize(java);
                boolean tag = name.startsWith("org/apache/jsp/tag");
                if (Files.exists(project.resolve(name))) {
                    if (!tag) {
                        fail(part + ": the project already holds the class of a page, " + name);
                    }
                } else if (Files.exists(src.resolve(name))) {
                    fail(part + ": two webapps' pages compile to one class, " + name);
                } else {
                    Files.createDirectories(src.resolve(name).getParent());
                    Files.copy(java, src.resolve(name));
                }
            }
        }
    }

    private static List<Path> files(Path dir, String suffix) throws IOException {
        try (Stream<Path> walk = Files.walk(dir)) {
            return walk.filter(p -> p.toString().endsWith(suffix)).sorted().collect(Collectors.toList());
        }
    }

    private static void delete(Path dir) throws IOException {
        if (Files.exists(dir)) {
            try (Stream<Path> walk = Files.walk(dir)) {
                for (Path p : walk.sorted((a, b) -> b.compareTo(a)).collect(Collectors.toList())) {
                    Files.delete(p);
                }
            }
        }
    }

    private static void fail(String message) {
        System.out.println("[ERROR] page build: " + message);
        System.exit(1);
    }
}
