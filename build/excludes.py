#!/usr/bin/env python3
"""Finds the first-commit files that do not compile yet and writes them into pom.xml's exclusion list.
Compiles src/main/java + stubs + generated R with javac, drops every file that reports an error, and
repeats until the rest compiles. Run after `mvn generate-sources`, from the project's root:
  python3 build/excludes.py CLASSPATH_FILE"""
import os, re, subprocess, sys, tempfile

root = os.getcwd()
src = os.path.join(root, "src/main/java")
cp = open(sys.argv[1]).read().strip()
def java_files(d):
    return [os.path.join(a, f) for a, _, fs in os.walk(d) for f in fs if f.endswith(".java")]
files = java_files(src)
fixed = java_files(os.path.join(root, "stubs")) + java_files(os.path.join(root, "target/generated-sources/r"))
excluded = set()
out = tempfile.mkdtemp()
while True:
    todo = [f for f in files if f not in excluded]
    args = os.path.join(out, "args")
    open(args, "w").write("\n".join(todo + fixed))
    r = subprocess.run(["javac", "-proc:none", "-nowarn", "-Xmaxerrs", "100000", "-encoding", "UTF-8",
                        "-d", out, "-cp", cp, "@" + args], capture_output=True, text=True)
    bad = set(re.findall(r"^(\S+\.java):\d+: error:", r.stderr, re.M))
    if r.returncode == 0:
        break
    outside = [b for b in bad if not b.startswith(src)]
    if outside or not bad:
        sys.stderr.write(r.stderr[-5000:])
        sys.exit("errors outside src/main/java: " + " ".join(outside))
    excluded |= bad
    print(f"{len(bad)} more excluded, {len(excluded)} in all", file=sys.stderr)
rel = sorted(os.path.relpath(f, src) for f in excluded)
print(f"{len(files) - len(rel)} of {len(files)} first-commit files compile", file=sys.stderr)
pom = open("pom.xml").read()
lines = "".join(f"            <exclude>{p}</exclude>\n" for p in rel)
pom = re.sub(r"(<!-- EXCLUDES-BEGIN -->\n).*?\s*<!-- EXCLUDES-END -->", lambda m: m.group(1) + lines + "            <!-- EXCLUDES-END -->", pom, flags=re.S)
open("pom.xml", "w").write(pom)
