#!/usr/bin/env bash
# Maven hands AARs on as files only: this unpacks them onto the class path and runs aapt once
# over the app's resources and theirs, making R for every package (run by the pom in generate-sources).
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
X=$T/aar/x
rm -rf "$X" && mkdir -p "$X" "$T/classes" "$T/test-classes" "$T/generated-sources/r"
res=(-S src/main/res) pkgs=()
for aar in "$T"/aar/all/*.aar; do
    name=$(basename "$aar" .aar)
    out=$T/classes
    [ -f "$T/aar/main/$name.aar" ] || out=$T/test-classes
    unzip -q -o "$aar" -d "$X/$name"
    # the project's own org.apache.cordova.CordovaActivity replaces the framework's
    for jar in "$X/$name"/classes.jar "$X/$name"/libs/*.jar; do
        [ -f "$jar" ] || continue
        unzip -qq -o "$jar" -x 'META-INF/*' 'org/apache/cordova/CordovaActivity*' -d "$out" 2>/dev/null || [ $? -eq 11 ]
    done
    [ "$out" = "$T/classes" ] || continue
    [ -d "$X/$name/res" ] && res+=(-S "$X/$name/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$X/$name/AndroidManifest.xml" | head -1)")
done
# aapt v1 refuses an enum or flag attribute defined in two libraries (it reads the last -S first):
# later copies only refer to the first
python3 - "${res[@]}" <<'PY'
import re, sys, glob
seen = set()
attr = re.compile(r'<attr\b([^>]*?)(/>|>(.*?)</attr>)', re.S)
for d in reversed(sys.argv[2::2]):
    for f in sorted(glob.glob(d + '/values*/*.xml')):
        text = open(f, encoding='utf-8').read()
        spans = [m.span() for m in re.finditer(r'<declare-styleable.*?</declare-styleable>', text, re.S)]
        def fix(m):
            name = re.search(r'name="([^"]+)"', m.group(1)).group(1)
            if ':' in name or ('format=' not in m.group(1) and not re.search(r'<(enum|flag)\b', m.group(3) or '')):
                return m.group(0)
            if name not in seen:
                seen.add(name)
                return m.group(0)
            inside = any(a <= m.start() < b for a, b in spans)
            return '<attr name="%s"/>' % name if inside else ''
        new = attr.sub(fix, text)
        if new != text:
            open(f, 'w', encoding='utf-8').write(new)
PY
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" "${assets[@]}" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J "$T/generated-sources/r" -F "$T/resources.ap_"
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<CFG
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=tendency.hz.zhihuijiayuan
CFG
rm -rf "$T/aar/main" "$T/aar/all"
