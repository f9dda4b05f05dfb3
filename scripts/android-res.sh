#!/usr/bin/env bash
# Build step (run by the pom in generate-sources): unpacks the AARs that Maven copied to
# target/aar, puts their classes on the class path (target/classes; androidx.test ones in
# target/test-classes), compiles the manifest and res/ with Debian's aapt into R.java for the
# app and every package whose R the code imports, and writes Robolectric's test_config.properties.
set -euo pipefail
target=${1:-target}
framework=${2:-/usr/share/android-framework-res/framework-res.apk}
app=src/main
pkgs=com.meltavex.filter.gpuimage:com.meltavex.android.common.pay:com.meltavex.renren_account_manager:com.meltavex.mobile.android.network.talk:com.H5gamecenter.szrenren
mkdir -p "$target/aar-x" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
res=()
for aar in "$target"/aar/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir="$target/aar-x/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
  fi
  out="$target/classes"
  case "$name" in androidx.test*) out="$target/test-classes" ;; esac
  [ -f "$dir/classes.jar" ] && { unzip -q -o "$dir/classes.jar" -d "$out" -x "META-INF/*" || [ $? -eq 11 ]; }
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res+=(-S "$dir/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs="$pkgs:$p"
  fi
done
assets=()
[ -d "$app/assets" ] && assets=(-A "$app/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$app/AndroidManifest.xml" -S "$app/res" "${res[@]}" "${assets[@]}" \
  -I "$framework" -J "$target/generated-sources/r" -F "$target/app.ap_" \
  --extra-packages "$pkgs"
abs=$(cd "$target" && pwd)
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$(cd "$app" && pwd)/AndroidManifest.xml
android_resource_apk=$abs/app.ap_
android_custom_package=com.meltavex.mini.android
PROPS
if [ -d "$app/assets" ]; then
  echo "android_merged_assets=$(cd "$app/assets" && pwd)" >> "$target/test-classes/com/android/tools/test_config.properties"
fi
