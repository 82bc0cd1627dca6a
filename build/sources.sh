#!/usr/bin/env bash
# Copies the sources less the files named in the list $3 (build/excluded-sources.txt) into the source roots that
# both compilers read (kotlin-maven-plugin has no excludes): src/main/java -> generated-sources/app, stubs ->
# generated-sources/stubs, src/test/java -> generated-test-sources/test. List lines: a path relative to
# src/main/java, or one starting with / relative to the project root (/stubs/..., /src/test/java/...), then "  # why";
# a path ending in / leaves out the whole folder.
set -euo pipefail
base=$1; target=$2; list=$3
declare -A roots=([app]=src/main/java [stubs]=stubs [test]=src/test/java)
for name in "${!roots[@]}"; do
  out=$target/generated-sources/$name; [ "$name" = test ] && out=$target/generated-test-sources/test
  rm -rf "$out"; mkdir -p "$out"
  [ -d "$base/${roots[$name]}" ] && cp -r "$base/${roots[$name]}/." "$out/"
done
sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$list" | while read -r f; do
  case "$f" in
    "") ;;
    /stubs/*) rm -rf "$target/generated-sources/stubs/${f#/stubs/}" ;;
    /src/test/java/*) rm -rf "$target/generated-test-sources/test/${f#/src/test/java/}" ;;
    *) rm -rf "$target/generated-sources/app/$f" ;;
  esac
done
exit 0
