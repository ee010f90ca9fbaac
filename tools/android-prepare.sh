#!/usr/bin/env bash
# generate-sources step of the app module: (0) the sources in the build: src/main/java less the
# files named in build/out-of-build.txt, linked into target/src-in; (a) unpack AAR res/manifests (+ test-only AAR classes),
# (b) link app + AAR resources with Debian's aapt v1 -> R.java for app and every library package + resources.ap_,
# (c) write Robolectric's test_config.properties.
set -euo pipefail
BASE=$1; TARGET=$2
AAR=$TARGET/aar; GEN=$TARGET/generated-sources/r
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASE/src/main/AndroidManifest.xml
mkdir -p "$GEN" "$TARGET/aapt"

# (0) sources in the build. Generated code follows its origin: a Java file named Hilt_X or X_<suffix>
# (Hilt/Dagger output) that names a class whose source in its package is out of the build, or names
# DaggerY_... while Y is out, stays out with it. The Dagger pass's sources (v3/App_HiltComponents.java and
# the files naming its DaggerApp_HiltComponents_* output) go to target/dagger-src, compiled after the rest.
SRCIN=$TARGET/src-in; DAGSRC=$TARGET/dagger-src
rm -rf "$SRCIN" "$DAGSRC"; mkdir -p "$SRCIN" "$DAGSRC"
python3 - "$BASE" "$SRCIN" "$DAGSRC" <<'PY'
import os, re, sys
base, out, dag = sys.argv[1], sys.argv[2], sys.argv[3]
src = os.path.join(base, 'src/main/java')
outl = [l.split('#')[0].strip() for l in open(os.path.join(base, 'build/out-of-build.txt'))]
outl = {l for l in outl if l}
missing = [l for l in outl if not os.path.isfile(os.path.join(src, l))]
if missing: sys.exit('build/out-of-build.txt names files that do not exist: ' + ', '.join(missing[:10]))
files = [os.path.relpath(os.path.join(r, f), src) for r, _, fs in os.walk(src) for f in fs]
stem = lambda rel: re.sub(r'(\.2)?\.(kt|java)$', '', os.path.basename(rel))
gen = [f for f in files if f.endswith('.java') and '_' in stem(f) and f not in outl]
words = {f: set(re.findall(r'\w+', open(os.path.join(src, f)).read())) for f in gen}
held, changed = set(), True
while changed:
    changed = False
    outnames = {}
    for f in outl | held: outnames.setdefault(os.path.dirname(f), set()).add(stem(f))
    for f in gen:
        if f in held: continue
        names = outnames.get(os.path.dirname(f), set())
        if words[f] & names or any(w.startswith('Dagger') and w[6:].startswith(tuple(n + '_' for n in names)) for w in words[f]):
            held.add(f); changed = True
DAGGER = 'com/caldevia/convoy/v3/App_HiltComponents.java'
late = {f for f in gen if f not in held and any(re.match(r'Dagger\w+_HiltComponents_', w) for w in words[f])}
for f in files:
    if f in outl or f in held: continue
    to = dag if f == DAGGER or f in late else out
    os.makedirs(os.path.join(to, os.path.dirname(f)), exist_ok=True)
    os.symlink(os.path.join(src, f), os.path.join(to, f))
print('sources in the build: %d files under src/main/java are out (build/out-of-build.txt), '
      '%d generated files held out with their origin' % (len(outl), len(held)))
print('dagger pass: ' + ('%s + %d file(s) naming its component' % (DAGGER, len(late)) if DAGGER not in outl | held
      else 'skipped while %s is out of the build (listed, or held with its origin)' % DAGGER))
PY
# (a) unpack res/, manifest, R.txt of each .aar copied by maven-dependency-plugin
for f in "$TARGET"/aar-files/*.aar; do
  d=$AAR/$(basename "$f" .aar)
  if [ ! -f "$d/.unpacked" ] || [ "$f" -nt "$d/.unpacked" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -qo "$f" -d "$d" 'res/*' 'AndroidManifest.xml' 'R.txt' 'assets/*' 2>/dev/null || [ $? -eq 11 ]
    touch "$d/.unpacked"
  fi
done
# AAR classes come from the android-libs module (a real class-path entry: kapt ignores target/classes);
# AARs only this module sees (test scope, e.g. androidx.test:monitor from Robolectric) -> target/test-classes
bash "$BASE/tools/aar-classes.sh" "$TARGET/aar-files" "$TARGET/test-classes" "$BASE/android-libs/target/aar-files"

# (b) resources. Order: app first (highest priority), then libraries.
# aapt v1 rejects res/navigation/ (aapt2-only type): move graphs to res/xml/ and alias them
# as <item type="navigation"> references, so R.navigation.* still exists (and can be pinned).
APPRES=$TARGET/aapt/app-res
rm -rf "$APPRES"; mkdir -p "$APPRES"; cp -r "$BASE/src/main/res"/. "$APPRES"/
for nd in "$APPRES"/navigation*; do
  [ -d "$nd" ] || continue
  q=${nd#"$APPRES"/navigation}; mkdir -p "$APPRES/xml$q" "$APPRES/values$q"
  { echo '<resources>'
    for f in "$nd"/*.xml; do n=$(basename "$f" .xml); mv "$f" "$APPRES/xml$q/$n.xml"
      echo "  <item type=\"navigation\" name=\"$n\">@xml/$n</item>"; done
    echo '</resources>'; } > "$APPRES/values$q/navigation_aliases.xml"
  rmdir "$nd"
done
python3 "$BASE/tools/strip-layouts.py" "$APPRES"
python3 "$BASE/tools/filter-aar-res.py" "$TARGET/aapt" "$APPRES" --in-place
RES_ARGS=(-S "$APPRES")
PKGS=(); LIBRES=()
for d in "$AAR"/*/; do
  d=${d%/}
  [ -f "$d/AndroidManifest.xml" ] || continue
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && PKGS+=("$pkg")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    LIBRES+=("$d/res"); RES_ARGS+=(-S "$TARGET/aapt/res/$(basename "$d")")
  fi
done
python3 "$BASE/tools/filter-aar-res.py" "$TARGET/aapt/res" "${LIBRES[@]}"
rm -rf "$GEN"; mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -I "$FRAMEWORK" "${RES_ARGS[@]}" \
  -J "$GEN" \
  --output-text-symbols "$TARGET/aapt" \
  -F "$TARGET/resources.ap_"
python3 "$BASE/tools/swap-types.py" "$TARGET/resources.ap_" "$TARGET/aapt/R.txt"
python3 "$BASE/tools/gen-lib-r.py" "$TARGET/aapt/R.txt" "$GEN" "$AAR"/*/
# the committed copies of these library R classes are the ones built
rm -f "$GEN/androidx/viewpager/R.java" "$GEN/com/android/billingclient/R.java"
APPPKG=$(grep -o 'package="[^"]*"' "$MANIFEST" | head -1 | cut -d'"' -f2)
# a committed app R.java (ids pinned by res/values/public.xml) wins over aapt's generated one
if [ -f "$BASE/src/main/java/${APPPKG//.//}/R.java" ]; then
  rm -f "$GEN/${APPPKG//.//}/R.java"
  # check: every id in the committed R must equal the one aapt assigned
  python3 - "$BASE/src/main/java/${APPPKG//.//}/R.java" "$TARGET/aapt/R.txt" <<'PY'
import re, sys
src = open(sys.argv[1]).read(); rt = {}
for line in open(sys.argv[2]):
    p = line.split(' ', 3)
    if p[0] == 'int': rt[(p[1], p[2])] = int(p[3], 16)
bad = []
for cls, body in re.findall(r'static final class (\w+) \{(.*?)\n  \}', src, re.S):
    for name, val in re.findall(r'int (\w+) = (0x[0-9a-fA-F]+);', body):
        if rt.get((cls, name)) != int(val, 16): bad.append(f'{cls}.{name} {val} != {hex(rt.get((cls, name)) or 0)}')
if bad: sys.exit('committed R.java disagrees with aapt (fix public.xml):\n  ' + '\n  '.join(bad[:20]))
PY
fi

# (c) Robolectric binary-resources config
TC=$TARGET/generated-test-resources/android/com/android/tools
mkdir -p "$TC"
cat > "$TC/test_config.properties" <<PROPS
android_resource_apk=$TARGET/resources.ap_
android_merged_manifest=$MANIFEST
android_custom_package=$APPPKG
PROPS
