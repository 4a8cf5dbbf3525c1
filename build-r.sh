#!/usr/bin/env bash
# Run by Maven (antrun, generate-sources): unpacks the AARs that the dependency plugin copied,
# puts their classes on the class paths (test-only AARs on the test one) and makes R with aapt.
set -euo pipefail
t=target
framework=/usr/share/android-framework-res/framework-res.apk
for scope in main test; do
  out=$t/classes
  [ "$scope" = test ] && out=$t/test-classes
  mkdir -p "$out"
  for aar in "$t"/aar/"$scope"/*.aar; do
    [ -f "$aar" ] || continue
    dir=$t/aar/$scope-x/$(basename "$aar" .aar)
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$out" -x 'META-INF/*'
    done
  done
done
res=() packages=()
for dir in "$t"/aar/main-x/*/; do
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
  -S src/main/res "${res[@]}" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$t/generated-sources/r" -F "$t/app.ap_"
