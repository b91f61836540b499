#!/usr/bin/env bash
# The whole-tree count: compiles every .java file under src/main/java and stubs/ (with the generated R) against
# the build's class path, without stopping at errors, and prints the count per file and the total.
# Needs the build's generate-sources step first (mvn -B test does it). Usage: bash .ci/count-errors.sh [report-file]
set -eu
cd "$(dirname "$0")/.."
report="${1:-target/javac-errors.txt}"
mvn -B -q -Dstyle.color=never dependency:build-classpath -Dmdep.outputFile=target/classpath.txt >/dev/null
out=target/wholetree
rm -rf "$out" && mkdir -p "$out/classes"
find src/main/java stubs target/generated-sources/r -name '*.java' > "$out/sources.txt"
javac -J-Xmx6g -nowarn -encoding UTF-8 --release 8 -proc:none -XDshould-stop.ifError=FLOW -Xmaxerrs 1000000 -Xmaxwarns 0 -implicit:none \
  -sourcepath "" -cp "target/classes:$(cat target/classpath.txt)" -d "$out/classes" @"$out/sources.txt" > "$out/javac.log" 2>&1 || true
grep -E '^[^ ].*\.java:[0-9]+: error:' "$out/javac.log" | sed -E 's/:[0-9]+: error:.*//' | sort | uniq -c | sort -rn > "$report"
total=$(grep -cE '^[^ ].*\.java:[0-9]+: error:' "$out/javac.log" || true)
cat "$report"
echo "whole-tree javac errors: $total"
