#!/usr/bin/env bash
# Compiles into a private build folder and prints aapt's and the compiler's errors, for the files
# whose path contains the given pattern (all when none is given). Usage: build/check.sh NAME [PATTERN]
dir=/tmp/build-${1:-main}
mvn -q -B -o compile -Dbuild.dir=$dir > $dir.log 2>&1
grep -E ': error:' $dir.log | head -50
grep -A3 "ERROR.*${2:-}" $dir.log | grep -vE '^\[INFO\]|^\s+at |Help 1|Command execution|re-run Maven|^\[ERROR\] *$' | head -${MAX:-200}
echo "errors: $(grep -c 'ERROR.*\.java' $dir.log) total, $(grep -c "ERROR.*${2:-}.*\.java" $dir.log) matching"
