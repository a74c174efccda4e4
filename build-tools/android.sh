#!/usr/bin/env bash
# Does what the Android build plugin would, with Debian's aapt: the libraries' classes onto the
# class path, R.java for the app and for each library package, and the resource APK and test
# config that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
res=()
pkgs=()
for aar in $(find $T/aars -name '*.aar' | sort); do
  dir=${aar%.aar}
  [ -d $dir ] || unzip -qo $aar -d $dir
  if [ -f $dir/classes.jar ]; then unzip -qo $dir/classes.jar -d $T/classes; fi
  if [ -d $dir/res ]; then res+=(-S $dir/res); fi
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $dir/AndroidManifest.xml | head -1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I $FW -J $T/generated-sources/r \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.news
PROPS
