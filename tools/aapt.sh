#!/usr/bin/env bash
# Compiles src/main/AndroidManifest.xml and src/main/res, with the resources of the unpacked AARs,
# into R.java (the app's packages and each library's) and the resource package Robolectric reads.
# The AARs' classes are unpacked into the classes folder, so that they are on every classpath.
# Usage: aapt.sh FRAMEWORK_RES AAR_DIR R_DIR TARGET_DIR
set -euo pipefail
framework=$1 aars=$(realpath "$2") rdir=$(realpath -m "$3") target=$(realpath "$4")
base=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$target/classes"
for aar in "$aars"/*.aar; do
  dir=${aar%.aar}
  sum=$(md5sum < "$aar")
  [ "$(cat "$dir/.unpacked" 2>/dev/null)" = "$sum" ] && continue
  rm -rf "$dir" && mkdir -p "$dir"
  (cd "$dir" && jar xf "$aar")
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    (cd "$target/classes" && jar xf "$jar")
    jar tf "$jar" | grep '/R\.class$' > "$dir/shipped-r.txt" || true
  done
  echo "$sum" > "$dir/.unpacked"
done
res=(-S "$base/src/main/res")
packages=com.dalmenia.betdroid_lib:com.dalmenia.slidergamelib:com.ralvetro.uploader
for lib in "$aars"/*/; do
  [ -f "$lib/AndroidManifest.xml" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$lib/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages="$packages:$pkg"
  if [ -d "$lib/res" ] && [ -n "$(ls -A "$lib/res")" ]; then res+=(-S "$lib/res"); fi
done
# Debian's aapt is the older tool: it wants <item type="id"> for <id>, and one entry a styleable attr.
python3 - "$aars" <<'PY'
import glob, re, sys
for f in glob.glob(sys.argv[1] + "/*/res/values*/*.xml"):
    s = open(f, encoding="utf-8").read()
    t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
    def dedupe(m):
        seen = set()
        def one(a):
            if a.group(1) in seen:
                return ""
            seen.add(a.group(1))
            return a.group(0)
        return re.sub(r'<attr name="([^"]+)"(\s*/>|[^/]*?>.*?</attr>)', one, m.group(0), flags=re.S)
    t = re.sub(r'<declare-styleable.*?</declare-styleable>', dedupe, t, flags=re.S)
    t = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', t)
    # An attr newer than the framework it compiles against keeps its R field name through a local attr.
    t = t.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
    if t != s:
        open(f, "w", encoding="utf-8").write(t)
for lib in glob.glob(sys.argv[1] + "/*/res"):
    ids = set()
    for f in glob.glob(lib + "/layout*/*.xml"):
        ids |= set(re.findall(r'"@id/([A-Za-z0-9_]+)"', open(f, encoding="utf-8").read()))
    if ids:
        open(lib + "/values/aapt_ids.xml", "w").write("<resources>\n" + "".join(
            '<item type="id" name="%s"/>\n' % i for i in sorted(ids)) + "</resources>\n")
PY
# The manifest merger's part: the libraries' components, meta-data and permissions join the app's.
manifest=$target/AndroidManifest.xml
python3 - "$base/src/main/AndroidManifest.xml" "$aars" "$manifest" <<'PY'
import glob, sys
import xml.etree.ElementTree as ET
A = "{http://schemas.android.com/apk/res/android}"
ET.register_namespace("android", A[1:-1])
ET.register_namespace("tools", "http://schemas.android.com/tools")
app_manifest = ET.parse(sys.argv[1])
root = app_manifest.getroot()
package = root.get("package")
application = root.find("application")
def key(e):
    return (e.tag, e.get(A + "name"))
have = {key(e) for e in root} | {key(e) for e in application}
for lib in sorted(glob.glob(sys.argv[2] + "/*/AndroidManifest.xml")):
    text = open(lib, encoding="utf-8").read().replace("${applicationId}", package)
    lib_root = ET.fromstring(text)
    for e in lib_root:
        if e.tag in ("uses-permission", "uses-feature") and key(e) not in have:
            root.insert(0, e); have.add(key(e))
    for e in (lib_root.find("application") if lib_root.find("application") is not None else []):
        if key(e) not in have:
            application.append(e); have.add(key(e))
        else:
            # One component declared by several libraries: their meta-data add up.
            same = next(x for x in application if key(x) == key(e))
            names = {key(c) for c in same}
            same.extend(c for c in e if key(c) not in names)
app_manifest.write(sys.argv[3], encoding="utf-8", xml_declaration=True)
PY
mkdir -p "$rdir" "$target/classes/com/android/tools" "$base/src/main/assets"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$manifest" "${res[@]}" -A "$base/src/main/assets" -I "$framework" \
  --extra-packages "$packages" -J "$rdir" -F "$target/resources.ap_"
# An R class that an AAR or the sources hold already is not made again.
for r in $(cd "$rdir" && find . -name R.java); do
  if grep -qx "${r#./}" <(sed 's/class$/java/' "$aars"/*/shipped-r.txt) || [ -f "$base/src/main/java/$r" ]; then
    rm "$rdir/$r"
  fi
done
cat > "$target/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_merged_assets=$base/src/main/assets
android_resource_apk=$target/resources.ap_
android_custom_package=com.dalmenia.cas_wrapper_partycasino_nj
PROPS
