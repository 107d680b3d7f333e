#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources). Needs: unzip, perl, aapt
# (Debian package aapt) and /usr/share/android-framework-res/framework-res.apk
# (Debian package android-framework-res, API 29).
#
#   android-res.sh BASEDIR R_PACKAGE
#
# Reads target/aars-main.txt and target/aars-test.txt (written by
# dependency:build-classpath, ':'-separated .aar paths in Maven's order) and
#  1. unzips each AAR once into target/aar/NAME (cached by the .aar's timestamp),
#  2. unzips each main AAR's classes.jar (and libs/*.jar) into target/classes and each
#     test-only AAR's into target/test-classes, so both kotlinc and javac see them,
#  3. copies each AAR's res/ into target/aar-res/NAME, made digestible for aapt v1:
#     drops -v30+ folders, inlines <macro>s, renames android:lStar (API 31),
#  4. runs aapt v1 once: R.java for the app package and every library package
#     (one id space) into target/generated-sources/r, and target/resources.ap_,
#  5. writes target/test-classes/com/android/tools/test_config.properties for Robolectric.
# Step 0 stages the main sources (see below) so that a file list can exclude sources.
set -euo pipefail
B=$(cd "$1" && pwd); RPKG=$2
T=$B/target
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$B/src/main/AndroidManifest.xml
APPRES=$B/src/main/res
ASSETS=$B/src/main/assets
GEN=$T/generated-sources/r
mkdir -p "$T/aar" "$T/classes" "$T/test-classes/com/android/tools" "$GEN"

command -v aapt >/dev/null || { echo "android-res.sh: aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "android-res.sh: $FW missing: apt-get install -y android-framework-res" >&2; exit 1; }

# 0: staged source tree = src/main/java + src/main/kotlin as symlinks, minus the files
#    matched by build/source-excludes.txt (globs relative to a source root, ** allowed).
#    Both kotlinc and javac compile target/src-staged, so one list excludes for both.
#    stubs/sdk (stand-ins for SDKs no registry serves) is staged beside them.
STAGE=$T/src-staged
rm -rf "$STAGE"; mkdir -p "$STAGE"
for root in "$B/src/main/java" "$B/src/main/kotlin" "$B/stubs/sdk"; do
  [ -d "$root" ] && cp -rs "$root"/. "$STAGE"/
done
EXCL=$B/build/source-excludes.txt
NEXCL=0
if [ -f "$EXCL" ]; then
  shopt -s globstar nullglob
  while IFS= read -r pat || [ -n "$pat" ]; do
    pat=${pat%%#*}; pat=$(echo "$pat" | xargs)   # strip comments and blanks
    [ -z "$pat" ] && continue
    for f in "$STAGE"/$pat; do [ -e "$f" ] || [ -L "$f" ] || continue; rm -rf "$f"; NEXCL=$((NEXCL+1)); done
  done < "$EXCL"
  shopt -u globstar nullglob
fi

split() { tr ':' '\n' < "$1" | grep -E '\.aar$' || true; }
mapfile -t MAIN < <(split "$T/aars-main.txt")
mapfile -t ALL < <(split "$T/aars-test.txt")
TESTONLY=()
for a in "${ALL[@]}"; do
  case " ${MAIN[*]} " in *" $a "*) ;; *) TESTONLY+=("$a");; esac
done

# 1+2: unpack, classes onto the class path
explode() { # aar destdir-for-classes
  local aar=$1 out=$2 name d
  name=$(basename "$aar" .aar); d=$T/aar/$name
  if [ ! -f "$d/.stamp" ] || [ "$aar" -nt "$d/.stamp" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$aar" -d "$d" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 'R.txt' 'assets/*' 2>/dev/null || true
    touch "$d/.stamp"
  fi
  if [ ! -f "$d/.unpacked-$(basename "$out")" ] || [ ! -f "$out/.aar-classes-$name" ]; then
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$out" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/versions/*' 2>/dev/null || true
    done
    touch "$d/.unpacked-$(basename "$out")" "$out/.aar-classes-$name"
  fi
}
for a in "${MAIN[@]}"; do explode "$a" "$T/classes"; done
for a in "${TESTONLY[@]}"; do explode "$a" "$T/test-classes"; done

# 3: resources of main AARs, in Maven's order (direct deps first = higher priority)
RESARGS=(); PKGS=()
for a in "${MAIN[@]}"; do
  name=$(basename "$a" .aar); d=$T/aar/$name
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" 2>/dev/null | head -1 | cut -d'"' -f2 || true)
  # a library needs an R class if it has resources or a non-empty R.txt
  if [ -n "$pkg" ] && { [ -d "$d/res" ] || [ -s "$d/R.txt" ]; }; then
    case ":${PKGS[*]}:" in *" $pkg "*|*":$pkg "*|*" $pkg:"*) ;; *) [ "$pkg" != "$RPKG" ] && PKGS+=("$pkg");; esac
  fi
  [ -d "$d/res" ] || continue
  r=$T/aar-res/$name
  if [ ! -f "$r.stamp" ] || [ "$d/.stamp" -nt "$r.stamp" ]; then
    rm -rf "$r"; mkdir -p "$r"
    for sub in "$d"/res/*/; do
      [ -d "$sub" ] || continue
      q=$(basename "$sub")
      # aapt v1 + API-29 framework can't take API 30+ resources (android:lStar, system colors...)
      if [[ $q =~ -v([0-9]+)(-|$) ]] && (( BASH_REMATCH[1] >= 30 )); then continue; fi
      cp -r "$sub" "$r/$q"
    done
    # inline <macro> (aapt2-only) and patch attrs the API-29 framework lacks
    # aapt2-only syntax and newer framework attrs, rewritten for aapt v1:
    #  <id name="x"/>                      -> <item type="id" name="x"/>
    #  <attr format=".." name="android:x"/> -> <attr name="android:x"/> (v1: "already defined")
    #  <attr name="android:lStar"/> (API 31) -> local attr android_lStar, so the styleable
    #     field R.styleable.ColorStateListItem_android_lStar that androidx.core reads still exists
    find "$r" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r perl -0777 -i -pe '
      s/<id\s+name="([^"]+)"\s*(\/>|>\s*<\/id>)/<item type="id" name="$1"\/>/g;
      s/<attr\s+format="[^"]*"\s+name="(android:[^"]+)"\s*\/>/<attr name="$1"\/>/g;
      s/<attr\s+name="(android:[^"]+)"\s+format="[^"]*"\s*\/>/<attr name="$1"\/>/g;
      s/<attr name="android:lStar"\s*\/>/<attr name="android_lStar" format="float"\/>/g;
      s/<dimen\s+name="([^"]+)"\s*>\s*([0-9.]+%p?)\s*<\/dimen>/<item name="$1" type="dimen" format="fraction">$2<\/item>/g;'
    #  "@id/x" used before its "@+id/x" (v1 has no forward references) -> "@+id/x"
    find "$r" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r perl -i -pe 's/"\@id\//"\@+id\//g'
    if grep -rq '<macro ' "$r" --include='*.xml'; then
      perl -e '
        use strict; my %m; my @files = @ARGV;
        for my $f (@files) { open my $h, "<", $f or die; local $/; my $s = <$h>;
          while ($s =~ /<macro\s+name="([^"]+)"\s*>(.*?)<\/macro>/sg) { $m{$1} = $2; } }
        for (1..5) { for my $k (keys %m) { $m{$k} =~ s/\@macro\/([A-Za-z0-9_.]+)/exists $m{$1} ? $m{$1} : "\@macro\/$1"/ge; } }
        for my $f (@files) { open my $h, "<", $f or die; local $/; my $s = <$h>; my $o = $s;
          $s =~ s/[ \t]*<macro\s+name="[^"]+"\s*>.*?<\/macro>\s*?\n?//sg;
          $s =~ s/\@macro\/([A-Za-z0-9_.]+)/exists $m{$1} ? $m{$1} : die "unknown macro $1 in $f\n"/ge;
          if ($s ne $o) { open my $w, ">", $f or die; print $w $s; } }
      ' $(find "$r" -name '*.xml')
    fi
    touch "$r.stamp"
  fi
  RESARGS+=(-S "$r")
done

# 4: aapt v1 -> R.java (app + library packages, one id space) and the resource APK
EXTRA=$(IFS=:; echo "${PKGS[*]}")
STAMP=$T/aapt.stamp
if [ ! -f "$STAMP" ] || [ -n "$(find "$MANIFEST" "$APPRES" "$ASSETS" "$T/aar-res" "$T/aars-main.txt" -newer "$STAMP" -print -quit 2>/dev/null)" ]; then
  rm -rf "$GEN"; mkdir -p "$GEN"
  ASSETARGS=(); [ -d "$ASSETS" ] && ASSETARGS=(-A "$ASSETS")
  APPRESARGS=(); [ -d "$APPRES" ] && APPRESARGS=(-S "$APPRES")
  aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$MANIFEST" "${APPRESARGS[@]}" "${RESARGS[@]}" "${ASSETARGS[@]}" \
    -I "$FW" --custom-package "$RPKG" ${EXTRA:+--extra-packages "$EXTRA"} \
    -J "$GEN" -F "$T/resources.ap_"
  touch "$STAMP"
fi

# 5: where Robolectric finds them
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$T/resources.ap_
android_custom_package=$RPKG
EOF
# (Robolectric 4.18.1's DefaultManifestFactory reads only these three keys; assets go into
#  the resource APK via aapt -A.)
echo "android-res.sh: ${#MAIN[@]} AARs (+${#TESTONLY[@]} test), R for $RPKG + ${#PKGS[@]} library packages, $NEXCL source paths excluded"
