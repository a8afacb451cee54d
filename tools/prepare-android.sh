#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): unpacks the AARs that Maven copied to target/aar
# (classes.jar into target/classes, androidx.test's into target/test-classes, res/ for aapt), then
# runs Debian's aapt on the app's and the libraries' resources to make R.java and the compiled
# resource package that Robolectric loads through test_config.properties.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t="$base/target"
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/aar-res" "$t/generated-sources/r"
res_args=() pkgs=()
for aar in "$t"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$t/aar-res/$name"
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    (cd "$dir" && unzip -qo "$aar" classes.jar AndroidManifest.xml 'res/*' 2>/dev/null || true)
    dest="$t/classes"; case "$name" in androidx.test.*) dest="$t/test-classes";; esac
    [ -f "$dir/classes.jar" ] && (cd "$dest" && unzip -qo "$dir/classes.jar" -x "META-INF/*" 2>/dev/null || true)
  fi
  if [ -d "$dir/res" ]; then
    res_args+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
echo "$(cat "$t/deps-cp.txt"):$t/classes" > "$t/cp.txt"
extra=$(IFS=:; echo "${pkgs[*]}")
cmd=(aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml"
     -S "$base/src/main/res" "${res_args[@]}" -I "$fw" -J "$t/generated-sources/r"
     --extra-packages "$extra" -F "$t/resources.ap_")
printf '%q ' "${cmd[@]}" > "$t/aapt-cmd.txt"
[ -f "$base/src/main/AndroidManifest.xml" ] || { echo "no manifest yet: aapt skipped"; exit 0; }
"${cmd[@]}"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.lti.inspect
PROPS
