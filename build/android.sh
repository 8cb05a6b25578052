#!/usr/bin/env bash
# Build helper for the Android parts that Maven has no plugin for here.
#   classes LIST UNPACK OUT   unpack each AAR named in LIST (a class path) and copy its jars' classes into OUT
#   resources UNPACK MANIFEST RES GEN APK   compile the app's and the AARs' res with aapt into APK, the app's R
#             and, for each AAR package, an R with the AAR's own symbols at the app's final ids
set -euo pipefail
cmd=$1; shift
case $cmd in
classes)
  list=$1 unpack=$2 out=$3
  mkdir -p "$unpack" "$out"
  tr ":" "\n" < "$list" | while read -r aar || [ -n "$aar" ]; do
    [ -n "$aar" ] || continue
    dir=$unpack/$(basename "$aar" .aar)
    [ -d "$dir" ] || { mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"; }
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d "$out"; fi
    done
    # aapt v1 reads <id name=".."/> only in the <item type="id"> form
    [ ! -f "$dir/res/values/values.xml" ] || sed -i 's#<id name=#<item type="id" name=#' "$dir/res/values/values.xml"
  done ;;
resources)
  unpack=$1 manifest=$2 res=$3 gen=$4 apk=$5
  work=$(dirname "$apk")/aapt; rm -rf "$gen" "$work"; mkdir -p "$gen" "$work"
  libres=()
  for lib in $(tr ':' '\n' < "$unpack/../main.txt"); do
    dir=$unpack/$(basename "$lib" .aar)
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then libres+=(-S "$dir/res"); fi
  done
  aapt package -f -m --auto-add-overlay --no-version-vectors -M "$manifest" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$gen" -F "$apk" -S "$res" "${libres[@]}" \
    --output-text-symbols "$work"
  for dir in "$unpack"/*/; do
    [ -s "$dir/R.txt" ] || continue
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ "$pkg" = "$(grep -o 'package="[^"]*"' "$manifest" | head -1 | cut -d'"' -f2)" ] && continue
    out=$gen/${pkg//.//}/R.java; [ -f "$out" ] && continue
    mkdir -p "$(dirname "$out")"
    awk 'NR==FNR { line[$2" "$3]=$0; next } ($2" "$3) in line { print line[$2" "$3] }' "$work/R.txt" "$dir/R.txt" \
      | sort -s -k2,2 | awk -v pkg="$pkg" '
        BEGIN { print "package " pkg ";\npublic final class R {" }
        { if ($2 != t) { if (t != "") print "  }"; t = $2; print "  public static final class " t " {" }
          v = $4; for (i = 5; i <= NF; i++) v = v " " $i
          if ($1 == "int[]") print "    public static final int[] " $3 " = new int[] " v ";"
          else print "    public static final int " $3 " = " v ";" }
        END { if (t != "") print "  }"; print "}" }' > "$out"
  done ;;
esac
