#!/usr/bin/env bash
# Build step run by Maven (generate-sources): the Android Gradle plugin's work, done by hand.
# Unpacks the AARs that target/aars holds into the class path, compiles the resources with Debian's aapt,
# writes the AARs' R classes, and tells Robolectric where the manifest and resources are.
set -euo pipefail
t=target
mkdir -p $t/aar $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
res=() pkgs=()
for a in $t/aars/*.aar; do
  n=$(basename "$a" .aar) d=$t/aar/$(basename "$a" .aar)
  out=$t/classes
  case "$n" in monitor-*|espresso-*) out=$t/test-classes ;; esac
  if [ ! -d "$d" ]; then
    unzip -qo "$a" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $out
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $out; done
    # aapt v1 can't read <id name=".."/>; framework-res.apk (API 29) has no android:lStar, which only
    # androidx.core's ColorStateListItem styleable names (its compat colour-state-list inflater, unused here).
    [ -d "$d/res" ] && find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -e 's/<id name=/<item type="id" name=/g' -e '/<attr name="android:lStar"\/>/d' {} +
  fi
  if [ -d "$d/res" ] && [ "$out" = $t/classes ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -I /usr/share/android-framework-res/framework-res.apk \
  -J $t/generated-sources/r -F $t/resources.ap_
# The app's own R.java is committed (src/main/java); res/values/public.xml keeps its ids.
rm -f $t/generated-sources/r/cn/obvonex/fabric/pad/R.java
cat > $t/test-classes/com/android/tools/test_config.properties <<EOT
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=cn.obvonex.fabric.pad
EOT
