#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (see pom.xml).

Puts every AAR's classes on Maven's class paths (main AARs into target/classes, test-only AARs
into target/test-classes), then runs Debian's aapt once over the app's, the TapAD stand-in's and
the AARs' resources: it writes R for the app, every library package and com.tapsdk.tapad into
target/generated-sources/r, and the binary resources into target/resources.ap_ for Robolectric.
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK_RES = "/usr/share/android-framework-res/framework-res.apk"
# android:lStar (API 31) is missing from framework-res (API 29): stripped before aapt, put back in R.
LSTAR_ID = "0x01010647"


def unpack_classes(aar, out_dir, work):
    with zipfile.ZipFile(aar) as z:
        z.extractall(work)
    for jar in [os.path.join(work, "classes.jar")] + glob.glob(os.path.join(work, "libs", "*.jar")):
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as j:
                j.extractall(out_dir, [n for n in j.namelist() if n != "META-INF/MANIFEST.MF"])


def patched_res(res, dest):
    shutil.copytree(res, dest)
    for path in glob.glob(os.path.join(dest, "**", "*.xml"), recursive=True):
        with open(path, encoding="utf-8") as f:
            text = f.read()
        fixed = re.sub(r"<id\s+name=", '<item type="id" name=', text)
        fixed = re.sub(r'\s+android:lStar="[^"]*"', "", fixed)
        fixed = re.sub(r'<attr name="android:lStar"\s*/>', "", fixed)
        if fixed != text:
            with open(path, "w", encoding="utf-8") as f:
                f.write(fixed)


def add_lstar(r_java):
    """Puts android:lStar back into R.styleable.ColorStateListItem at its sorted index."""
    with open(r_java, encoding="utf-8") as f:
        text = f.read()
    m = re.search(r"int\[\] ColorStateListItem = \{([^}]*)\};", text)
    if not m:
        return
    old = [s.strip() for s in m.group(1).split(",") if s.strip()]
    new = sorted(old + [LSTAR_ID], key=lambda s: int(s, 16))
    text = text.replace(m.group(0), "int[] ColorStateListItem = {\n            %s\n        };" % ", ".join(new))
    text = re.sub(r"int (ColorStateListItem_\w+) = (\d+);",
                  lambda n: "int %s = %d;" % (n.group(1), new.index(old[int(n.group(2))])), text)
    text = text.replace("public static final int ColorStateListItem_android_alpha =",
                        "public static final int ColorStateListItem_android_lStar = %d;\n"
                        "        public static final int ColorStateListItem_android_alpha =" % new.index(LSTAR_ID), 1)
    with open(r_java, "w", encoding="utf-8") as f:
        f.write(text)


def main(basedir):
    target = os.path.join(basedir, "target")
    work = os.path.join(target, "aar-work")
    shutil.rmtree(work, ignore_errors=True)
    main_aars = sorted(glob.glob(os.path.join(target, "aars", "main", "*.aar")))
    main_names = {os.path.basename(a) for a in main_aars}
    test_aars = [a for a in sorted(glob.glob(os.path.join(target, "aars", "test", "*.aar")))
                 if os.path.basename(a) not in main_names]
    res_dirs, packages = [], ["com.tapsdk.tapad"]
    for aar, out in [(a, "classes") for a in main_aars] + [(a, "test-classes") for a in test_aars]:
        name = os.path.basename(aar)[:-4]
        unpacked = os.path.join(work, "aar", name)
        unpack_classes(aar, os.path.join(target, out), unpacked)
        res = os.path.join(unpacked, "res")
        if out == "classes" and os.path.isdir(res) and os.listdir(res):
            patched = os.path.join(work, "res", name)
            patched_res(res, patched)
            res_dirs.append(patched)
            with open(os.path.join(unpacked, "AndroidManifest.xml"), encoding="utf-8") as f:
                packages.append(re.search(r'package="([^"]+)"', f.read()).group(1))
    gen = os.path.join(target, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay",
           "-M", os.path.join(basedir, "src", "main", "AndroidManifest.xml"),
           "-S", os.path.join(basedir, "src", "main", "res")]
    stub_res = os.path.join(basedir, "stubs", "res")
    if os.path.isdir(stub_res):
        cmd += ["-S", stub_res]
    for res in res_dirs:
        cmd += ["-S", res]
    cmd += ["-A", os.path.join(basedir, "src", "main", "assets"), "-I", FRAMEWORK_RES, "-J", gen,
            "-F", os.path.join(target, "resources.ap_"), "--extra-packages", ":".join(sorted(set(packages)))]
    subprocess.run(cmd, check=True)
    for r_java in glob.glob(os.path.join(gen, "**", "R.java"), recursive=True):
        add_lstar(r_java)


if __name__ == "__main__":
    main(sys.argv[1])
