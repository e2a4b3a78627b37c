#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin copied
# every AAR to target/aar/ (test-scope ones to target/aar-test/).
#  1. each AAR's classes.jar (+ libs/*.jar) -> target/classes (test-scope AARs -> target/test-classes)
#  2. aapt: R.java for the app and for every AAR package, and the resource APK Robolectric loads
#  3. com/android/tools/test_config.properties: where Robolectric finds manifest and APK
set -euo pipefail
cd "$(dirname "$0")"
T=target
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && command -v unzip >/dev/null && [ -f "$FW" ] ||
  { echo "aar.sh needs: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }

res=(-S src/main/res) pkgs=()
for scope in aar aar-test; do
  out=$T/classes; [ $scope = aar-test ] && out=$T/test-classes
  mkdir -p "$out"
  for a in $T/$scope/*.aar; do
    [ -f "$a" ] || continue
    d=$T/$scope/$(basename "$a" .aar)
    rm -rf "$d" && unzip -qo "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$out"
    done
    if [ $scope = aar ]; then
      [ -d "$d/res" ] && res+=(-S "$d/res")
      pkgs+=("$(sed -n 's/.*\bpackage="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
  done
done

assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)

# app res first: with --auto-add-overlay the first -S wins
mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" -I "$FW" \
  -J $T/generated-sources/r --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -F $T/resources.ap_

# src/main/java holds com.pellara.carepro2.Manifest itself: drop the copy aapt writes from the <permission> entries
rm -f $T/generated-sources/r/com/pellara/carepro2/Manifest.java

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
PROPS
