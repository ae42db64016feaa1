#!/usr/bin/env bash
# Runs from Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin
# copy-dependencies has copied every AAR to target/aar/main/*.aar (compile/runtime scope)
# and target/aar/test/*.aar (test scope). (unpack-dependencies can't: "No such archiver: 'aar'")
#  1. installs Debian's aapt + framework-res.apk if missing (guarded);
#  2. puts each AAR's classes.jar (+ libs/*.jar) into target/classes or target/test-classes;
#  3. aapt: R.java for the app package, for EXTRA_R packages (e.g. com.example.app.base)
#     and for every library package that has resources; the binary resource apk;
#  4. writes com/android/tools/test_config.properties for Robolectric.
# Usage: android-res.sh <basedir> <extra R packages, colon separated> [build directory]
set -euo pipefail
BASE=${1:-.}; EXTRA_R=${2:-}
cd "$BASE"; BASE=$(pwd)
T=${3:-$BASE/target}
FW=/usr/share/android-framework-res/framework-res.apk

# 1. tools: Debian's aapt (also ships aapt2, unused) and the framework-res.apk to link against
need=()
command -v aapt  >/dev/null || need+=(aapt)
[ -f "$FW" ]               || need+=(android-framework-res)
command -v unzip >/dev/null || need+=(unzip)
if [ ${#need[@]} -gt 0 ]; then      # guarded: only on a machine that lacks them (root)
  echo "[android-res] apt-get install ${need[*]}" >&2
  export DEBIAN_FRONTEND=noninteractive
  SUDO=; [ "$(id -u)" = 0 ] || SUDO=sudo
  { $SUDO apt-get update -qq && $SUDO apt-get install -y -qq "${need[@]}"; } >/dev/null 2>&1 \
    || { echo "[android-res] apt-get install failed" >&2; exit 1; }
fi

# 2. AAR classes onto the classpath (target/classes is on the compile and test classpath)
unpack() { # $1 = dir with *.aar, $2 = destination for their classes
  mkdir -p "$2"
  for a in "$1"/*.aar; do
    [ -f "$a" ] || continue
    d=${a%.aar}/
    rm -rf "$d" && mkdir -p "$d" && (cd "$d" && unzip -qo "$a")
    for j in "$d"classes.jar "$d"libs/*.jar; do
      [ -f "$j" ] && (cd "$2" && unzip -qo "$j")
    done
  done
  return 0
}
unpack "$T/aar/main" "$T/classes"
unpack "$T/aar/test" "$T/test-classes"

# 3. aapt (v1). The app's res/ first (it wins), then every library res/ as an overlay.
RES=(-S "$BASE/src/main/res")
PKGS=$EXTRA_R
for d in "$T"/aar/main/*/; do
  [ -d "${d}res" ] && [ -n "$(ls -A "${d}res")" ] && RES+=(-S "${d}res")
  if [ -s "${d}R.txt" ]; then   # library refers to its own R: generate it
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${d}AndroidManifest.xml" | head -1)
    PKGS=${PKGS:+$PKGS:}$p
  fi
done
ASSETS=(); [ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")  # read by Robolectric from the apk
mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" "${RES[@]}" -I "$FW" "${ASSETS[@]}" \
  -J "$T/generated-sources/r" --extra-packages "$PKGS" \
  -F "$T/app-resources.apk"

# 4. Robolectric "build system API": where the binary resources and the manifest are
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/app-resources.apk
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
PROPS
