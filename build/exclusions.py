#!/usr/bin/env python3
"""Recomputes build/excluded.txt: the source files that stay out of the build.

The list has two sections. The first, kept by hand, names the files left out on purpose (the
copy of a class that stands in two parts and is not built, the X.N.java pieces), each group
under a '#' line that gives the reason. The second is computed here: every other file under
NNN_name/src/main/java and stubs/src/main/java is tried with javac, the files that fail to
compile are left out, and this repeats until the rest compiles.

Run from the project's root:
    python3 build/exclusions.py
"""
import os, re, subprocess, sys, tempfile

LIST = "build/excluded.txt"
MARKER = "# == computed by build/exclusions.py: these files don't compile yet =="
ERROR = re.compile(r"^(\S+\.java):\d+: error: ")


def classpath():
    out = os.path.abspath("target/classpath.txt")
    subprocess.run(["mvn", "-B", "-q", "dependency:build-classpath", "-Dmdep.includeScope=compile",
                    "-Dmdep.outputFile=" + out], check=True)
    with open(out) as f:
        return f.read().strip()


def sources():
    found = []
    for top in sorted(os.listdir(".")):
        root = os.path.join(top, "src", "main", "java")
        if top == "target" or not os.path.isdir(root):
            continue
        for d, _, files in os.walk(root):
            found += [os.path.join(d, f) for f in files if f.endswith(".java")]
    return sorted(found)


def hand_section():
    if not os.path.exists(LIST):
        return [], set()
    lines = []
    with open(LIST) as f:
        for line in f:
            line = line.rstrip("\n")
            if line == MARKER:
                break
            lines.append(line)
    return lines, {l.strip() for l in lines if l.strip() and not l.startswith("#")}


def failing(files, cp, out):
    with tempfile.NamedTemporaryFile("w", suffix=".txt", delete=False) as arg:
        arg.write("\n".join(files) + "\n")
    r = subprocess.run(["javac", "--release", "8", "-encoding", "UTF-8", "-nowarn", "-proc:none",
                        "-implicit:none", "-Xmaxerrs", "1000000", "-d", out, "-cp", cp, "@" + arg.name],
                       capture_output=True, text=True)
    os.unlink(arg.name)
    bad = {m.group(1) for m in map(ERROR.match, r.stderr.splitlines()) if m}
    if r.returncode != 0 and not bad:
        sys.exit("javac failed without naming a file:\n" + r.stderr)
    return bad


def main():
    cp = classpath()
    head, hand = hand_section()
    files = [f for f in sources() if f not in hand]
    excluded = set()
    with tempfile.TemporaryDirectory() as out:
        while True:
            bad = failing([f for f in files if f not in excluded], cp, out)
            if not bad:
                break
            excluded |= bad
            print("left out %d more, %d in all" % (len(bad), len(excluded)), file=sys.stderr)
    while head and not head[-1].strip():
        head.pop()
    with open(LIST, "w") as f:
        f.write("\n".join(head + ["", MARKER] + sorted(excluded)) + "\n")
    print("%d files built, %d left out by hand, %d don't compile" %
          (len(files) - len(excluded), len(hand), len(excluded)))


if __name__ == "__main__":
    main()
