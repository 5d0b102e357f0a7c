#!/bin/sh
# Build step for the Android parts Maven can't handle itself (called by exec-maven-plugin):
# unpacks the AARs that copy-dependencies put under target/aars (classes.jar and libs/*.jar into
# target/classes, test AARs into target/test-classes), then makes R and the resource apk with
# Debian's aapt from the manifest, src/main/res and each AAR's res.
set -e
T="$1"
FRAMEWORK="$2"
RES=""
PKGS="com.eldanex.aqlib:com.eldanex.live.lib"
unpack() {
  for aar in "$T/aars/$1"/*.aar; do
    [ -f "$aar" ] || continue
    d="$T/aar/$(basename "$aar" .aar)"
    rm -rf "$d"
    mkdir -p "$d" "$2"
    unzip -q -o "$aar" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qq -o "$j" -d "$2" -x 'META-INF/*' 2>/dev/null || true
    done
    if [ "$1" = main ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      RES="$RES -S $d/res"
      PKGS="$PKGS:$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*package="\([^"]*\)".*/\1/p')"
    fi
  done
}
unpack main "$T/classes"
unpack test "$T/test-classes"
mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets $RES \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" -F "$T/resources.ap_" --extra-packages "$PKGS"
