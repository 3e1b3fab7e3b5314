#!/usr/bin/env bash
# Developer check: regenerates R, runs the Kotlin step, then javac over every included Java file even when
# Kotlin failed, so each part sees its own errors. Serialized with a lock; reports land in target/check/.
set -u
cd "$(dirname "$0")/.."
mkdir -p target/check
exec 9>target/check/.lock
flock 9
mvn -B -q -o generate-sources dependency:build-classpath -Dmdep.outputFile=target/cp.txt > target/check/mvn-gen.txt 2>&1 || { echo "GENERATE FAILED (see target/check/mvn-gen.txt)"; grep -E 'error|ERROR' target/check/mvn-gen.txt | head -30; }
mvn -B -q -o process-sources > target/check/kotlin.txt 2>&1
grep -E "^\[ERROR\] /.*\.kt: \(" target/check/kotlin.txt | sed "s|^\[ERROR\] ||" > target/check/kotlin-errors.txt
echo "kotlin errors: $(wc -l < target/check/kotlin-errors.txt)"
rm -rf target/check/classes; mkdir -p target/check/classes
find target/included-src target/generated-sources/r stubs/sdk -name '*.java' > target/check/files.txt
javac -nowarn -Xmaxerrs 100000 -proc:none -encoding UTF-8 -d target/check/classes \
  -cp "$(cat target/cp.txt):target/classes" @target/check/files.txt > target/check/javac.txt 2>&1
grep -E '\.java:[0-9]+: error' target/check/javac.txt > target/check/javac-errors.txt
echo "javac errors: $(wc -l < target/check/javac-errors.txt) (details: target/check/javac.txt, kotlin: target/check/kotlin.txt)"
