#!/usr/bin/env bash
# Build step (generate-sources): unpacks the AAR libraries that Maven copied, puts their classes.jar
# on the classpath, makes R for the app and each library package with Debian's aapt, writes the
# resource APK and the test_config.properties that Robolectric's binary resources read.
set -euo pipefail
base=$(cd "$1" && pwd)
framework=$2
package=$3
target=$base/target
unpacked=$target/aar-unpacked
gen=$target/generated-sources/r
rm -rf "$unpacked" "$gen"
mkdir -p "$unpacked" "$gen" "$target/classes" "$target/test-classes/com/android/tools"

resdirs=() packages=()
for aar in "$target"/aar-all/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$unpacked/$name
  unzip -q -o "$aar" -d "$dir"
  if [ -f "$target/aar/$name.aar" ]; then classes=$target/classes; else classes=$target/test-classes; fi
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$classes"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt 1 reads <item type="id"> only
    { grep -rl '<id name=' "$dir/res" || true; } | xargs -r sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g'
    resdirs+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done

extra=$(IFS=:; echo "${packages[*]}")
appres=()
[ -d "$base/src/main/res" ] && appres=(-S "$base/src/main/res")
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" "${appres[@]}" "${resdirs[@]}" "${assets[@]}" \
  -I "$framework" -J "$gen" -F "$target/resources.ap_" --extra-packages "$extra" >/dev/null

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_resource_apk=$target/resources.ap_
android_custom_package=$package
EOF
