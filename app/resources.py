#!/usr/bin/env python3
"""The resource step: Debian's aapt (v1) compiles the app's manifest and res together with the
libraries' res (unpacked by libs/unpack.py) into target/app.ap_ and the app's R classes
(com.cynelia.app.android, plus com.cynelia.app); each library package gets an R holding the names of
its own R.txt with the final ids. Also writes the keys Robolectric reads to load that .ap_ and
lays out the compiled sources: a tree of links to the files that the lists in app/sources/ let in."""
import fnmatch, os, re, shutil, subprocess, sys

app = os.path.dirname(os.path.abspath(__file__))
root = os.path.dirname(app)
target = os.path.join(app, "target")
libres = os.path.join(root, "libs", "target", "aar-res")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.cynelia.app.android"
EXTRA = ["com.cynelia.app"]


def sources():
    """Links every file of src/main/java that the lists let in: '+glob' lets in, '-glob' leaves out,
    the lists are read in name order and the last matching rule wins."""
    rules = []
    lists = os.path.join(app, "sources")
    for name in sorted(os.listdir(lists)):
        for line in open(os.path.join(lists, name)):
            line = line.strip()
            if line and not line.startswith("#"):
                rules.append((line[0] == "+", line[1:].strip()))
    java = os.path.join(root, "src", "main", "java")
    out = os.path.join(target, "src")
    shutil.rmtree(out, ignore_errors=True)
    n = 0
    for d, _, files in os.walk(java):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), java)
            keep = False
            for inc, pat in rules:
                if fnmatch.fnmatch(rel, pat):
                    keep = inc
            if keep:
                p = os.path.join(out, rel)
                os.makedirs(os.path.dirname(p), exist_ok=True)
                os.symlink(os.path.join(d, f), p)
                n += 1
    print(f"sources: {n} files in the build")


def aapt():
    libs = [l.split("\t") for l in open(os.path.join(libres, "order.txt")).read().split("\n") if l]
    final = os.path.join(target, "generated-sources", "r")
    gen = final + ".new"
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    # aapt knows only API 29's manifest attributes: it reads a copy without the later ones
    manifest = open(os.path.join(root, "src", "main", "AndroidManifest.xml")).read()
    for attr in ["enableOnBackInvokedCallback", "dataExtractionRules", "localeConfig"]:
        manifest = re.sub(r'\s+android:%s="[^"]*"' % attr, "", manifest)
    os.makedirs(target, exist_ok=True)
    mcopy = os.path.join(target, "AndroidManifest.xml")
    open(mcopy, "w").write(manifest)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", mcopy, "-I", FRAMEWORK,
           "-S", os.path.join(root, "src", "main", "res")]
    for name, pkg, res in libs:
        if res == "res":
            cmd += ["-S", os.path.join(libres, name, "res")]
    assets = os.path.join(root, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["-J", gen, "-F", os.path.join(target, "app.ap_"), "--output-text-symbols", target,
            "--extra-packages", ":".join(EXTRA)]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stderr)
        sys.exit(r.returncode)
    values = {}
    for line in open(os.path.join(target, "R.txt")):
        t, kind, name, v = line.rstrip("\n").split(" ", 3)
        values[(kind, name)] = (t, v)
    done = {APP_PACKAGE} | set(EXTRA)
    for name, pkg, res in libs:
        rtxt = os.path.join(libres, name, "R.txt")
        if pkg in done or not os.path.exists(rtxt):
            continue
        done.add(pkg)
        kinds = {}
        for line in open(rtxt):
            parts = line.rstrip("\n").split(" ", 3)
            if len(parts) < 4:
                continue
            kind, rname = parts[1], parts[2]
            found = values.get((kind, rname)) or values.get((kind, rname.replace("_android_lStar", "_lStar")))
            if found:
                kinds.setdefault(kind, []).append((rname, found))
        body = "".join(
            f"    public static final class {kind} {{\n" + "".join(
                f"        public static {t} {n} = {v.replace('{', '{ ').replace('}', ' }') if t == 'int[]' else v};\n"
                if t == "int[]" else f"        public static int {n} = {v};\n" for n, (t, v) in entries)
            + "    }\n" for kind, entries in kinds.items())
        d = os.path.join(gen, *pkg.split("."))
        os.makedirs(d, exist_ok=True)
        open(os.path.join(d, "R.java"), "w").write(f"package {pkg};\n\npublic final class R {{\n{body}}}\n")
    shutil.rmtree(final, ignore_errors=True)
    os.rename(gen, final)
    props = os.path.join(target, "test-config", "com", "android", "tools")
    os.makedirs(props, exist_ok=True)
    open(os.path.join(props, "test_config.properties"), "w").write(
        f"android_merged_manifest={mcopy}\nandroid_resource_apk={os.path.join(target, 'app.ap_')}\n"
        f"android_custom_package={APP_PACKAGE}\n")
    print(f"aapt: R for {len(done)} packages")


sources()
aapt()
