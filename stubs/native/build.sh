#!/bin/sh
# Builds the stand-in for the app's native tunnel core (melvateccore.c) as libMelvaTecCore.so.
# Usage: stubs/native/build.sh <output-dir>
# Then run the JVM (or Robolectric tests) with -Djava.library.path=<output-dir>.
# JAVA_HOME is taken from the environment, or derived from the javac on PATH.
set -eu
if [ $# -ne 1 ]; then
    echo "usage: $0 <output-dir>" >&2
    exit 2
fi
OUT_DIR=$1
SRC_DIR=$(cd "$(dirname "$0")" && pwd)
if [ -z "${JAVA_HOME:-}" ]; then
    JAVA_HOME=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
fi
CC=${CC:-gcc}
mkdir -p "$OUT_DIR"
"$CC" -shared -fPIC -O2 -Wall \
    -I"$JAVA_HOME/include" -I"$JAVA_HOME/include/linux" \
    -o "$OUT_DIR/libMelvaTecCore.so" "$SRC_DIR/melvateccore.c" -lpthread
echo "$OUT_DIR/libMelvaTecCore.so"
