#!/usr/bin/env bash
# Unzips the AARs that Maven copied (classes onto the class paths, res for aapt), then runs Debian's aapt over
# src/main/res and the libraries' res: R.java for the manifest package, the app's other packages ($3) and each
# library package, and target/resources.ap_ that Robolectric loads.
set -euo pipefail
base=$1; target=$2; app_packages=$3
framework=/usr/share/android-framework-res/framework-res.apk
for tool in aapt unzip; do
  command -v "$tool" >/dev/null || { echo "ERROR: $tool not found on PATH; install it: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
done
[ -f "$framework" ] || { echo "ERROR: $framework missing; install it: apt-get install -y android-framework-res" >&2; exit 1; }

rm -rf "$target/aar" "$target/generated-sources/r" "$target/merged-assets"
mkdir -p "$target/aar" "$target/generated-sources/r" "$target/merged-assets" "$target/classes" "$target/test-classes"

unpack() {  # $1 aar file, $2 classes folder
  local name dir rc
  name=$(basename "$1" .aar); dir="$target/aar/$name"
  mkdir -p "$dir"
  rc=0; unzip -qqo "$1" classes.jar 'libs/*.jar' 'res/*' 'assets/*' AndroidManifest.xml R.txt -d "$dir" >/dev/null 2>&1 || rc=$?
  [ $rc -eq 0 ] || [ $rc -eq 11 ] || exit $rc
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    rc=0; unzip -qo "$jar" -x 'META-INF/*' -d "$2" >/dev/null 2>&1 || rc=$?
    [ $rc -eq 0 ] || [ $rc -eq 11 ] || exit $rc
    # Kotlin libraries' module files, so kotlinc finds their top-level functions (rxbinding3's View.clicks)
    rc=0; unzip -qo "$jar" 'META-INF/*.kotlin_module' -d "$2" >/dev/null 2>&1 || rc=$?
    [ $rc -eq 0 ] || [ $rc -eq 11 ] || exit $rc
  done
}
for aar in "$target"/aar-files/test/*.aar; do [ -f "$aar" ] && unpack "$aar" "$target/test-classes"; done
packages=()
resdirs=()
for aar in "$target"/aar-files/main/*.aar; do
  [ -f "$aar" ] || continue
  unpack "$aar" "$target/classes"
  dir="$target/aar/$(basename "$aar" .aar)"
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
  [ -d "$dir/assets" ] && cp -r "$dir/assets/." "$target/merged-assets/"
done
# largest R.txt first: a library's R.txt also lists its dependencies' resources, so it overlays them
while read -r _ dir; do
  [ -d "$dir/res" ] && resdirs+=(-S "$dir/res")
done < <(for d in "$target"/aar/*/; do d=${d%/}; [ -s "$d/R.txt" ] && echo "$(wc -l < "$d/R.txt") $d"; done | sort -rn)
[ -d "$base/src/main/assets" ] && cp -r "$base/src/main/assets/." "$target/merged-assets/"

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${resdirs[@]}" -A "$target/merged-assets" -I "$framework" \
  -J "$target/generated-sources/r" --extra-packages "$extra:$app_packages" -F "$target/resources.ap_"
