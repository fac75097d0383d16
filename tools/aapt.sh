#!/bin/bash
# usage: aapt.sh <project dir> <target dir> <framework-res.apk>
# Runs Debian's aapt once: R.java for the app and every library package, and target/resources.ap_ for Robolectric.
set -euo pipefail
P="$1"; T="$2"; FW="$3"; B="$(cd "$(dirname "$0")" && pwd)"
GEN="$T/generated-sources/r"
# API-31+ framework attrs missing from the API-29 framework-res (android:lStar), as a 2nd include package "android"
mkdir -p "$T/fw-overlay"
aapt package -f -x -M "$B/fw-overlay/AndroidManifest.xml" -S "$B/fw-overlay/res" -F "$T/fw-overlay/fw-overlay.apk"; rm -rf "$GEN"; mkdir -p "$GEN"
args=(package -f -m --auto-add-overlay -M "$P/src/main/AndroidManifest.xml" -I "$FW" -I "$T/fw-overlay/fw-overlay.apk" -J "$GEN" -F "$T/resources.ap_" -S "$P/src/main/res")
[ -d "$P/src/main/assets" ] && args+=(-A "$P/src/main/assets")
# aapt2-only syntax in AAR res/values, rewritten for aapt 1 (in target/aars, in place)
find "$T"/aars/*/res -path '*/values*' -name '*.xml' -print0 2>/dev/null | xargs -0 -r perl -0pi -e '
  s{<id\s+name=("[^"]*")\s*/>}{<item type="id" name=$1/>}g;
  s{<attr\s+format="[^"]*"\s+name="(android:[^"]*)"}{<attr name="$1"}g;
  s{<attr\s+name="(android:[^"]*)"\s+format="[^"]*"}{<attr name="$1"}g;
'
# the tree reads app.R and com.obtevan.base_lib.R too
pkgs=(app com.obtevan.base_lib)
for d in "$T"/aars/*/; do
  m="$d/AndroidManifest.xml"; [ -f "$m" ] || continue
  p=$(grep -o 'package="[^"]*"' "$m" | head -1 | sed 's/package="//;s/"//')
  [ -n "$p" ] && pkgs+=("$p")
  [ -d "$d/res" ] && args+=(-S "${d%/}/res")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx "$(grep -o 'package="[^"]*"' "$P/src/main/AndroidManifest.xml" | sed 's/package="//;s/"//')" | paste -sd: -)
[ -n "$extra" ] && args+=(--extra-packages "$extra")
echo "aapt ${args[*]}" > "$T/aapt-cmdline.txt"
aapt "${args[@]}"
# src/main/java/androidx/fragment/R$string.java is androidx.fragment's R.string: keep the generated one free of it
F="$GEN/androidx/fragment/R.java"
[ -f "$F" ] && perl -0pi -e 's{    public static final class string \{.*?\n    \}\n}{}s' "$F"
exit 0
