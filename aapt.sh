#!/bin/bash
# Unpacks the AARs that copy-dependencies put in target/aar (classes into target/classes) and
# compiles the app's resources with theirs by Debian's aapt into R and target/resources.ap_.
set -e
cd "$(dirname "$0")"
out=target
res=()
pkgs=()
mkdir -p $out/classes $out/generated-sources/r
for aar in $out/aar/*.aar; do
  dir=$out/aar-unpacked/$(basename "$aar" .aar)
  rm -rf "$dir"
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then
    unzip -qq -o "$dir/classes.jar" -d $out/classes -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i 's|<id name="\([^"]*\)"[^/]*/>|<item type="id" name="\1"/>|g' {} +
    res+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
# AARs that only the tests use (androidx.test, which Robolectric calls) go into target/test-classes.
mkdir -p $out/test-classes
for aar in $out/aar-test/*.aar; do
  unzip -qq -o -c "$aar" classes.jar > $out/test.jar && unzip -qq -o $out/test.jar -d $out/test-classes -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J $out/generated-sources/r -F $out/resources.ap_ --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
