#!/usr/bin/env bash
# Unpacks the AARs Maven copied to target/aar-files, puts their classes on the class path
# (target/classes) and links every resource folder with Debian's aapt into target/resources.ap_,
# generating R for the manifest package and every other R package the code imports.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
# R packages the sources import besides the manifest's own
OWN_PACKAGES="com.lorvaria.home com.lorvaria.cleaner.cleanbox com.lorvaria.cleaner.app com.compi.abduc com.defianttech.diskdiggerpro com.xm.ark com.xm.ark.support com.xm.ark.debugtools com.xm.wifi"

stamp=$T/aar/.stamp
if [ ! -f "$stamp" ] || [ -n "$(find $T/aar-files -newer "$stamp" -name '*.aar' 2>/dev/null)" ]; then
  rm -rf $T/aar; mkdir -p $T/aar $T/classes
  for aar in $T/aar-files/*.aar; do
    name=$(basename "$aar" .aar)
    unzip -qo "$aar" -d $T/aar/$name
    [ -f $T/aar/$name/classes.jar ] && unzip -qo $T/aar/$name/classes.jar -d $T/classes -x 'META-INF/*'
    # Kotlin finds a library's top-level functions (lifecycleScope, …) through its module file
    [ -f $T/aar/$name/classes.jar ] && unzip -qo $T/aar/$name/classes.jar 'META-INF/*.kotlin_module' -d $T/classes 2>/dev/null || true
    for jar in $T/aar/$name/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d $T/classes -x 'META-INF/*'; done
    values=$T/aar/$name/res/values/values.xml
    if [ -f "$values" ]; then
      # aapt 1 predates these two forms
      sed -i -E 's/<id name=/<item type="id" name=/g;
                 s/<attr format="[^"]*" (name="android:[^"]*")/<attr \1/g;
                 s/<attr (name="android:[^"]*") format="[^"]*"/<attr \1/g' "$values"
    fi
  done
  touch "$stamp"
fi

extra=$OWN_PACKAGES
resdirs=()
for dir in $T/aar/*/; do
  if [ -d "$dir/res" ]; then
    resdirs+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && extra="$extra $pkg"
  fi
done
rm -rf $T/generated-sources/r; mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml \
  -S src/main/res "${resdirs[@]}" $([ -d src/main/assets ] && echo -A src/main/assets) -I "$FRAMEWORK" -F $T/resources.ap_ \
  --extra-packages "$(echo $extra | tr ' ' ':')"
