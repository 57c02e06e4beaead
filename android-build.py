#!/usr/bin/env python3
"""Android build steps that Maven has no plugin for; called by libs/pom.xml and app/pom.xml.

unpack <aar dir> <classes dir> <res dir>
    Unzips the classes of every AAR (classes.jar and libs/*.jar) into <classes dir>, and copies
    its resources to <res dir>/<package>/res, made readable by aapt v1.
aapt <manifest> <app res> <aar res dir> <assets> <gen dir> <apk> <test config>
    Runs aapt: R classes for the app and each library package, the resource apk, and the
    test_config.properties through which Robolectric finds them.
"""
import io
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK_RES = "/usr/share/android-framework-res/framework-res.apk"


def unzip_jar(data, out):
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for name in jar.namelist():
            if name.endswith("/") or name.upper() == "META-INF/MANIFEST.MF":
                continue
            target = os.path.join(out, name)
            os.makedirs(os.path.dirname(target), exist_ok=True)
            with open(target, "wb") as f:
                f.write(jar.read(name))


def fix_values(text, declared_ids):
    # aapt v1 knows <item type="id"/>, not <id/>, and takes no format on android: attributes.
    for name in re.findall(r'<id\s+name="([^"]+)"', text):
        declared_ids.add(name)
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<attr\b[^>]*name="android:[^>]*>',
                  lambda m: re.sub(r'\s+format="[^"]*"', "", m.group(0)), text)
    for name in re.findall(r'<item\s+type="id"\s+name="([^"]+)"', text):
        declared_ids.add(name)
    return text


def unpack(aar_dir, classes_dir, res_dir):
    os.makedirs(classes_dir, exist_ok=True)
    if os.path.isdir(res_dir):
        shutil.rmtree(res_dir)
    for aar in sorted(os.listdir(aar_dir)):
        if not aar.endswith(".aar"):
            continue
        with zipfile.ZipFile(os.path.join(aar_dir, aar)) as z:
            names = z.namelist()
            package = re.search(rb'package="([^"]+)"', z.read("AndroidManifest.xml")).group(1).decode()
            for name in names:
                if name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
                    unzip_jar(z.read(name), classes_dir)
            r_txt = z.read("R.txt").decode() if "R.txt" in names else ""
            res = [n for n in names if n.startswith("res/") and not n.endswith("/")]
            if r_txt.strip():
                # Library code reads its own R class: aapt writes one for each such package.
                os.makedirs(os.path.join(res_dir, package), exist_ok=True)
            out = os.path.join(res_dir, package, "res")
            declared_ids = set()
            for name in res:
                target = os.path.join(res_dir, package, name)
                os.makedirs(os.path.dirname(target), exist_ok=True)
                data = z.read(name)
                if name.startswith("res/values") and name.endswith(".xml"):
                    data = fix_values(data.decode("utf-8"), declared_ids).encode("utf-8")
                with open(target, "wb") as f:
                    f.write(data)
            # Ids that layouts use as @id before their @+id: declare them all up front.
            ids = [n for n in re.findall(r"^int id (\S+) ", r_txt, re.M) if n not in declared_ids]
            if ids and res:
                os.makedirs(os.path.join(out, "values"), exist_ok=True)
                with open(os.path.join(out, "values", "aar_ids.xml"), "w") as f:
                    f.write("<resources>\n")
                    f.writelines('    <item type="id" name="%s"/>\n' % i for i in ids)
                    f.write("</resources>\n")


def aapt(manifest, app_res, aar_res, assets, gen_dir, apk, test_config):
    packages = sorted(os.listdir(aar_res))
    os.makedirs(gen_dir, exist_ok=True)
    os.makedirs(os.path.dirname(apk), exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest,
           "-I", FRAMEWORK_RES, "-S", app_res]
    for package in packages:
        if os.path.isdir(os.path.join(aar_res, package, "res")):
            cmd += ["-S", os.path.join(aar_res, package, "res")]
    cmd += ["--extra-packages", ":".join(packages), "-J", gen_dir, "-F", apk]
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    subprocess.run(cmd, check=True)
    os.makedirs(os.path.dirname(test_config), exist_ok=True)
    with open(test_config, "w") as f:
        f.write("android_resource_apk=%s\n" % apk)
        f.write("android_merged_manifest=%s\n" % manifest)
        f.write("android_merged_assets=%s\n" % assets)
        f.write("android_custom_package=com.meltetra.bRendimento\n")


if __name__ == "__main__":
    {"unpack": unpack, "aapt": aapt}[sys.argv[1]](*sys.argv[2:])
