#!/usr/bin/env python3
"""Android build steps that Maven has no plugin for, run in generate-sources.

1. Each AAR (target/aar/<name>.aar) puts its classes.jar on the class path (unzipped into
   target/classes) and its res/ into the aapt run, after the changes that Debian's aapt1 needs
   (<id> tags, <macro>s, fraction dimens, redeclared android: attributes, forward @id references,
   API 30+ folders and the API 31 attribute android:lStar).
2. aapt makes R (b1.sales.mobile.android.R and the libraries' R) and the resource APK.
3. Robolectric finds the APK, manifest and assets through com/android/tools/test_config.properties.
4. gcc builds the stand-in libsqlcipher.so (stubs/sqlcipher) that SalesApplication loads.

usage: android_build.py <target dir> <framework-res.apk>
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile


def unzip_classes(jar, dest):
    with zipfile.ZipFile(jar) as z:
        for name in z.namelist():
            if name.endswith(".class"):
                z.extract(name, dest)


def dedupe_attrs(styleable):
    seen = set()

    def once(m):
        if m.group(1) in seen:
            return ""
        seen.add(m.group(1))
        return m.group(0)
    return re.sub(r'\s*<attr name="([^"]+)"\s*/>', once, styleable.group(0))


def prepare_res(src, dst):
    macros = {}
    for root, _, files in os.walk(src):
        for f in files:
            if f.endswith(".xml") and "values" in os.path.basename(root):
                text = open(os.path.join(root, f), encoding="utf-8").read()
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                    macros[m.group(1)] = m.group(2)
    for root, _, files in os.walk(src):
        api = re.search(r"-v(\d+)", os.path.basename(root))
        if api and int(api.group(1)) > 29:
            continue  # the framework aapt builds against is API 29
        for f in files:
            p = os.path.join(root, f)
            q = os.path.join(dst, os.path.relpath(p, src))
            os.makedirs(os.path.dirname(q), exist_ok=True)
            if not f.endswith(".xml"):
                shutil.copy(p, q)
                continue
            text = open(p, encoding="utf-8").read()
            text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
            text = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros[m.group(1)], text)
            text = re.sub(r'\s*<attr name="android:lStar"\s*/>', "", text)
            text = re.sub(r"<declare-styleable.*?</declare-styleable>", dedupe_attrs, text, flags=re.S)
            text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
            text = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
            if os.path.basename(root).startswith("layout"):
                text = text.replace('"@id/', '"@+id/')
            open(q, "w", encoding="utf-8").write(text)


def main():
    target, framework = sys.argv[1], sys.argv[2]
    classes = os.path.join(target, "classes")
    aar_dir = os.path.join(target, "aar")
    res_dir = os.path.join(target, "aar-res")
    gen = os.path.join(target, "generated-sources", "r")
    shutil.rmtree(res_dir, ignore_errors=True)
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(classes, exist_ok=True)
    os.makedirs(gen, exist_ok=True)

    res_args, packages = [], []
    unpacked = os.path.join(target, "aar-unpacked")
    shutil.rmtree(unpacked, ignore_errors=True)
    for name in sorted(os.listdir(aar_dir)) if os.path.isdir(aar_dir) else []:
        artifact = name[:-len(".aar")]
        lib = os.path.join(unpacked, artifact)
        with zipfile.ZipFile(os.path.join(aar_dir, name)) as z:
            z.extractall(lib)
        jar = os.path.join(lib, "classes.jar")
        if os.path.exists(jar):
            unzip_classes(jar, classes)
        if not os.path.isdir(os.path.join(lib, "res")):
            continue
        prepare_res(os.path.join(lib, "res"), os.path.join(res_dir, artifact))
        if not os.path.isdir(os.path.join(res_dir, artifact)):
            continue
        res_args += ["-S", os.path.join(res_dir, artifact)]
        manifest = open(os.path.join(lib, "AndroidManifest.xml"), encoding="utf-8").read()
        packages.append(re.search(r'package="([^"]+)"', manifest).group(1))

    cmd = ["aapt", "package", "-f", "-m", "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res"]
    if os.path.isdir("src/main/assets"):
        cmd += ["-A", "src/main/assets"]
    cmd += res_args + ["--auto-add-overlay", "-I", framework, "-J", gen,
                       "-F", os.path.join(target, "resources.ap_")]
    if packages:
        cmd += ["--extra-packages", ":".join(packages)]
    subprocess.run(cmd, check=True)

    # The libraries read android:lStar through this index; aapt1 doesn't know the attribute.
    for root, _, files in os.walk(gen):
        for f in files:
            p = os.path.join(root, f)
            text = open(p, encoding="utf-8").read()
            if "ColorStateListItem_lStar" in text:
                text = re.sub(r"(public static final int ColorStateListItem_lStar = (\d+);)",
                              r"\1\n        public static final int ColorStateListItem_android_lStar = \2;", text)
                open(p, "w", encoding="utf-8").write(text)

    config = os.path.join(target, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as out:
        out.write("android_resource_apk=%s\n" % os.path.abspath(os.path.join(target, "resources.ap_")))
        out.write("android_merged_manifest=%s\n" % os.path.abspath("src/main/AndroidManifest.xml"))
        out.write("android_merged_assets=%s\n" % os.path.abspath("src/main/assets"))

    native = os.path.join(target, "native")
    os.makedirs(native, exist_ok=True)
    subprocess.run(["gcc", "-shared", "-fPIC", "-o", os.path.join(native, "libsqlcipher.so"),
                    "stubs/sqlcipher/sqlcipher.c"], check=True)


if __name__ == "__main__":
    main()
