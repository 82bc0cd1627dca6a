#!/usr/bin/env bash
# Copies src/main/java less the files named in the list $3 (build/excluded-sources.txt) into the source root that both
# compilers read (kotlin-maven-plugin has no excludes). Lines: path relative to src/main/java, then "  # why".
set -euo pipefail
base=$1; out=$2/generated-sources/app; list=$3
rm -rf "$out"; mkdir -p "$out"
cp -r "$base/src/main/java/." "$out/"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$list" | while read -r f; do
  [ -n "$f" ] && rm -f "$out/$f"
done
exit 0
