#!/usr/bin/env python3
"""Assembles the runnable server folder, target/server, from the built jar and its libraries.

The parts share packages, so all classes go into one library bundle, com.adobe.versioncue.lib:
the project jar and the third-party jars on its Bundle-ClassPath, every package in them exported
(the list is made here from the jars). Each plug-in is a folder bundle with its
META-INF/MANIFEST.MF and plugin.xml (and what else stands beside them in its part) that requires
the library bundle, so its activator and its extensions' classes load through that. The Eclipse
runtime bundles keep their own jars, named after their symbolic names (VCMain looks for those
names). The layout:

    target/server/launcher.jar                  VCMain (Class-Path: the Equinox launcher beside it)
    target/server/plugins/                      the bundle root: runtime jars, lib, plug-in folders
                                                (a webapp's web.xml gets its compiled pages' mappings)
    target/server/native/                       the native libraries of stubs/ (from target/native)
    target/server/<files of NNN_name/src/main/server>   configuration, preferences
    target/server/data/content/                 the data and content folders that the settings name
    target/server/data/temp/                    the server's java.io.tmpdir: it empties that at start
    target/server/database-template/            the database (MariaDB data directory with the schema)

A part's plug-in files stand at the part's root (NNN_name/plugin.xml, NNN_name/META-INF/...);
where one part holds several plug-ins, each has a sub-folder NNN_name/plugins/<id>/.

Run by the build at `package` (pom.xml):
    python3 build/assemble.py target/server-classpath.txt target/backend-1.0-SNAPSHOT.jar target/server
"""
import getpass, os, re, shutil, subprocess, sys, time, zipfile

LIB = "com.adobe.versioncue.lib"
LAUNCHER_PACKAGE = "com/adobe/versioncue/launcher/"
SKIP = {"src", "target", "plugins"}
# the classes of the upload applet's jar (the applet and what it loads)
APPLET_CLASSES = tuple("com/adobe/versioncue/" + c for c in (
    "applet/ImportExportApplet", "controller/imprt/api/TreeItem.class", "utils/pax/PaxEntry.class",
    "utils/pax/PaxExtendedHeader.class", "utils/pax/PaxFormatException.class", "utils/pax/PaxInputStream.class",
    "utils/pax/PaxOutputStream.class", "utils/pax/UstarHeader.class"))
# the root password of the server's database (DatabaseConfiguration.getPassword())
DATABASE_PASSWORD = "<database-password>"


def read_manifest(text):
    """The main attributes of a manifest, continuation lines joined."""
    attrs = {}
    for line in re.sub(r"\r?\n ", "", text).split("\n\n")[0].splitlines():
        if ":" in line:
            key, value = line.split(":", 1)
            attrs[key.strip()] = value.strip()
    return attrs


def jar_manifest(jar):
    with zipfile.ZipFile(jar) as z:
        try:
            return read_manifest(z.read("META-INF/MANIFEST.MF").decode("utf-8", "replace"))
        except KeyError:
            return {}


def packages(jar):
    """The packages that hold a class or a resource in a jar."""
    with zipfile.ZipFile(jar) as z:
        names = z.namelist()
    found = set()
    for name in names:
        if name.endswith("/") or name.startswith("META-INF/") or "/" not in name:
            continue
        package = name.rsplit("/", 1)[0].replace("/", ".")
        if re.match(r"^[A-Za-z_]\w*(\.[A-Za-z_]\w*)*$", package):
            found.add(package)
    return found


def write_manifest(path, attrs):
    """Writes a manifest, each line wrapped at 72 bytes as the jar format wants."""
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w", newline="\n") as f:
        for key, value in attrs:
            line = "%s: %s" % (key, value)
            f.write(line[:72] + "\n")
            rest = line[72:]
            while rest:
                f.write(" " + rest[:71] + "\n")
                rest = rest[71:]
        f.write("\n")


def symbolic_name(folder):
    path = os.path.join(folder, "META-INF", "MANIFEST.MF")
    if not os.path.exists(path):
        return ""
    with open(path) as f:
        return read_manifest(f.read()).get("Bundle-SymbolicName", "").split(";")[0].strip()


def main(classpath_file, project_jar, server):
    if os.path.exists(server):
        shutil.rmtree(server)
    plugins = os.path.join(server, "plugins")
    lib = os.path.join(plugins, LIB)
    os.makedirs(os.path.join(lib, "lib"))

    with open(classpath_file) as f:
        jars = [j for j in f.read().strip().split(os.pathsep) if j]

    # the project jar first: its classes stand before a library's where the two hold one class
    libjars = [("backend.jar", project_jar)]
    for jar in jars:
        attrs = jar_manifest(jar)
        name = attrs.get("Bundle-SymbolicName", "").split(";")[0].strip()
        if name == "org.eclipse.equinox.launcher":
            shutil.copy(jar, os.path.join(server, "org.eclipse.equinox.launcher.jar"))
        elif name.startswith("org.eclipse."):
            shutil.copy(jar, os.path.join(plugins, "%s_%s.jar" % (name, attrs["Bundle-Version"])))
        else:
            libjars.append((os.path.basename(jar), jar))

    exported = set()
    for name, jar in libjars:
        shutil.copy(jar, os.path.join(lib, "lib", name))
        exported |= packages(jar)
    exported = sorted(p for p in exported if not p.startswith(("java.", "org.eclipse.", "org.osgi.")))
    write_manifest(os.path.join(lib, "META-INF", "MANIFEST.MF"), [
        ("Manifest-Version", "1.0"),
        ("Bundle-ManifestVersion", "2"),
        ("Bundle-Name", "Classes and libraries"),
        ("Bundle-SymbolicName", LIB),
        ("Bundle-Version", "3.0.0"),
        ("Bundle-ClassPath", ",".join("lib/" + name for name, _ in libjars)),
        ("Require-Bundle", "org.eclipse.core.runtime;visibility:=reexport"),
        ("Export-Package", ",".join(exported)),
    ])

    # VCMain alone on the application class path, beside the Equinox launcher it hands on to
    with zipfile.ZipFile(project_jar) as z, zipfile.ZipFile(os.path.join(server, "launcher.jar"), "w") as out:
        out.writestr("META-INF/MANIFEST.MF", "Manifest-Version: 1.0\n"
                     "Main-Class: com.adobe.versioncue.launcher.VCMain\n"
                     "Class-Path: org.eclipse.equinox.launcher.jar\n\n")
        for name in z.namelist():
            if name.startswith(LAUNCHER_PACKAGE):
                out.writestr(name, z.read(name))

    # the native libraries that stubs/ stands in with
    native = os.path.join(os.path.dirname(project_jar), "native")
    if os.path.isdir(native):
        shutil.copytree(native, os.path.join(server, "native"))

    # the plug-in folders and the server's own files, part by part
    for part in sorted(os.listdir(".")):
        if not re.match(r"^\d{3}_", part) or not os.path.isdir(part):
            continue
        folders = [part]
        if os.path.isdir(os.path.join(part, "plugins")):
            folders += [os.path.join(part, "plugins", d) for d in sorted(os.listdir(os.path.join(part, "plugins")))]
        for folder in folders:
            name = symbolic_name(folder)
            if not name:
                continue
            target = os.path.join(plugins, name)
            if os.path.exists(target):
                sys.exit("two plug-ins are named %s (%s)" % (name, folder))
            shutil.copytree(folder, target, ignore=lambda d, names, root=folder: SKIP & set(names) if d == root else [])
            # the servlets and mappings of the webapp's compiled pages (JspC's fragment, build/JspPages.java)
            fragment = os.path.join(os.path.dirname(project_jar), "jsp", "web", part + ".xml")
            if folder == part and os.path.exists(fragment):
                web_xml = os.path.join(target, "webapp", "WEB-INF", "web.xml")
                with open(web_xml) as f, open(fragment) as g:
                    head, tail = f.read().rsplit("</web-app>", 1)
                    text = head + re.sub(r"(?s)<!--.*?-->\n", "", g.read()) + "</web-app>" + tail
                with open(web_xml, "w") as f:
                    f.write(text)
        files = os.path.join(part, "src", "main", "server")
        if os.path.isdir(files):
            shutil.copytree(files, server, dirs_exist_ok=True)

    # the jar of the entity classes that ps-config.xml names in the edgextend bundle's folder: the
    # object cache registers the MDOMgr classes it finds in it
    edgextend = os.path.join(plugins, "com.adobe.versioncue.edgextend", "com.adobe.versioncue.edgextend.jar")
    with zipfile.ZipFile(project_jar) as z, zipfile.ZipFile(edgextend, "w") as out:
        for name in z.namelist():
            if name.startswith("com/adobe/versioncue/edgextend/"):
                out.writestr(name, z.read(name))

    # the upload applet of the admin's project pages, served from its web folder: the applet and the
    # classes it loads (Pax archives, the file tree), signed with a key made here, since it reads
    # and writes the user's folders
    applet = os.path.join(plugins, "com.adobe.versioncue.ui.admin", "webapp", "applet", "ImportExportApplet.jar")
    if os.path.isdir(os.path.dirname(os.path.dirname(applet))):
        os.makedirs(os.path.dirname(applet), exist_ok=True)
        with zipfile.ZipFile(project_jar) as z, zipfile.ZipFile(applet, "w") as out:
            for name in z.namelist():
                if name.startswith(APPLET_CLASSES):
                    out.writestr(name, z.read(name))
        signing = os.path.join(os.path.dirname(project_jar), "applet.keystore")
        if not os.path.exists(signing):
            subprocess.run(["keytool", "-genkeypair", "-alias", "applet", "-keyalg", "RSA", "-keysize", "2048",
                            "-validity", "3650", "-dname", "CN=Upload applet", "-keystore", signing,
                            "-storepass", "applet", "-keypass", "applet"], check=True, stdout=subprocess.DEVNULL,
                           stderr=subprocess.DEVNULL)
        subprocess.run(["jarsigner", "-keystore", signing, "-storepass", "applet", applet, "applet"], check=True,
                       stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)

    # the SSL connector's key: TomcatPlugin copies catalina.base/keystore (the plug-in's folder) to
    # its state location; a key made here for this installation, as the certificate page remakes it
    keystore = os.path.join(plugins, "com.adobe.versioncue.tomcat", "keystore")
    if os.path.isdir(os.path.dirname(keystore)) and not os.path.exists(keystore):
        subprocess.run(["keytool", "-genkeypair", "-alias", "versioncue", "-keyalg", "RSA", "-keysize", "2048",
                        "-validity", "3650", "-dname", "CN=localhost", "-storetype", "JKS", "-keystore", keystore,
                        "-storepass", "VersionCue", "-keypass", "VersionCue"], check=True, stdout=subprocess.DEVNULL,
                       stderr=subprocess.DEVNULL)

    # the data folder and the content folder that config/VersionCueSettings.xml names
    os.makedirs(os.path.join(server, "data", "content"), exist_ok=True)
    # Core empties java.io.tmpdir at start: the start command points it here; the database process
    # takes it as its --tmpdir ../../temp, seen from its data directory data/database/data
    os.makedirs(os.path.join(server, "data", "temp"), exist_ok=True)

    # the database template, which the server moves to data/database at its first start: a MariaDB
    # data directory whose root has the password of DatabaseConfiguration.getPassword(), with the
    # schema that the server's database creator application makes in it
    template = os.path.abspath(os.path.join(server, "database-template"))
    user = "--user=" + getpass.getuser()
    subprocess.run(["mariadb-install-db", "--no-defaults", user, "--datadir=" + template + "/data", "--skip-test-db",
                    "--auth-root-authentication-method=normal"], check=True, stdout=subprocess.DEVNULL)
    socket = os.path.join(template, "install.sock")
    mariadbd = subprocess.Popen(["/usr/sbin/mariadbd", "--no-defaults", user, "--datadir=" + template + "/data",
                                 "--skip-networking", "--socket=" + socket, "--pid-file=" + template + "/install.pid"],
                                stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)
    while not os.path.exists(socket) and mariadbd.poll() is None:
        time.sleep(0.2)
    subprocess.run(["mysqladmin", "--socket=" + socket, "--user=root", "password", DATABASE_PASSWORD], check=True)
    subprocess.run(["mysqladmin", "--socket=" + socket, "--user=root", "--password=" + DATABASE_PASSWORD, "shutdown"],
                   check=True)
    mariadbd.wait()
    osgi = "plugins/" + [f for f in os.listdir(plugins) if f.startswith("org.eclipse.osgi_")][0]
    subprocess.run(["java", "-Djava.io.tmpdir=data/temp", "-Djava.library.path=native",
                    "-Dosgi.java.profile=jar:file:%s!/JavaSE-1.6.profile" % osgi, "-Dosgi.parentClassloader=app",
                    "-jar", "launcher.jar", "-bundleRoots", "plugins", "-osgi.framework", osgi, "-configuration",
                    "configuration", "-application", "com.adobe.versioncue.DatabaseCreator", "-config", "config",
                    "-noprogress", "-schemamode", "1"], cwd=server, check=True)
    os.rename(os.path.join(server, "data", "database"), template)


if __name__ == "__main__":
    main(*sys.argv[1:])
