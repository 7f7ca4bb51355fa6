#!/usr/bin/env bash
# Puts the AARs' classes on the class path and makes R and the resource apk with Debian's aapt (v1).
# Usage: build/aapt.sh <build dir>. Called by Maven in generate-sources.
set -euo pipefail
cd "$(dirname "$0")/.."
B=$1
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$B/classes" "$B/test-classes/com/android/tools" "$B/generated-sources/r" "$B/aar-res"
res=() pkgs=()
for a in "$B"/aars/*.aar; do
  n=$(basename "$a" .aar) d=$B/aars/$n/
  [[ -d $d ]] || unzip -qo "$a" -d "$d"
  dest=$B/classes; [[ $n == monitor* ]] && dest=$B/test-classes
  [[ -f $d/classes.jar ]] && unzip -qo "$d/classes.jar" -d "$dest" -x 'META-INF/*' 2>/dev/null || true
  for j in "$d"libs/*.jar; do [[ -f $j ]] && unzip -qo "$j" -d "$dest" -x 'META-INF/*' 2>/dev/null || true; done
  [[ $n == monitor* || ! -d $d/res ]] && continue
  r=$B/aar-res/$n; rm -rf "$r"; cp -r "$d/res" "$r"
  # aapt v1 reads the AARs' res only after these rewrites (BUILD-NOTES.md).
  find "$r" -maxdepth 1 -type d -regex '.*-v\(3[1-9]\|[4-9][0-9]\).*' -exec rm -rf {} +
  find "$r" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' -e 's#<attr format="[^"]*" (name="android:)#<attr \1#g' \
    -e 's#<dimen name="([^"]*)">([0-9.]+)%</dimen>#<item name="\1" type="dimen" format="fraction">\2%</item>#g' {} +
  find "$r" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
  res+=(-S "$r")
  pkgs+=("$(sed -nE 's/.*package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
# The app's assets and the address data of the AndroidPicker stand-in, merged.
rm -rf "$B/assets"; mkdir -p "$B/assets"; cp -r src/main/assets/. stubs/androidpicker/assets/. "$B/assets"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A "$B/assets" -I "$FW" -J "$B/generated-sources/r" -F "$B/resources.ap_" \
  --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)"
cat > "$B/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$B/resources.ap_
android_merged_assets=$B/assets
android_custom_package=com.dorvino.sleep
P
