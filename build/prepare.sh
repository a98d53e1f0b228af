#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar/$1: their classes (classes.jar and libs/*.jar)
# into $2; for main also gives their res/ to aapt, which makes R.java for the app, for the
# measurement part (com.b569648152.nwz) and for each AAR package, and target/resources.ap_.
set -e
mkdir -p "$2"
res=() pkgs=(com.b569648152.nwz)
for a in target/aar/$1/*.aar; do
  [ -e "$a" ] || continue
  d=${a%.aar}
  rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qqo "$j" -d "$2" -x 'META-INF/*' || true
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
if [ "$1" = main ]; then
  app=src/main
  rm -rf target/generated-sources/r; mkdir -p target/generated-sources/r
  extra=$(IFS=:; echo "${pkgs[*]}")
  aapt package -f -m --auto-add-overlay -J target/generated-sources/r -M $app/AndroidManifest.xml \
    -S $app/res "${res[@]}" --extra-packages "$extra" -A $app/assets \
    -I /usr/share/android-framework-res/framework-res.apk -F target/resources.ap_
fi
