#!/usr/bin/env python3
"""Unpacks the AARs that copy-dependencies left in target/aars: classes.jar and libs/*.jar go into
target/classes (each META-INF/*.kotlin_module renamed per AAR, so kotlinc finds them all); res/, R.txt
and the package name go to target/aar-res/<aar>/, with the res rewritten where Debian's aapt v1
(framework API 29) rejects it. target/aar-res/order.txt lists them dependents first, as the pom does."""
import io, os, re, shutil, sys, zipfile
import xml.etree.ElementTree as ET

target = sys.argv[1]
aars = os.path.join(target, "aars")
classes = os.path.join(target, "classes")
out = os.path.join(target, "aar-res")
shutil.rmtree(out, ignore_errors=True)
os.makedirs(out)
os.makedirs(classes, exist_ok=True)

NS = "{http://maven.apache.org/POM/4.0.0}"
pom = ET.parse(os.path.join(os.path.dirname(os.path.abspath(__file__)), "pom.xml"))
order = [f"{d.find(NS + 'groupId').text}.{d.find(NS + 'artifactId').text}-{d.find(NS + 'version').text}"
         for d in pom.getroot().iter(NS + "dependency") if d.find(NS + "type") is not None]


def unpack_jar(data, name):
    with zipfile.ZipFile(io.BytesIO(data)) as z:
        for e in z.infolist():
            n = e.filename
            if e.is_dir() or n == "META-INF/MANIFEST.MF" or n.startswith("META-INF/versions/") \
                    or n.endswith("module-info.class"):
                continue
            if n.endswith(".kotlin_module"):
                n = f"META-INF/{name}_{os.path.basename(n)}"
            p = os.path.join(classes, n)
            os.makedirs(os.path.dirname(p), exist_ok=True)
            with open(p, "wb") as f:
                f.write(z.read(e))


# Qualifiers of API levels above the framework aapt compiles against (29) are dropped.
HIGH_API = re.compile(r"-v(3[0-9])\b")
DYNAMIC = re.compile(r"@android:color/system_")


def fix_values(text, macros):
    text = re.sub(r"<macro\s+name=\"[^\"]+\"\s*>.*?</macro>", "", text, flags=re.S)
    text = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
    text = re.sub(r"<id\s+name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
    text = re.sub(r"<id\s+name=\"([^\"]+)\"\s*>\s*</id>", r'<item type="id" name="\1"/>', text)
    # android: attributes inside declare-styleable take no format
    text = re.sub(r"(<attr\s+name=\"android:[^\"]+\")\s+format=\"[^\"]*\"", r"\1", text)
    text = re.sub(r"<attr\s+format=\"[^\"]*\"\s+(name=\"android:[^\"]+\")", r"<attr \1", text)
    text = re.sub(r"<dimen\s+name=\"([^\"]+)\"\s*>\s*([0-9.]+%)\s*</dimen>",
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    text = text.replace('name="android:lStar"', 'name="lStar"')
    # theme items and colours that point at API 31+ dynamic colours
    text = re.sub(r"<item\s+name=\"[^\"]+\"\s*>\s*@android:color/system_[^<]*</item>", "", text)
    text = re.sub(r"<color\s+name=\"[^\"]+\"\s*>\s*@android:color/system_[^<]*</color>", "", text)
    text = re.sub(r"<item\s+name=\"[^\"]+\"\s*>\s*@style/[^<]*DynamicColors[^<]*</item>", "", text)
    text = re.sub(r"<style\s+name=\"[^\"]*DynamicColors[^\"]*\"[^>]*/>", "", text)
    text = re.sub(r"<style\s+name=\"[^\"]*DynamicColors[^\"]*\"[^>]*>.*?</style>", "", text, flags=re.S)
    return text


def fix_res(res):
    macros = {}
    for d in os.listdir(res):
        if HIGH_API.search(d):
            shutil.rmtree(os.path.join(res, d))
    for d in os.listdir(res):
        if d.startswith("values"):
            for f in os.listdir(os.path.join(res, d)):
                t = open(os.path.join(res, d, f), encoding="utf-8").read()
                for m in re.finditer(r"<macro\s+name=\"([^\"]+)\"\s*>(.*?)</macro>", t, flags=re.S):
                    macros[m.group(1)] = m.group(2).strip()
    defined, used = set(), set()
    for d in os.listdir(res):
        for f in os.listdir(os.path.join(res, d)):
            p = os.path.join(res, d, f)
            if not f.endswith(".xml"):
                continue
            t = open(p, encoding="utf-8").read()
            if d.startswith("values"):
                t = fix_values(t, macros)
                defined.update(re.findall(r"type=\"id\"\s+name=\"([^\"]+)\"", t))
                defined.update(re.findall(r"name=\"([^\"]+)\"\s+type=\"id\"", t))
            else:
                t = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), t)
                if d.startswith("color") and DYNAMIC.search(t):
                    os.remove(p)
                    continue
                t = re.sub(r"\s+android:lStar=\"[^\"]*\"", "", t)
                used.update(re.findall(r"\"@id/([A-Za-z0-9_]+)\"", t))
            open(p, "w", encoding="utf-8").write(t)
    missing = sorted(used - defined)
    if missing:
        os.makedirs(os.path.join(res, "values"), exist_ok=True)
        with open(os.path.join(res, "values", "zz_forward_ids.xml"), "w") as f:
            f.write("<resources>\n" + "".join(f'    <item type="id" name="{i}"/>\n' for i in missing)
                    + "</resources>\n")


listed = []
for name in order:
    p = os.path.join(aars, name + ".aar")
    with zipfile.ZipFile(p) as z:
        names = z.namelist()
        if "classes.jar" in names:
            unpack_jar(z.read("classes.jar"), name)
        for n in names:
            if n.startswith("libs/") and n.endswith(".jar"):
                unpack_jar(z.read(n), name + "_" + os.path.basename(n)[:-4])
        pkg = re.search(rb'package="([^"]+)"', z.read("AndroidManifest.xml")).group(1).decode()
        d = os.path.join(out, name)
        os.makedirs(d)
        has_res = any(n.startswith("res/") and not n.endswith("/") for n in names)
        for n in names:
            if (n.startswith("res/") or n in ("R.txt", "AndroidManifest.xml")) and not n.endswith("/"):
                q = os.path.join(d, n)
                os.makedirs(os.path.dirname(q), exist_ok=True)
                with open(q, "wb") as f:
                    f.write(z.read(n))
        if has_res:
            fix_res(os.path.join(d, "res"))
        listed.append(f"{name}\t{pkg}\t{'res' if has_res else '-'}")
with open(os.path.join(out, "order.txt"), "w") as f:
    f.write("\n".join(listed) + "\n")
print(f"unpacked {len(listed)} AARs")
