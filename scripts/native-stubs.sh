#!/usr/bin/env bash
# Runs from Maven (exec-maven-plugin, phase generate-sources): builds each stand-in native library
# from its C file, stubs/native/NAME.c -> <build directory>/native/libNAME.so, with plain gcc and
# the JDK's jni.h. Surefire puts that directory on java.library.path.
# Usage: native-stubs.sh <basedir> <build directory> <java.home>
set -euo pipefail
BASE=$1; OUT=$2/native; JDK=$3
if ! command -v gcc >/dev/null; then   # guarded: only on a machine that lacks it (root)
  echo "[native-stubs] apt-get install gcc" >&2
  SUDO=; [ "$(id -u)" = 0 ] || SUDO=sudo
  { $SUDO apt-get update -qq && DEBIAN_FRONTEND=noninteractive $SUDO apt-get install -y -qq gcc libc6-dev; } >/dev/null 2>&1 \
    || { echo "[native-stubs] apt-get install failed" >&2; exit 1; }
fi
# The host acts like a phone: the app reads /proc and /sys through Android's /system/bin/cat.
if [ ! -x /system/bin/cat ]; then
  SUDO=; [ "$(id -u)" = 0 ] || SUDO="sudo -n"
  { $SUDO mkdir -p /system/bin && $SUDO ln -sf "$(command -v cat)" /system/bin/cat; } 2>/dev/null \
    || echo "[native-stubs] cannot make /system/bin/cat (needs root)" >&2
fi
[ -f "$JDK/include/jni.h" ] || JDK=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
mkdir -p "$OUT"
for c in "$BASE"/stubs/native/*.c; do
  lib=$OUT/lib$(basename "$c" .c).so
  [ "$lib" -nt "$c" ] && continue
  gcc -shared -fPIC -O2 -I"$JDK/include" -I"$JDK/include/linux" -o "$lib" "$c"
done
