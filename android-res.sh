#!/usr/bin/env bash
# Android build step for Maven, run by exec-maven-plugin in generate-sources, after
# maven-dependency-plugin has copied every resolved AAR to target/aars/*.aar:
#  1. unzip each AAR to target/aars/<name>/ and its classes.jar (+ libs/*.jar) into target/classes,
#     so that the AARs' classes are on the compile and the test class path
#  2. aapt: R.java for the app and for each AAR that has resources, and target/resources.ap_
#  3. target/test-classes/com/android/tools/test_config.properties, which Robolectric reads
# Needs Debian's packages aapt, android-framework-res (framework-res.apk of API 29) and unzip.
set -euo pipefail
TARGET=$(realpath "$1"); BASE=$(pwd)
MANIFEST=$BASE/src/main/AndroidManifest.xml; AARS=$TARGET/aars; GEN=$TARGET/generated-sources/r
AP=$TARGET/resources.ap_; FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f $FRAMEWORK ] || { echo "apt-get install aapt android-framework-res" >&2; exit 1; }
pkg() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }

mkdir -p "$TARGET/classes" "$TARGET/test-classes/com/android/tools"
RES=(-S "$BASE/src/main/res"); PKGS=(com.obvefen.sunweather)  # that package reads the app's resources through its own R
for aar in "$AARS"/*.aar; do
  d=${aar%.aar}
  if [ ! -d "$d" ]; then
    unzip -qo "$aar" -d "$d"
    # aapt (v1) rejects 3 things that newer AARs (built by aapt2) contain: <id name=".."/>, a format
    # on an android: attr in a styleable, and "@id/x" used above the "@+id/x" that defines it
    if [ -d "$d/res" ]; then
      find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i \
        -e 's#<id name="\([^"]*\)"/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="android:\([^"]*\)"/>#<attr name="android:\1"/>#g' {} +
      find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#="@id/#="@+id/#g' {} +
    fi
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$TARGET/classes"; fi
    done
  fi
  if [ -d "$d/res" ]; then RES+=(-S "$d/res"); PKGS+=("$(pkg "$d/AndroidManifest.xml")"); fi
done

CMD=(aapt package -f -m --auto-add-overlay -M "$MANIFEST" "${RES[@]}" -I $FRAMEWORK
     --extra-packages "$(IFS=:; echo "${PKGS[*]}")" -J "$GEN" -F "$AP")
# skip aapt (and so javac's recompile) when nothing changed since the last run
if [ "$(cat "$TARGET/aapt.cmd" 2>/dev/null)" != "${CMD[*]}" ] || [ ! -f "$AP" ] ||
   [ -n "$(find "$MANIFEST" "$BASE/src/main/res" "$BASE/src/main/assets" -newer "$AP" | head -1)" ]; then
  rm -rf "$GEN"; mkdir -p "$GEN"
  "${CMD[@]}"
  find "$GEN" -name Manifest.java -delete  # the tree holds its own copy of the permission names
  # assets go into the package by python: aapt (v1) refuses non-ASCII file names such as 首页.gif
  python3 -c 'import os,sys,zipfile
z=zipfile.ZipFile(sys.argv[1],"a")
for d,_,fs in os.walk(sys.argv[2]):
  for f in fs: p=os.path.join(d,f); z.write(p,"assets/"+os.path.relpath(p,sys.argv[2]),zipfile.ZIP_STORED)' "$AP" "$BASE/src/main/assets"
  echo "${CMD[*]}" > "$TARGET/aapt.cmd"
fi

cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$AP
android_custom_package=$(pkg "$MANIFEST")
PROPS
