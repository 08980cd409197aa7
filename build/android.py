#!/usr/bin/env python3
"""The Android part of the Maven build, run by exec-maven-plugin in generate-sources.

1. Unpacks each AAR's classes (target/aars, copied there by maven-dependency-plugin) into
   target/classes, or target/test-classes for the test-only ones.
2. Copies each AAR's res/ to target/aar-res with the rewrites that Debian's aapt v1 needs,
   links them with the app's res/, assets and manifest against framework-res.apk into
   target/resources.ap_, and writes com.alvolia.journal.R, ru.rustore.sdk.billingclient.R and
   one R per library package (only the symbols of that AAR's R.txt) from aapt's R.txt.
3. Compiles the native engine stand-in (stubs/native) with gcc into target/native.
4. Writes Robolectric's test_config.properties.
Usage: android.py <project dir> <java.home>
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

BASE = os.path.abspath(sys.argv[1])
JAVA_HOME = sys.argv[2]
T = os.path.join(BASE, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
MANIFEST = os.path.join(BASE, "src/main/AndroidManifest.xml")
APP_PACKAGES = ["com.alvolia.journal", "ru.rustore.sdk.billingclient"]
TEST_ONLY = ("monitor-", "espresso-idling-resource-")


def unpack_classes(aar, zf):
    dest = os.path.join(T, "test-classes" if os.path.basename(aar).startswith(TEST_ONLY) else "classes")
    for name in zf.namelist():
        if name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
            jar = os.path.join(T, "jar.tmp")
            with open(jar, "wb") as f:
                f.write(zf.read(name))
            with zipfile.ZipFile(jar) as j:
                for entry in j.namelist():
                    if entry.endswith(".class") or (entry.startswith("META-INF/") and entry.endswith(".kotlin_module")):
                        j.extract(entry, dest)
            os.remove(jar)


def rewrite(text, path, macros):
    """The mechanical rewrites that let aapt v1 read a library resource file."""
    for name, value in macros.items():
        text = text.replace("@macro/" + name, value)
    text = re.sub(r"\s*<macro name=\"[^\"]*\">[^<]*</macro>", "", text)
    text = re.sub(r"<id name=(\"[^\"]*\")\s*/>", r'<item type="id" name=\1/>', text)
    text = re.sub(r"<dimen name=(\"[^\"]*\")>([^<]*%)</dimen>", r'<item type="dimen" format="fraction" name=\1>\2</item>', text)
    text = re.sub(r"(<attr name=\"android:[^\"]*\")\s+format=\"[^\"]*\"", r"\1", text)
    text = re.sub(r"<attr format=\"[^\"]*\" (name=\"android:)", r"<attr \1", text)
    text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
    text = re.sub(r"\s+android:lStar=\"[^\"]*\"", "", text)
    text = re.sub(r"<item name=\"android:lStar\">[^<]*</item>", "", text)

    def dedupe(m):
        seen, out = set(), []
        for line in m.group(0).split("\n"):
            a = re.search(r"<attr name=\"([^\"]*)\"\s*/>", line)
            if a and a.group(1) in seen:
                continue
            if a:
                seen.add(a.group(1))
            out.append(line)
        return "\n".join(out)
    text = re.sub(r"<declare-styleable.*?</declare-styleable>", dedupe, text, flags=re.S)
    if "/layout" in path:
        text = re.sub(r"\"@id/", "\"@+id/", text)
    return text


def copy_res(aar, zf, dest):
    names = [n for n in zf.namelist() if n.startswith("res/") and not n.endswith("/")]
    macros = {}
    for n in names:
        if n.startswith("res/values") and n.endswith(".xml"):
            for m in re.finditer(r"<macro name=\"([^\"]*)\">([^<]*)</macro>", zf.read(n).decode("utf-8")):
                macros[m.group(1)] = m.group(2)
    for n in names:
        folder = n.split("/")[1]
        v = re.search(r"-v(\d+)$", folder)
        if v and int(v.group(1)) >= 30:
            continue
        out = os.path.join(dest, n)
        os.makedirs(os.path.dirname(out), exist_ok=True)
        data = zf.read(n)
        if n.endswith(".xml"):
            data = rewrite(data.decode("utf-8"), n, macros).encode("utf-8")
        with open(out, "wb") as f:
            f.write(data)


def read_symbols(path):
    """R.txt lines: 'int[] styleable Name { 0x.., .. }' or 'int type name 0x..'."""
    symbols = {}
    with open(path) as f:
        for line in f:
            parts = line.split(None, 3)
            if len(parts) == 4:
                symbols[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return symbols


def write_r(package, keys, values):
    by_type = {}
    for key in keys:
        if key in values:
            by_type.setdefault(key[0], []).append(key[1])
    lines = ["package %s;" % package, "", "public final class R {"]
    for rtype in sorted(by_type):
        lines.append("    public static final class %s {" % rtype)
        for name in sorted(by_type[rtype]):
            jtype, value = values[(rtype, name)]
            lines.append("        public static final %s %s = %s;" % (jtype, name, value))
        lines.append("    }")
    lines.append("}")
    out = os.path.join(T, "generated-sources/r", package.replace(".", "/"), "R.java")
    os.makedirs(os.path.dirname(out), exist_ok=True)
    with open(out, "w") as f:
        f.write("\n".join(lines) + "\n")


def main():
    aars = sorted(glob.glob(os.path.join(T, "aars", "*.aar")))
    shutil.rmtree(os.path.join(T, "aar-res"), ignore_errors=True)
    shutil.rmtree(os.path.join(T, "generated-sources/r"), ignore_errors=True)
    res_dirs, libraries = [], []
    for aar in aars:
        with zipfile.ZipFile(aar) as zf:
            unpack_classes(aar, zf)
            if os.path.basename(aar).startswith(TEST_ONLY):
                continue
            dest = os.path.join(T, "aar-res", os.path.basename(aar)[:-4])
            os.makedirs(dest, exist_ok=True)
            copy_res(aar, zf, dest)
            if os.path.isdir(os.path.join(dest, "res")):
                res_dirs.append(os.path.join(dest, "res"))
            if "R.txt" in zf.namelist():
                package = re.search(r"package=\"([^\"]*)\"", zf.read("AndroidManifest.xml").decode("utf-8")).group(1)
                with open(os.path.join(dest, "R.txt"), "wb") as f:
                    f.write(zf.read("R.txt"))
                libraries.append((package, os.path.join(dest, "R.txt")))

    symbols_dir = os.path.join(T, "r-symbols")
    os.makedirs(symbols_dir, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", MANIFEST, "-S", os.path.join(BASE, "src/main/res")]
    for d in res_dirs:
        cmd += ["-S", d]
    cmd += ["-A", os.path.join(BASE, "src/main/assets"), "-I", FRAMEWORK,
            "--output-text-symbols", symbols_dir, "-J", symbols_dir, "-F", os.path.join(T, "resources.ap_")]
    subprocess.run(cmd, check=True)

    values = read_symbols(os.path.join(symbols_dir, "R.txt"))
    for package in APP_PACKAGES:
        write_r(package, values.keys(), values)
    keys_by_package = {}
    for package, rtxt in libraries:
        if package not in APP_PACKAGES:
            keys_by_package.setdefault(package, set()).update(read_symbols(rtxt).keys())
    for package, keys in keys_by_package.items():
        write_r(package, keys, values)

    native = os.path.join(T, "native")
    os.makedirs(native, exist_ok=True)
    subprocess.run(["gcc", "-shared", "-fPIC", "-O2", "-I", os.path.join(JAVA_HOME, "include"),
                    "-I", os.path.join(JAVA_HOME, "include/linux"), "-o", os.path.join(native, "libnative-lib.so"),
                    os.path.join(BASE, "stubs/native/native-lib.c")], check=True)

    config = os.path.join(T, "test-classes/com/android/tools/test_config.properties")
    os.makedirs(os.path.dirname(config), exist_ok=True)
    with open(config, "w") as f:
        f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.alvolia.journal\n"
                % (MANIFEST, os.path.join(T, "resources.ap_")))


main()
