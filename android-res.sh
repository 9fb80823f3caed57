#!/usr/bin/env bash
# Run by Maven (generate-sources) after dependency:copy-dependencies has put every .aar into
# target/aar. It
#  1. unzips each AAR's classes.jar into target/classes
#  2. runs Debian's aapt over src/main/res and every AAR's res/: R.java for com.synolio.ysbzlz,
#     com.app.main (same ids) and each library package whose R an AAR class uses, and the
#     resource apk target/resources.ap_ that Robolectric loads
#  3. compiles the R classes into target/classes and writes test_config.properties
set -euo pipefail
cd "$(dirname "$0")"
T=$PWD/target
FW=/usr/share/android-framework-res/framework-res.apk   # apt: android-framework-res
rm -rf "$T/aar-x" "$T/r-gen"
mkdir -p "$T/aar-x" "$T/r-gen" "$T/classes" "$T/test-classes/com/android/tools"
res=(-S src/main/res)
pkgs=com.app.main
for aar in "$T"/aar/*.aar; do
  d=$T/aar-x/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$d"
  unzip -q -o "$d/classes.jar" -d "$T/classes"
  if [ -d "$d/res" ]; then
    # aapt v1 rejects <id name=".."/>, <attr format=".." name="android:.."> and android:lStar
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i \
      -e 's|<id name="\([^"]*\)"[[:space:]]*/>|<item type="id" name="\1"/>|g' \
      -e 's|<attr format="[^"]*" name="android:|<attr name="android:|g' \
      -e '/<attr name="android:lStar"\/>/d' {} +
    res+=(-S "$d/res")
  fi
done
# library R classes that AAR bytecode refers to: androidx/core/R$styleable -> androidx.core, ...
for p in $(for j in "$T"/aar-x/*/classes.jar; do unzip -p "$j" '*.class'; done \
           | grep -aoE '[a-z0-9_]+(/[a-z0-9_]+)+/R\$[a-z]+' | sed 's|/R\$.*||' | sort -u); do
  pkgs+=:${p//\//.}
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -I "$FW" \
  -J "$T/r-gen" --extra-packages "$pkgs" -F "$T/resources.ap_"
# core >= 1.7 reads R.styleable.ColorStateListItem_android_lStar: alias it to the app-namespace lStar
find "$T/r-gen" -name R.java -exec sed -i 's/^\( *\)public static final int ColorStateListItem_lStar = \([0-9]*\);/&\n\1public static final int ColorStateListItem_android_lStar = \2;/' {} +
javac -nowarn --release 17 -d "$T/classes" $(find "$T/r-gen" -name R.java)
echo "android_resource_apk=$T/resources.ap_" > "$T/test-classes/com/android/tools/test_config.properties"
