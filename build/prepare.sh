#!/usr/bin/env bash
# Runs in Maven's generate-sources phase:
#  1. lays target/built-src: src/main/java less the files listed in build/not-built.txt;
#  2. puts each AAR's classes.jar into the compile output, so that both compilers see it, and
#     clears what earlier builds compiled there;
#  3. has Debian's aapt make R (the app's, the R classes its code imports, the libraries') and the
#     resource apk that Robolectric reads, and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

# 1. sources
rm -rf $T/built-src && mkdir -p $T
cp -rs "$PWD/src/main/java" $T/built-src
{ grep -v '^\s*#' build/not-built.txt || true; } | sed '/^\s*$/d' | (cd $T/built-src && xargs -r rm -f)

# the tests, less those in build/not-built-tests.txt (tests of classes not built yet)
rm -rf $T/built-test-src && cp -rs "$PWD/src/test/java" $T/built-test-src
{ grep -v '^\s*#' build/not-built-tests.txt || true; } | sed '/^\s*$/d' | (cd $T/built-test-src && xargs -r rm -f)

# 2. AAR classes, unpacked once into target/aar-classes; every build starts target/classes afresh
#    from them, so no class of a file that is no longer built stays behind
mkdir -p $T/aar $T/aar-classes
for f in $T/aar-files/*.aar; do
  d=$T/aar/$(basename "$f" .aar)
  [ -d "$d" ] || { mkdir -p "$d" && unzip -qo "$f" -d "$d"; }
done
for aar in $T/aar/*/; do
  stamp="$aar/.unpacked-classes"
  if [ -f "$aar/classes.jar" ] && [ ! -f "$stamp" ]; then
    # META-INF keeps only the .kotlin_module files, which tell Kotlin where top-level functions live
    (cd $T/aar-classes && unzip -qo "../../$aar/classes.jar" && { [ ! -d META-INF ] || find META-INF -type f ! -name '*.kotlin_module' -delete; }) && touch "$stamp"
  fi
done
rm -rf $T/classes $T/kotlin-classes && cp -a $T/aar-classes $T/classes

# Robolectric's AARs (test scope): their classes go on the test class path (laid afresh, with no
# test class of an earlier build)
rm -rf $T/test-classes && mkdir -p $T/test-classes
for f in $T/aar-test-files/*.aar; do
  [ -f "$f" ] || continue
  unzip -p "$f" classes.jar > $T/aar-test.jar && (cd $T/test-classes && unzip -qo ../aar-test.jar; rm -rf META-INF)
done
rm -f $T/aar-test.jar
# Robolectric's native graphics finds its fonts as the class-path folder "fonts/"; the app's own
# package `fonts` (target/classes/fonts) would come first, so the runtime's fonts go on the test
# class path, which is searched before it.
nr=$(find "${MAVEN_REPO:-$HOME/.m2/repository}/org/robolectric/nativeruntime-dist-compat" -name '*.jar' | head -1)
[ -n "$nr" ] && (cd $T/test-classes && unzip -qo "$nr" 'fonts/*')

# 3. resources
libres=() ; pkgs=()
for aar in $T/aar/*/; do
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    # aapt (v1) takes no <id name=…/> tags in values: rewrite them as items
    for v in "$aar"/res/values*/*.xml; do
      [ -f "$v" ] && sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' "$v"
    done
    libres+=(-S "$aar/res")
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
# the packages whose R the code imports (R is the app's resources under another name)
pkgs+=($(grep -v '^\s*#' build/r-packages.txt))
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${libres[@]}" -A src/main/assets \
  -I $FRAMEWORK -J $T/generated-sources/r -F $T/app.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/app.apk
android_custom_package=com.oplus.filemanager
PROPS
