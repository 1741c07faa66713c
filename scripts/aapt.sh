#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to <build>/aars: each classes.jar goes into <build>/classes
# (the compile and test classpath), each res/ goes to Debian's aapt, which builds the resource APK
# and every R class (the app's, com.common.adlibrary's and each AAR's) in one call.
# Also writes the properties by which Robolectric finds the app's resources.
set -euo pipefail
base="$(cd "$(dirname "$0")/.." && pwd)"
build="${1:-$base/target}"
mkdir -p "$build/aar" "$build/classes" "$build/generated-sources/r"
res_args=() packages=()
for aar in "$build"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$build/aar/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$build/classes"
    # aapt1 rejects the <id name="x"/> shorthand
    [ -d "$dir/res" ] && find "$dir/res" -path '*/values*' -name '*.xml' -exec \
      sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g; s#<id name="([^"]*)"[[:space:]]*></id>#<item type="id" name="\1"/>#g' {} +
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
packages+=(com.common.adlibrary)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  -A "$base/src/main/assets" --auto-add-overlay --non-constant-id \
  -I /usr/share/android-framework-res/framework-res.apk -F "$build/app.ap_" \
  -J "$build/generated-sources/r" --extra-packages "$extra"
mkdir -p "$build/classes/com/android/tools"
cat > "$build/classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$build/app.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=com.garvaria.fanxing
PROPS
