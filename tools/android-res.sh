#!/usr/bin/env bash
# Android build steps that Maven has no plugin for; run by exec-maven-plugin in
# generate-sources (see pom.xml), after maven-dependency-plugin copied the AARs.
#  1. unzips each AAR of $AAR_FILES (and $TEST_AAR_FILES) into $AAR_DIR/<group.artifact-version>/
#  2. unzips each AAR's classes.jar and libs/*.jar into $CLASSES (test AARs: $TEST_CLASSES),
#     where javac, kotlinc and surefire look: Maven puts no AAR on a class path
#  3. aapt: R.java for the app and for each AAR package that has resources (--extra-packages),
#     and $RES_APK, the binary resources + manifest + assets that Robolectric loads
#     (com/android/tools/test_config.properties names it)
set -euo pipefail
: "${AAR_FILES:?}" "${AAR_DIR:?}" "${CLASSES:?}" "${MANIFEST:?}" "${RES:?}" "${R_DIR:?}" "${RES_APK:?}"
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
if ! command -v "$AAPT" >/dev/null || [ ! -f "$FRAMEWORK_RES" ]; then
  echo "android-res.sh: needs $AAPT and $FRAMEWORK_RES: apt-get install -y aapt android-framework-res unzip" >&2
  exit 1
fi
shopt -s nullglob
mkdir -p "$AAR_DIR" "$CLASSES" "$R_DIR"

res_args=()   # -S <aar>/res for each AAR with resources; the app's own res/ goes first and wins
pkgs=()       # manifest package of each AAR with resources: its code reads <package>.R
count=0

# $1: directory of .aar files, $2: where their classes go, $3: "res" to hand their res/ to aapt
add_aars() {
  local aar name dir jar pkg
  for aar in "$1"/*.aar; do
    count=$((count + 1))
    name=$(basename "$aar" .aar)
    dir="$AAR_DIR/$name"
    if [ ! -f "$dir/.unpacked" ] || [ "$aar" -nt "$dir/.unpacked" ]; then
      rm -rf "$dir"
      mkdir -p "$dir"
      unzip -q -o "$aar" -d "$dir"
      touch "$dir/.unpacked"
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] || continue
      # -u: only entries newer than those already there (cheap on a rebuild)
      unzip -q -o -u "$jar" -d "$2"
    done
    rm -f "$2/META-INF/MANIFEST.MF"
    [ "$3" = res ] || continue
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      res_args+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
      pkg=$(tr '\n' ' ' < "$dir/AndroidManifest.xml" |
            sed -n 's/.*<manifest[^>]*[[:space:]]package="\([^"]*\)".*/\1/p')
      [ -n "$pkg" ] && pkgs+=("$pkg")
    fi
  done
}

add_aars "$AAR_FILES" "$CLASSES" res
if [ -n "${TEST_AAR_FILES:-}" ] && [ -d "$TEST_AAR_FILES" ]; then
  mkdir -p "${TEST_CLASSES:?}"
  add_aars "$TEST_AAR_FILES" "$TEST_CLASSES" nores
fi

extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep . | paste -sd: - || true)
args=(package -f -m --auto-add-overlay -M "$MANIFEST" -S "$RES" "${res_args[@]}"
      -I "$FRAMEWORK_RES" -J "$R_DIR" -F "$RES_APK")
[ -d "${ASSETS:-}" ] && args+=(-A "$ASSETS")
[ -n "$extra" ] && args+=(--extra-packages "$extra")
"$AAPT" "${args[@]}"
echo "android-res.sh: $count AARs; aapt: $(( ${#res_args[@]} / 2 )) AAR res/ dirs," \
     "R.java for the app + $(printf '%s\n' "$extra" | tr : '\n' | grep -c .) AAR packages -> $RES_APK"
