#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources), after maven-dependency-plugin
# copied the AARs to target/aar/main (compile scope) and target/aar/test (test-only scope).
#   1. unpacks each AAR into target/aar/<scope>/<group.artifact>/
#   2. puts each AAR's classes.jar (and libs/*.jar) into target/classes (main) or
#      target/test-classes (test-only AARs such as androidx.test:monitor), where javac,
#      surefire and exec see them
#   3. links the app's resources with every AAR's res/ using Debian's aapt against
#      Debian's framework-res.apk: writes R.java for the app package and for every
#      library package (--extra-packages) and the binary resource apk Robolectric loads.
# Usage: tools/android-res.sh <project.basedir> <project.build.directory>
set -euo pipefail

BASE=${1:?project.basedir}
OUT=${2:?project.build.directory}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
MIN_SDK=${MIN_SDK:-16}
TARGET_SDK=${TARGET_SDK:-28}

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }

unzip_to() { # zip dest
  local zip=$1 dest=$2
  mkdir -p "$dest"
  if command -v unzip >/dev/null; then
    unzip -qq -o "$zip" -d "$dest"
  else # the JDK's jar tool (extracts into the current directory)
    (cd "$dest" && jar xf "$zip")
  fi
}

RES_ARGS=()
PKGS=()
for scope in main test; do
  case $scope in main) CLASSES=$OUT/classes ;; test) CLASSES=$OUT/test-classes ;; esac
  mkdir -p "$CLASSES"
  shopt -s nullglob
  for aar in "$OUT/aar/$scope"/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir"
    unzip_to "$aar" "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip_to "$jar" "$CLASSES"
    done
    [ $scope = main ] || continue
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      RES_ARGS+=(-S "$dir/res")
    fi
    # an R class for each library package that has resource symbols (as the Android Gradle plugin does)
    if [ -s "$dir/R.txt" ] || [ -d "$dir/res" -a -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
      case " ${PKGS[*]-} " in *" $pkg "*) ;; *) PKGS+=("$pkg") ;; esac
    fi
  done
done

GEN=$OUT/generated-sources/r
rm -rf "$GEN"
mkdir -p "$GEN"
ASSETS=()
[ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")

CMD=("$AAPT" package -f -m
  --auto-add-overlay
  --no-version-vectors
  --min-sdk-version "$MIN_SDK" --target-sdk-version "$TARGET_SDK"
  -M "$BASE/src/main/AndroidManifest.xml"
  -S "$BASE/src/main/res" "${RES_ARGS[@]}"
  "${ASSETS[@]}"
  -I "$FRAMEWORK_RES"
  --extra-packages "$(IFS=:; echo "${PKGS[*]}")"
  -J "$GEN"
  -F "$OUT/resources.ap_")
echo "${CMD[*]}" > "$OUT/aapt-command.txt"
"${CMD[@]}"
# the app commits its own Manifest (permission) class in src/main/java
rm -f "$GEN/com/valrevo/edugroup/Manifest.java"
echo "aapt: $(find "$GEN" -name R.java | wc -l) R.java files, $(stat -c %s "$OUT/resources.ap_") bytes in $OUT/resources.ap_"
