#!/usr/bin/env bash
# Compiles Android resources with aapt (v1, Debian package `aapt`) for Maven + Robolectric.
#   usage: android-res.sh <project basedir> <build dir>
# Inputs : src/main/AndroidManifest.xml, src/main/res, src/main/assets,
#          AARs copied by maven-dependency-plugin to <build dir>/aars/{main,test}/<group path>/<artifact>/<version>/X.aar
#          (each is unzipped here into the folder X/ beside it)
# Outputs: <build dir>/generated-sources/aapt/**/R.java   (app package + every AAR package that has an R.txt)
#          <build dir>/android/resources.ap_               (binary resources, what Robolectric loads)
#          <build dir>/android/AndroidManifest.xml, assets/, res/ (merged copies)
#          <build dir>/generated-test-resources/aapt/com/android/tools/test_config.properties
set -euo pipefail
BASE=$(cd "$1" && pwd)
OUT=$(mkdir -p "$2" && cd "$2" && pwd)
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v "$AAPT" >/dev/null || { echo "android-res.sh: '$AAPT' not found; run: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "android-res.sh: $FRAMEWORK_RES missing; run: apt-get install -y android-framework-res" >&2; exit 1; }

# 1. unzip each AAR once (plexus-archiver, hence maven-dependency-plugin:unpack, has no 'aar' unarchiver)
unpack() { # <zip> <dest dir>
  if command -v unzip >/dev/null; then unzip -q -o "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi
}
while IFS= read -r aar; do
  dir=${aar%.aar}
  if [ ! -f "$dir/.unpacked" ] || [ "$aar" -nt "$dir/.unpacked" ]; then
    rm -rf "$dir" && mkdir -p "$dir" && unpack "$aar" "$dir" && touch "$dir/.unpacked"
  fi
done < <(find "$OUT/aars" -name '*.aar' 2>/dev/null)

AARS=$OUT/aars/main
GEN=$OUT/generated-sources/aapt
AND=$OUT/android
CFG=$OUT/generated-test-resources/aapt/com/android/tools
rm -rf "$GEN" "$AND"
mkdir -p "$GEN" "$AND/assets" "$AND/res" "$CFG"

res_args=(-S "$BASE/src/main/res")   # first -S wins; AAR res dirs are overlays (--auto-add-overlay)
lib_res=()
packages=()
if [ -d "$AARS" ]; then
  while IFS= read -r manifest; do
    aar=$(dirname "$manifest")
    if [ -d "$aar/res" ] && [ -n "$(find "$aar/res" -type f -print -quit)" ]; then
      res_args+=(-S "$aar/res")
      lib_res+=("$aar/res")
    fi
    if [ -s "$aar/R.txt" ]; then   # the library's classes may use <its package>.R
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -n1)")
    fi
    [ -d "$aar/assets" ] && cp -R "$aar/assets/." "$AND/assets/"
  done < <(find "$AARS" -mindepth 2 -name AndroidManifest.xml | LC_ALL=C sort)
fi
# merged res/ for android_merged_resources (Robolectric 4.18 itself reads only the .ap_): app files
# first, library files only where free, library values/*.xml renamed so that none is overwritten
[ -d "$BASE/src/main/res" ] && cp -R "$BASE/src/main/res/." "$AND/res/"
for r in ${lib_res[@]+"${lib_res[@]}"}; do
  lib=$(basename "$(dirname "$r")")
  for d in "$r"/*/; do
    q=$(basename "$d"); mkdir -p "$AND/res/$q"
    for f in "$d"*; do
      case $q in values*) cp "$f" "$AND/res/$q/$lib-$(basename "$f")" ;; *) cp -n "$f" "$AND/res/$q/" ;; esac
    done
  done
done
[ -d "$BASE/src/main/assets" ] && cp -R "$BASE/src/main/assets/." "$AND/assets/"
cp "$BASE/src/main/AndroidManifest.xml" "$AND/AndroidManifest.xml"

extra=()
if [ ${#packages[@]} -gt 0 ]; then
  extra=(--extra-packages "$(IFS=:; echo "${packages[*]}")")
fi

# 2. one aapt run: R.java (-J, final ids, app package + --extra-packages) and resources.ap_ (-F)
aapt_cmd=("$AAPT" package -f -m --auto-add-overlay
  -M "$BASE/src/main/AndroidManifest.xml"
  -I "$FRAMEWORK_RES"
  "${res_args[@]}"
  -A "$AND/assets"
  -J "$GEN"
  -F "$AND/resources.ap_"
  "${extra[@]}")
echo "+ ${aapt_cmd[*]}" >&2
if ! "${aapt_cmd[@]}" 2>"$AND/aapt.log"; then
  cat "$AND/aapt.log" >&2
  if grep -q 'First type is not attr' "$AND/aapt.log"; then
    present=$(for s in "${res_args[@]}"; do [ "$s" = -S ] && continue
                ls "$s" | sed 's/-.*//' | grep -v '^values$'
                cat "$s"/values*/*.xml 2>/dev/null | grep -oE '<[a-z]+ name=' | sed -E 's/<([a-z]+) name=/\1/'
                cat "$s"/values*/*.xml 2>/dev/null | grep -oE '<item [^>]*type="[a-z]+"' | sed -E 's/.*type="([a-z]+)"/\1/'
              done | grep -vxE 'item|enum|flag|public|skip|eat-comment' | sort -u | tr '\n' ' ')
    pinned=$(cat "$BASE"/src/main/res/values*/public*.xml 2>/dev/null | grep -oE 'type="[a-z]+"' | sed -E 's/type="(.*)"/\1/' | sort -u | tr '\n' ' ')
    cat >&2 <<HINT
android-res.sh: aapt v1 needs type id 0x01 to be 'attr' or empty. With attr pinned elsewhere,
  pin at least one entry of EVERY resource type to a type id other than 0x01 in res/values/public.xml.
  types present (approx.): $present
  types pinned:            $pinned
HINT
  fi
  exit 1
fi

cat > "$CFG/test_config.properties" <<PROPS
android_merged_manifest=$AND/AndroidManifest.xml
android_merged_resources=$AND/res
android_merged_assets=$AND/assets
android_resource_apk=$AND/resources.ap_
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -n1)
PROPS
