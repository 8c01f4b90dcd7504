#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources (see pom.xml), after maven-dependency-plugin copied every
# resolved AAR to $BUILD_DIR/aars/{main,test}/.
#  1. links the sources into $BUILD_DIR/app-src: src/main/java less the files that not-built.txt lists,
#     plus every stubs/<library>/ (stand-ins for outside code; stubs/server is a program of its own);
#  2. explodes each AAR and unzips its classes.jar into target/classes (test AARs: target/test-classes);
#  3. runs Debian's aapt over src/main/res and every AAR's res/: R.java for the app and each library
#     package, and $BUILD_DIR/android/resources.ap_, which Robolectric loads.
set -euo pipefail

: "${BASEDIR:?}" "${BUILD_DIR:?}" "${APP_PACKAGE:?}"
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
APP_RES=$BASEDIR/src/main/res
APP_ASSETS=$BASEDIR/src/main/assets
EXPLODED=$BUILD_DIR/aars/exploded
GEN=$BUILD_DIR/generated-sources/aapt
APK_DIR=$BUILD_DIR/android
SRC=$BUILD_DIR/app-src

for tool in aapt unzip; do
  command -v "$tool" >/dev/null || { echo "android-prepare: '$tool' not found; run ./setup.sh" >&2; exit 1; }
done
[ -f "$FRAMEWORK_RES" ] || { echo "android-prepare: $FRAMEWORK_RES missing; run ./setup.sh" >&2; exit 1; }

rm -rf "$EXPLODED" "$GEN" "$APK_DIR" "$SRC"
mkdir -p "$EXPLODED" "$GEN" "$APK_DIR" "$SRC" "$BUILD_DIR/classes" "$BUILD_DIR/test-classes"

# 1. sources
cp -rs "$BASEDIR/src/main/java/." "$SRC/"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' "${NOT_BUILT:-$BASEDIR/not-built.txt}" | { grep -v '^$' || true; } |
  while read -r f; do rm -f "$SRC/$f"; done
shopt -s nullglob
for lib in "$BASEDIR"/stubs/*/; do
  [ "$(basename "$lib")" = server ] || cp -rs "$lib." "$SRC/"
done
shopt -u nullglob

# 2. AAR classes
explode() { # explode <scope-dir> <classes-output-dir>
  local aar name
  shopt -s nullglob
  for aar in "$BUILD_DIR/aars/$1"/*.aar; do
    name=$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$EXPLODED/$name"
    for jar in "$EXPLODED/$name/classes.jar" "$EXPLODED/$name"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$2"; fi
    done
    rm -f "$2/META-INF/MANIFEST.MF"
    echo "$name" >> "$EXPLODED/.$1"
  done
  shopt -u nullglob
}
explode main "$BUILD_DIR/classes"
explode test "$BUILD_DIR/test-classes"

# 3. resources. aapt v1 rejects an @id/NAME used above the view that declares it: declare every
# referenced @id/NAME in a generated values/ids.xml.
GEN_RES=$APK_DIR/generated-res
mkdir -p "$GEN_RES/values"
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  if [ -d "$APP_RES" ]; then
    { grep -rhoE '"@id/[A-Za-z0-9_.]+"' "$APP_RES" --include='*.xml' || true; } |
      tr -d '"' | sed 's|@id/||' | sort -u |
      while read -r id; do echo "  <item type=\"id\" name=\"$id\"/>"; done
  fi
  echo '</resources>'
} > "$GEN_RES/values/ids.xml"

res_args=()
[ -d "$APP_RES" ] && res_args+=(-S "$APP_RES")
res_args+=(-S "$GEN_RES")
packages=()
if [ -f "$EXPLODED/.main" ]; then
  while read -r name; do
    dir=$EXPLODED/$name
    # the AndroidX pieces utilcode loads repeat the support libraries' resources: their classes only
    case $name in androidx.*) continue ;; esac
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      res_args+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)")
    fi
  done < "$EXPLODED/.main"
fi
IFS=: read -r -a more <<< "${EXTRA_R_PACKAGES:-}"
packages+=("${more[@]}")
# com.android.databinding.library keeps its checked-in R (src/main/java/com/android/databinding/library/R.java)
extra=$(printf '%s\n' "${packages[@]}" |
  { grep -vx -e "$APP_PACKAGE" -e '' -e 'com.android.databinding.library' || true; } | sort -u | paste -sd: -)

asset_args=()
[ -d "$APP_ASSETS" ] && asset_args+=(-A "$APP_ASSETS")

aapt package -f -m \
  --auto-add-overlay \
  --no-version-vectors \
  ${extra:+--extra-packages "$extra"} \
  -M "$MANIFEST" \
  "${res_args[@]}" \
  "${asset_args[@]}" \
  -I "$FRAMEWORK_RES" \
  -J "$GEN" \
  -F "$APK_DIR/resources.ap_"
