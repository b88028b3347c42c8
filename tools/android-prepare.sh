#!/usr/bin/env bash
# Maven's generate-sources step for the Android parts (Maven itself puts no AAR on a class path):
#  1. unzips every AAR copied to target/aar/{main,test} and its classes.jar and libs/*.jar into
#     target/classes (main) or target/test-classes (test);
#  2. runs Debian's aapt once over src/main/res and every AAR's res/ (app first, so the app wins):
#     R.java for the app and each library package, and target/android/resources.ap_ for Robolectric.
# Usage: android-prepare.sh <project basedir> <project build directory>
set -euo pipefail

BASEDIR=${1:?usage: android-prepare.sh <basedir> <build directory>}
TARGET=${2:?usage: android-prepare.sh <basedir> <build directory>}
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

AAR_MAIN=$TARGET/aar/main
AAR_TEST=$TARGET/aar/test
R_DIR=$TARGET/generated-sources/aapt
OUT=$TARGET/android
MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
APP_RES=$BASEDIR/src/main/res
APP_ASSETS=$BASEDIR/src/main/assets

command -v "$AAPT" >/dev/null || { echo "android-prepare: '$AAPT' not found (apt-get install aapt)" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "android-prepare: $FRAMEWORK_RES missing (apt-get install android-framework-res)" >&2; exit 1; }
[ -d "$AAR_MAIN" ] || { echo "android-prepare: $AAR_MAIN missing (maven-dependency-plugin copy-dependencies did not run?)" >&2; exit 1; }

aar_files() { [ -d "$1" ] && find "$1" -name '*.aar' | LC_ALL=C sort; true; }
while read -r aar; do
  d=${aar%.aar}
  if [ ! -f "$d/.unpacked" ] || [ "$aar" -nt "$d/.unpacked" ]; then
    rm -rf "$d"
    unzip -qo "$aar" -d "$d"
    touch "$d/.unpacked"
  fi
done < <(aar_files "$AAR_MAIN"; aar_files "$AAR_TEST")

aar_dirs() { aar_files "$1" | sed 's/\.aar$//'; }

unpack_classes() { # <aar dir> <destination>
  local jar
  mkdir -p "$2"
  for jar in "$1/classes.jar" "$1"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -qo "$jar" -d "$2"
  done
}
n_main=0; n_test=0
while read -r d; do unpack_classes "$d" "$TARGET/classes"; n_main=$((n_main + 1)); done < <(aar_dirs "$AAR_MAIN")
while read -r d; do unpack_classes "$d" "$TARGET/test-classes"; n_test=$((n_test + 1)); done < <(aar_dirs "$AAR_TEST")
echo "android-prepare: classes of $n_main main AARs -> target/classes, $n_test test AARs -> target/test-classes"

# aapt only when an input changed
STAMP=$OUT/.aapt-stamp
if [ -f "$STAMP" ] && [ -d "$R_DIR" ] && [ -f "$OUT/resources.ap_" ] &&
   [ -z "$(find "$MANIFEST" "$APP_RES" "$APP_ASSETS" "$AAR_MAIN" "$0" -newer "$STAMP" -print -quit 2>/dev/null)" ]; then
  echo "android-prepare: resources up to date"
  exit 0
fi

res_args=(-S "$APP_RES")
packages=()
app_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -n1)
rm -rf "$OUT/assets"
mkdir -p "$OUT/assets"
while read -r d; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
  fi
  if [ -d "$d/assets" ] && [ -n "$(ls -A "$d/assets")" ]; then
    cp -R "$d/assets/." "$OUT/assets/"
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  if [ -n "$pkg" ] && [ "$pkg" != "$app_package" ] && [[ " ${packages[*]-} " != *" $pkg "* ]]; then
    packages+=("$pkg")
  fi
done < <(aar_dirs "$AAR_MAIN")
if [ -d "$APP_ASSETS" ]; then cp -R "$APP_ASSETS/." "$OUT/assets/"; fi

rm -rf "$R_DIR"
mkdir -p "$R_DIR" "$OUT"
extra=$(IFS=:; echo "${packages[*]}")

"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" \
  -I "$FRAMEWORK_RES" \
  "${res_args[@]}" \
  --extra-packages "$extra" \
  -A "$OUT/assets" \
  -J "$R_DIR" \
  -F "$OUT/resources.ap_"

touch "$STAMP"
echo "android-prepare: aapt merged $(( ${#res_args[@]} / 2 )) res folders; R.java for $app_package + ${#packages[@]} library packages"
