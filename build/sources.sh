#!/usr/bin/env bash
# Copies src/main/java less the files named in build/excluded-sources.txt into the source root that both
# compilers read (kotlin-maven-plugin has no excludes). Lines: path relative to src/main/java, then "  # why".
set -euo pipefail
base=$1; out=$2/generated-sources/app
rm -rf "$out"; mkdir -p "$out"
cp -r "$base/src/main/java/." "$out/"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$base/build/excluded-sources.txt" | while read -r f; do
  [ -n "$f" ] && rm -f "$out/$f"
done
exit 0
