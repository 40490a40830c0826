#!/usr/bin/env bash
# Android part of the build, run by Maven (exec-maven-plugin, generate-sources):
# unpacks each AAR that Maven copied to target/aars, puts its classes on the class path (target/classes), makes R and the
# resource table resources.ap_ with Debian's aapt from the app's res and every AAR's res,
# and writes the file through which Robolectric finds the manifest and the resources.
set -euo pipefail
base="$1"; target="$2"
aars="$target/aars"
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"

res_args=(-S "$base/src/main/res")
packages=()
for aar in "$aars"/*.aar; do
  dir="${aar%.aar}"
  [ "$dir" -nt "$aar" ] || { rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"; }
  if [ ! -e "$dir/.classes-done" ]; then
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && { (cd "$target/classes" && unzip -qo "$jar" -x 'META-INF/*' >/dev/null 2>&1) || [ $? -eq 1 ]; }  # 1: warnings only (an empty jar)
    done
    touch "$dir/.classes-done"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")

aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" \
  -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  --extra-packages "$extra"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.dd2007.app.zhihuiejia
PROPS
